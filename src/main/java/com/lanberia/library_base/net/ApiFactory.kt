package com.lanberia.library_base.net

import android.os.Handler
import android.os.Looper
import com.lanberia.library_base.user.UserManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit factory. The system property api.base.url, when set, replaces whatever host the
 * caller names (the local backend in tests and in the start command). Callbacks run on the main thread.
 */
object ApiFactory {
    // The signed-in user's token goes along with every call as the query field "token".
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        val token = UserManager.token
        chain.proceed(if (token.isNullOrEmpty()) request
            else request.newBuilder().url(request.url.newBuilder().setQueryParameter("token", token).build()).build())
    }.build()
    private val retrofits = HashMap<String, Retrofit>()

    @JvmStatic
    @Synchronized
    fun <T> create(service: Class<T>, baseUrl: String): T {
        val url = System.getProperty("api.base.url") ?: baseUrl
        val retrofit = retrofits.getOrPut(url) {
            val main = Handler(Looper.getMainLooper())
            Retrofit.Builder().baseUrl(url).client(client)
                .callbackExecutor { main.post(it) }
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
        }
        return retrofit.create(service)
    }
}
