package com.fensavio.base.services.api;

import com.google.gson.annotations.SerializedName;

/** Common part of the service's answers: its message. */
public class BaseResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
