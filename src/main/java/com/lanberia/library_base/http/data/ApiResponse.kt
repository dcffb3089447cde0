/*
 * Generic Gson envelope holding a code, a message and a payload of type T; a code of 0 matches
 * SUCCESS_CODE.
 */
package com.lanberia.library_base.http.data

import com.lanberia.library_base.INoProguard

import com.google.gson.annotations.SerializedName

class ApiResponse<T> : INoProguard {
    @SerializedName("code")
    @JvmField
    var code: Int? = 0

    @SerializedName("msg")
    @JvmField
    var msg: String? = null

    @SerializedName("data")
    @JvmField
    var data: T? = null

    companion object {
        const val SUCCESS_CODE = 0
    }
}
