package com.lanberia.library_weather.api;

import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightDetailData;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightListData;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightMyListData;
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianAnswer;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** Prayer lamps and the answers of drawn lots; payloads are encoded JSON in the field "data". */
public interface PrayApi {
    final class Holder {
        public static PrayApi instance;
    }

    /** Payload {wish_id}. */
    @FormUrlEncoded
    @POST("pray/light/detail")
    Observable<ApiResponse<DTOLightDetailData>> getWishDetail(@Field("data") String data);

    @GET("pray/light/list")
    Observable<ApiResponse<DTOLightListData>> getLightList();

    /** Payload {next_data}. */
    @FormUrlEncoded
    @POST("pray/light/mine")
    Observable<ApiResponse<DTOLightMyListData>> getMyList(@Field("data") String data);

    /** Payload {light_code, wish_people, wish_desc}; answers the new wish. */
    @FormUrlEncoded
    @POST("pray/light/wish")
    Observable<ApiResponse<DTOLightMyListData.DTOMyLight>> lightWish(@Field("data") String data);

    /** Payload {divination_id}: reads the drawn lot's answer and keeps the order. */
    @FormUrlEncoded
    @POST("lingqian/answer")
    Observable<ApiResponse<DTOLingQianAnswer>> getLingQianAnswer(@Field("data") String data);

    /** Payload {divination_code, order_code}: the answer of a past order. */
    @FormUrlEncoded
    @POST("lingqian/result")
    Observable<ApiResponse<DTOLingQianAnswer>> getLingQianResult(@Field("data") String data);
}
