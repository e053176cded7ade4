package com.fensavio.base.util;

/** Small string helpers. */
public class CommonUtils {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
