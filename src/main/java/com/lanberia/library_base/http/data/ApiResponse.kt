package com.lanberia.library_base.http.data

import com.lanberia.library_base.INoProguard

import com.google.gson.annotations.SerializedName as c

class ApiResponse<T> : INoProguard {
    @c("code")
    @JvmField
    var code: Int? = 0

    @c("msg")
    @JvmField
    var msg: String? = null

    @c("data")
    @JvmField
    var data: T? = null

    companion object {
        /**
         * code starts at 0, so it equals SUCCESS_CODE until some other value is assigned.
         */
        const val SUCCESS_CODE = 0
    }
}
