/*
 * Declares Retrofit endpoints for gods, each returning an RxJava Observable of the ApiResponse
 * wrapper. Reads pass plain query fields, while invite, wish and give-back post an encoded payload
 * as the form field "data". Holder.instance is a static field with no initialiser, so it is null
 * until something assigns it.
 */
package com.lanberia.library_weather.api;

import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodList;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOInviteGodList;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Gods: the catalogue, inviting one, wishes made before it, giving back (还愿), the ranking. */
public interface PrayService {
    final class Holder {
        public static PrayService instance;
    }

    @GET("pray/god/invite/list")
    Observable<ApiResponse<DTOInviteGodList>> getInviteGodList();

    @GET("pray/god/list")
    Observable<ApiResponse<DTOGodList>> getGodList(@Query("from") int from);

    /**
     * The detail comes back in the same item shape that the list uses.
     */
    @GET("pray/god/detail")
    Observable<ApiResponse<DTOGodList.DTOGodListItem>> getGodDetail(@Query("god_code") String godCode);

    /** Payload {god_code}. */
    @FormUrlEncoded
    @POST("pray/god/invite")
    Observable<ApiResponse<Object>> inviteGod(@Field("data") String data);

    /** Payload {god_code, wish_people, wish_desc}. */
    @FormUrlEncoded
    @POST("pray/god/wish")
    Observable<ApiResponse<Object>> makeWish(@Field("data") String data);

    /** Payload {wish_id}. */
    @FormUrlEncoded
    @POST("pray/god/giveBack")
    Observable<ApiResponse<Object>> giveBack(@Field("data") String data);

    /**
     * The ranking is a bare list of those same items, with no wrapper object around it.
     */
    @GET("pray/god/ranking")
    Observable<ApiResponse<List<DTOGodList.DTOGodListItem>>> getRanking();
}
