/*
 * Builds an IRetrofitService for a given base URL. Each call creates a new OkHttp client and
 * Retrofit instance, uses Gson for JSON bodies, and sets 180-second connect and read timeouts.
 */
package com.fensavio.scanandcheck.core.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    /**
     * These fields are public and not final, so reassigning one affects services built afterwards.
     * Both end in a slash, which Retrofit requires of a base URL.
     */
    public static String BASE_URL = "https://api.product-service.example/";
    public static String BASE_URL_PREVENTIVE = "https://api.product-service.example/api/mobileapp/";

    public static IRetrofitService getService(String baseUrl) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(180, TimeUnit.SECONDS);
        httpClient.readTimeout(180, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        return retrofit.create(IRetrofitService.class);
    }

}
