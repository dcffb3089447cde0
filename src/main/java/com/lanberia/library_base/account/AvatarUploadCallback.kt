/*
 * Handles the answer to a profile change. Success reloads the user through UserManager, onResponse
 * toasts the message that LoginPresenter takes from the response, and a network failure toasts its
 * fixed error text.
 */
package com.lanberia.library_base.account

import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_base.user.UserManager
import com.lanberia.library_base.user.dto.DTOUpdateUser
import lib.common.base.user.login.presenter.LoginPresenter
import retrofit2.Call
import retrofit2.Response

/** Answer of a profile change (avatar or nickname): reloads the user, whose listeners redraw. */
open class AvatarUploadCallback : QueryResultCallback<DTOUpdateUser> {
    override fun onSuccess(data: DTOUpdateUser?, code: Int, msg: String?) = UserManager.refresh()

    override fun onResponse(response: Response<*>) {
        ToastUtils.showShort(LoginPresenter.message(response))
    }

    override fun onFailure(call: Call<*>, t: Throwable) {
        ToastUtils.showShort(LoginPresenter.NETWORK_ERROR)
    }
}

/**
 * Nickname changes use exactly the same handling.
 */
class NicknameUpdateCallback : AvatarUploadCallback()
