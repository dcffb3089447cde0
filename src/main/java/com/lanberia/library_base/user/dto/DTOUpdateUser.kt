package com.lanberia.library_base.user.dto

import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName as c

/**
 * Holds the updated user together with a token. Both stay null until assigned.
 */
class DTOUpdateUser : BaseDTO() {

    @c("user")
    var user: UserInfo? = null

    @c("token")
    var token: String? = null
}
