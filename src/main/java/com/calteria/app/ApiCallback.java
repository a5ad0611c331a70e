package com.calteria.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A Retrofit callback that splits the answer: a successful response with a body goes to
 * onResponse(call, body, response), which hands it to onSuccess; an HTTP error, an empty body or
 * a failed call goes to onFailure(call, error, response), which hands it to onError. The raw
 * response is null when the call itself failed.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        T body = response.body();
        // A successful status with no body, such as 204, counts as a failure and goes to onFailure
        // as an HttpException built from that response.
        if (response.isSuccessful() && body != null) {
            onResponse(call, body, response);
        } else {
            onFailure(call, new HttpException(response), response);
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        // The call never got an answer, so the response is null and onCodeError is not reached.
        onFailure(call, t, null);
    }

    public void onResponse(@NonNull Call<T> call, @NonNull T body, @NonNull Response<T> response) {
        onSuccess(call, body, response);
    }

    /**
     * Empty by default; a subclass overrides this or the three-argument onResponse.
     */
    public void onSuccess(@NonNull Call<T> call, @NonNull T body, @NonNull Response<T> response) {
    }

    public void onFailure(Call<T> call, Throwable t, @Nullable Response<T> response) {
        onError(call, t, response);
    }

    /**
     * By default logs and passes on the HTTP status; overriding onError skips both.
     */
    public void onError(Call<T> call, Throwable t, @Nullable Response<T> response) {
        Logger2.e("ApiCallback", t);
        if (response != null) {
            onCodeError(response.code());
        }
    }

    public void onCodeError(int code) {
    }
}
