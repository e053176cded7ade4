package com.fensavio.scanandcheck.core.api.model;

import com.fensavio.base.services.api.BaseResponse;

public class DeleteImageResponse extends BaseResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
