package com.lanberia.library_base.http.callback;

import com.lanberia.library_base.http.data.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps the ApiResponse envelope: onSuccess for a 2xx answer whose code is SUCCESS_CODE,
 * onResponse(response) for any other answer, onFailure when no answer came.
 */
public interface QueryResultCallback<T> extends Callback<ApiResponse<T>> {
    void onSuccess(T data, int code, String msg);

    /** An answer that is not a success; by default nothing is done with it. */
    default void onResponse(Response<?> response) {
    }

    /** No answer came; by default nothing is done. */
    @SuppressWarnings("rawtypes")
    @Override
    default void onFailure(Call call, Throwable t) {
    }

    @Override
    default void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        ApiResponse<T> body = response.body();
        Integer code = body == null ? null : body.code;
        if (response.isSuccessful() && code != null && code == ApiResponse.SUCCESS_CODE) {
            onSuccess(body.data, code, body.msg);
        } else {
            onResponse(response);
        }
    }
}
