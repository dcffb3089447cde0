package com.lanberia.library_base.user.bean;

import com.google.gson.annotations.SerializedName;

/** The signed-in user as the service sends it. */
public class UserInfo {
    public String nickname;
    public String avatar;
    @SerializedName("vip_expire")
    public String vipExpire;
    @SerializedName("is_lifetime")
    public Boolean isLifetime;
    @SerializedName("is_vip")
    public boolean isVip;
}
