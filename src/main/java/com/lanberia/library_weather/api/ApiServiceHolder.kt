/*
 * getService asks ApiFactory for an ApiService on every call.
 */
package com.lanberia.library_weather.api

import com.lanberia.library_base.net.ApiFactory

object ApiServiceHolder {
    @JvmStatic
    fun getService(): ApiService = ApiFactory.create(ApiService::class.java, "https://api.app.example")
}
