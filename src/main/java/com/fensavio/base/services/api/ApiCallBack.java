package com.fensavio.base.services.api;

/** Receives the outcome of a service call, on the main thread. */
public interface ApiCallBack<T> {
    void onComplete(ApiResponse<T> response);
}
