/*
 * Wraps each IRetrofitService endpoint in a callback-style method. Each method builds a fresh
 * service for the right base URL, creates the Call, and hands it with the ApiCallBack to the
 * inherited getData. The untyped GTIN lookup uses getJsonData instead. Callers never touch
 * Retrofit and get results only through the callback. Request bodies are built here as string
 * maps. The image methods read the device token from PreferenceManager, so
 * PreferenceManager.initPreferenceManager must have run before they are called.
 */
package com.fensavio.scanandcheck.core.api;

import com.fensavio.base.services.api.ApiCallBack;
import com.fensavio.base.services.api.BaseRepository;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

public class Repository extends BaseRepository {

    public void getInfoProductByBarcode(String token, String gtin, String language, ApiCallBack callBack) {
        getData(RetrofitManager.getService(RetrofitManager.BASE_URL)
                .getInfoProductByBarcode(token, gtin, language), callBack);
    }

    /**
     * This is the one method that uses BASE_URL_PREVENTIVE and getJsonData, which match the
     * JsonElement return type of the endpoint.
     */
    public void getInfoProductByGtin(String deviceID, String applicationName, String applicationTokenKey, String language, String gtin, ApiCallBack callBack) {
        getJsonData(RetrofitManager.getService(RetrofitManager.BASE_URL_PREVENTIVE)
                .getInfoProductByGtin(deviceID, applicationName, applicationTokenKey, language, gtin), callBack);
    }

    public void login(String phone, String password, ApiCallBack callBack) {
        getData(RetrofitManager.getService(RetrofitManager.BASE_URL)
                .login(phone, password), callBack);
    }

    public void loginGS1(String user, String password, ApiCallBack callBack) {
        getData(RetrofitManager.getService(RetrofitManager.BASE_URL)
                .loginGS1(user, password), callBack);
    }

    public void register(String name, String phone, String password, ApiCallBack callBack) {
        getData(RetrofitManager.getService(RetrofitManager.BASE_URL)
                .register(name, phone, password), callBack);
    }

    /**
     * Every value, including the rating, goes as a string in a JSON body keyed gtin, comment and
     * rate; the token is supplied by the caller, unlike in the image methods.
     */
    public void rate(String token, String gtin, String comment, String rate, ApiCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("gtin", gtin);
        map.put("comment", comment);
        map.put("rate", rate);

        getData(RetrofitManager.getService(RetrofitManager.BASE_URL)
                .rate(token, map), callBack);
    }

    public void getComment(String token, String gtin, ApiCallBack callBack) {
        getData(RetrofitManager.getService(RetrofitManager.BASE_URL)
                .getComment(token, gtin), callBack);
    }

    public void getInfoHome(ApiCallBack callBack) {
        getData(RetrofitManager.getService(RetrofitManager.BASE_URL)
                .getInfoHome(), callBack);
    }

    /**
     * A null index or size drops that query parameter from the request.
     */
    public void getListProduct(Integer index, Integer size, ApiCallBack callBack) {
        getData(RetrofitManager.getService(RetrofitManager.BASE_URL)
                .getListProduct(index, size), callBack);
    }

    /**
     * Asks for page index 1 with size 1000 in a single request, so callers cannot page further.
     */
    public void getListNews(ApiCallBack callBack) {
        getData(RetrofitManager.getService(RetrofitManager.BASE_URL)
                .getListNews(1, 1000), callBack);
    }

    public void saveImageProduct(String url, String gtin, ApiCallBack callBack) {
        // The token comes from preferences, not from a parameter. If none was stored,
        // getDeviceToken returns null, and Retrofit omits a header whose value is null.
        String token = PreferenceManager.getInstances().getDeviceToken();
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("gtin", gtin);

        getData(RetrofitManager.getService(RetrofitManager.BASE_URL)
                .saveImage(token, map), callBack);
    }

    public void deleteImageProduct(int id, String gtin, ApiCallBack callBack) {
        String token = PreferenceManager.getInstances().getDeviceToken();
        Map<String, String> map = new HashMap<>();
        // The body map holds only strings, so the integer id is converted: id 42 is sent as "42".
        map.put("id", String.valueOf(id));
        map.put("gtin", gtin);

        getData(RetrofitManager.getService(RetrofitManager.BASE_URL)
                .deleteImage(token, map), callBack);
    }

}
