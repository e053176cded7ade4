/*
 * Declares the HTTP endpoints that Retrofit turns into Call objects. Repository gets an
 * implementation from RetrofitManager.getService and passes each Call with a callback to its base
 * class to run. Relative paths resolve against the base URL the service was built with: Repository
 * builds getInfoProductByGtin on BASE_URL_PREVENTIVE and every other endpoint on BASE_URL.
 * Endpoints that need a session send it in a token header. POST bodies are string maps that the
 * Gson converter writes as JSON, except register, which sends form fields.
 */
package com.fensavio.scanandcheck.core.api;

import com.google.gson.JsonElement;
import com.fensavio.scanandcheck.core.api.model.DeleteImageResponse;
import com.fensavio.scanandcheck.core.api.model.GetInfoProductByBarcode;
import com.fensavio.scanandcheck.core.api.model.GetListNewsResponse;
import com.fensavio.scanandcheck.core.api.model.GetLoginGsResponse;
import com.fensavio.scanandcheck.core.api.model.GetLoginResponse;
import com.fensavio.scanandcheck.core.api.model.GetRateResponse;
import com.fensavio.scanandcheck.core.api.model.RateResponse;
import com.fensavio.scanandcheck.core.api.model.RegisterResponse;
import com.fensavio.scanandcheck.core.api.model.SaveImageResponse;
import com.fensavio.scanandcheck.main.home.model.HomeResponse;
import com.fensavio.scanandcheck.main.product.model.ListProductResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IRetrofitService {

    /**
     * Both parameters are boxed, and Retrofit leaves a query parameter with a null value out of
     * the URL, so a caller can skip either one.
     */
    @GET("api/home/items")
    Call<ListProductResponse> getListProduct(@Query("index") Integer index, @Query("size") Integer size);

    /**
     * These are primitive ints, so both paging parameters are always sent; Repository fixes them
     * at 1 and 1000.
     */
    @GET("api/home/news")
    Call<GetListNewsResponse> getListNews(@Query("index") int index, @Query("size") int size);

    /**
     * The map becomes a JSON object body; Repository fills url and gtin and reads the token from
     * stored preferences.
     */
    @POST("v1/image/create")
    Call<SaveImageResponse> saveImage(@Header("token") String token, @Body Map<String, String> map);

    @POST("v1/image/delete")
    Call<DeleteImageResponse> deleteImage(@Header("token") String token, @Body Map<String, String> map);

    @GET("api/home")
    Call<HomeResponse> getInfoHome();

    @FormUrlEncoded
    @POST("api/register")
    Call<RegisterResponse> register(@Field("name") String name,
                                    @Field("phone") String phone,
                                    @Field("password") String password
    );

    /**
     * Phone and password are sent as URL query parameters of a GET request, not in a body.
     */
    @GET("api/login")
    Call<GetLoginResponse> login(@Query("phone") String phone,
                                 @Query("password") String password
    );

    @GET("api/login/gs1")
    Call<GetLoginGsResponse> loginGS1(@Query("user") String user,
                                      @Query("password") String password
    );

    /**
     * Returns a raw JsonElement, so the caller must interpret the structure. The path has no api/
     * prefix because BASE_URL_PREVENTIVE already ends in api/mobileapp/.
     */
    @GET("getitembygtin")
    Call<JsonElement> getInfoProductByGtin(@Query("DeviceID") String deviceID,
                                           @Query("ApplicationName") String applicationName,
                                           @Query("ApplicationTokenKey") String applicationTokenKey,
                                           @Query("Language") String language,
                                           @Query("GTIN") String gtin
    );

    /**
     * This lookup, also keyed by gtin, runs against BASE_URL, sends the session token header and
     * returns a typed model.
     */
    @GET("api/product")
    Call<GetInfoProductByBarcode> getInfoProductByBarcode(@Header("token") String token,
                                                          @Query("gtin") String gtin,
                                                          @Query("language") String language
    );

    @POST("v1/rate")
    Call<RateResponse> rate(@Header("token") String token, @Body Map<String, String> map);

    /**
     * Reads the rates stored for one gtin, the entries that rate above submits.
     */
    @GET("api/item/rates")
    Call<GetRateResponse> getComment(@Header("token") String token, @Query("gtin") String gtin);
}
