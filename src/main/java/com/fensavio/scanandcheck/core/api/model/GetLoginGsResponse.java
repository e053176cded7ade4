package com.fensavio.scanandcheck.core.api.model;

/** Same shape as the plain login's answer. */
public class GetLoginGsResponse extends GetLoginResponse {
}
