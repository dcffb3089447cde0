/*
 * Checks that each outcome of a login call made through ApiFactory reaches its own
 * QueryResultCallback hook. A successful answer goes to onSuccess, a refused answer whose body
 * carries a message goes to onResponse, and a call that gets no answer goes to onFailure. login
 * encrypts the JSON payload with CryptoUtils, enqueues the call with a fresh Recorder and pumps
 * the main looper until a hook has fired.
 */
package com.lanberia.library_base.net

import backend.BackendRule
import com.lanberia.library_base.encrypt.CryptoUtils
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_base.user.dto.LoginSmsBean
import com.lanberia.library_weather.api.ApiService
import com.lanberia.library_weather.api.ApiServiceHolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ApiFactoryTest {
    @get:Rule
    val backend = BackendRule()

    /** Records which hook got the answer. */
    private class Recorder : QueryResultCallback<LoginSmsBean> {
        // Name of the hook that ran. It stays null until an answer is delivered, and login waits
        // on it.
        var hook: String? = null
        var data: LoginSmsBean? = null
        var msg: String? = null

        override fun onSuccess(data: LoginSmsBean?, code: Int, msg: String?) {
            hook = "success"; this.data = data
        }

        override fun onResponse(response: Response<*>) {
            // The nullable cast leaves msg null when an error answer has no body.
            hook = "error"; msg = (response.body() as ApiResponse<*>?)?.msg
        }

        override fun onFailure(call: Call<*>, t: Throwable) {
            hook = "failure"
        }
    }

    private fun login(service: ApiService, json: String) =
        Recorder().also { service.login(CryptoUtils.encrypt(json)).enqueue(it); awaitMain { it.hook != null } }

    @Test
    fun callThroughFactoryReachesBackendAndSucceeds() {
        val r = login(ApiServiceHolder.getService(), """{"phone":"13800001234","code":"8888"}""")
        assertEquals("success", r.hook)
        assertEquals("用户1234", r.data?.user?.nickname)
    }

    @Test
    fun refusedInputGoesToErrorHook() {
        // An empty code is refused by the service, which returns its own message.
        val r = login(ApiServiceHolder.getService(), """{"phone":"13800001234","code":""}""")
        assertEquals("error", r.hook)
        assertEquals("请输入验证码", r.msg)
    }

    @Test
    fun noAnswerGoesToFailureHook() {
        // Points the api.base.url property at port 1 of the local host, where nothing listens, so
        // no answer can come back and onFailure is the expected hook.
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        val r = login(ApiFactory.create(ApiService::class.java, "https://api.app.example"), "{}")
        assertEquals("failure", r.hook)
    }
}
