/*
 * Gson-mapped body of an SMS login response, holding the token under the key "token" and the user
 * profile under "user".
 */
package com.lanberia.library_base.user.dto;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

import com.lanberia.library_base.user.bean.UserInfo;

public class LoginSmsBean extends BaseDTO {
    // 返回token
    @SerializedName("token")
    public String token;
    // 返回用户信息
    @SerializedName("user")
    public UserInfo user;

    public String getToken() {
        return token;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
