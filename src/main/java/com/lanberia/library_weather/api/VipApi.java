/*
 * Declares the VIP endpoints as Retrofit calls returning Observables: the product list, order
 * creation, a single order's state, and the order history. Companion.instance has no initialiser
 * and stays null until assigned.
 */
package com.lanberia.library_weather.api;

import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_weather.vip.bean.OrderBean;
import com.lanberia.library_weather.vip.bean.OrderHistoryBean;
import com.lanberia.library_weather.vip.bean.QueryOrderBean;
import com.lanberia.library_weather.vip.bean.VipProductBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** VIP products and the signed-in user's orders (the token goes along, see ApiFactory). */
public interface VipApi {
    @GET("vip/products")
    Observable<ApiResponse<VipProductBean>> getProducts();

    /** {product_id, pay_type} as the Base64 JSON payload. */
    @FormUrlEncoded
    @POST("vip/order/create")
    Observable<ApiResponse<OrderBean>> createOrder(@Field("data") String data);

    @GET("vip/order/query")
    Observable<ApiResponse<QueryOrderBean>> queryOrder(@Query("order_id") String orderId);

    @GET("vip/orders")
    Observable<ApiResponse<OrderHistoryBean>> getOrders(@Query("next") String next);

    /**
     * This is an ordinary nested Java class, not a Kotlin companion object, so Kotlin callers
     * reach the field as VipApi.Companion.instance.
     */
    class Companion {
        public static VipApi instance;
    }
}
