package com.fensavio.base.services.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Runs service calls and hands their ApiResponse to the callback on the main thread. */
public class BaseRepository {

    protected <T> void getData(Call<T> call, final ApiCallBack callBack) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                deliver(callBack, ApiResponse.from(response));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                deliver(callBack, ApiResponse.failure(t));
            }
        });
    }

    /** The same as getData; the JSON body is then also read by ApiResponse.getRawData(). */
    protected void getJsonData(Call<JsonElement> call, ApiCallBack callBack) {
        getData(call, callBack);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(final ApiCallBack callBack, final ApiResponse response) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onComplete(response));
    }
}
