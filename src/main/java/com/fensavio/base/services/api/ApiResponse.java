package com.fensavio.base.services.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.Response;

/** Outcome of a service call: HTTP code (-1 when no answer came), parsed body and message. */
public class ApiResponse<T> {
    private final int code;
    private final T data;
    private final String message;

    private ApiResponse(int code, T data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    static <T> ApiResponse<T> from(Response<T> response) {
        T body = response.body();
        String message = response.message();
        if (response.isSuccessful()) {
            if (body instanceof BaseResponse) {
                message = ((BaseResponse) body).getMessage();
            }
        } else if (response.errorBody() != null) {
            try {
                JsonElement json = new JsonParser().parse(response.errorBody().string());
                JsonElement field = json.isJsonObject() ? json.getAsJsonObject().get("message") : null;
                if (field != null && field.isJsonPrimitive()) {
                    message = field.getAsString();
                }
            } catch (IOException | JsonParseException e) {
                // Not JSON: keep the HTTP message.
            }
        }
        return new ApiResponse<>(response.code(), body, message);
    }

    static <T> ApiResponse<T> failure(Throwable t) {
        return new ApiResponse<>(-1, null, t.getMessage());
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300 && data != null;
    }

    public boolean isNotFound() {
        return code == 404;
    }

    public T getData() {
        return data;
    }

    /** The body as JSON, for calls made with getJsonData; null otherwise. */
    public JsonElement getRawData() {
        return data instanceof JsonElement ? (JsonElement) data : null;
    }

    public String getMessage() {
        return message;
    }
}
