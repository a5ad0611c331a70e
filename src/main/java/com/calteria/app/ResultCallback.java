package com.calteria.app;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback for an ApiResponse3 answer: a success answer hands its data and message to
 * onSuccess; any other answer, an HTTP error or a failed call hands a code and a message to
 * onError (code 0 and the error's message when the call itself failed).
 */
public abstract class ResultCallback<T> implements Callback<ApiResponse3<T>> {

    public abstract void onSuccess(T data, String message);

    public abstract void onError(int code, String message);

    @Override
    public void onResponse(@NonNull Call<ApiResponse3<T>> call, @NonNull Response<ApiResponse3<T>> response) {
        ApiResponse3<T> body = response.body();
        // No body, as with a non-2xx status, reports the HTTP status code and reason phrase.
        if (body == null) {
            onError(response.code(), response.message());
        } else if (body.isSuccess()) {
            onSuccess(body.getData(), body.getMessage());
        } else {
            // A parsed answer that is not a success reports the server's own code, not the HTTP
            // status.
            onError(body.getCode(), body.getMessage());
        }
    }

    @Override
    public void onFailure(@NonNull Call<ApiResponse3<T>> call, @NonNull Throwable t) {
        Logger2.e("ResultCallback", t);
        // Code 0 marks a call that failed. The message may be null.
        onError(0, t.getMessage());
    }
}
