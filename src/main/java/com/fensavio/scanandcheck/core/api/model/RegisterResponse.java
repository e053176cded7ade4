package com.fensavio.scanandcheck.core.api.model;

import com.fensavio.base.services.api.BaseResponse;

public class RegisterResponse extends BaseResponse {
}
