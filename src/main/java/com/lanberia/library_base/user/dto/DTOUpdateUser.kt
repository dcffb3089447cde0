/*
 * Gson model pairing a UserInfo, read from the "user" key, with a string read from "token".
 */
package com.lanberia.library_base.user.dto

import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

class DTOUpdateUser : BaseDTO() {

    @SerializedName("user")
    var user: UserInfo? = null

    @SerializedName("token")
    var token: String? = null
}
