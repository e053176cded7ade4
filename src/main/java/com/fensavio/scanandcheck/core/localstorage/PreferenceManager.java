/*
 * Persists user session data, settings and product lists in one private SharedPreferences file,
 * reached through a single shared instance. initPreferenceManager must run with a Context before
 * getInstances is used, because getInstances returns null until then. Each setter writes one key
 * and commits. Each getter returns null, or 0 for the user type, when its key is absent. The scan
 * and favorite lists are stored as Gson JSON strings, and clearUserNamePasswordCache removes the
 * session keys and both lists.
 */
package com.fensavio.scanandcheck.core.localstorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fensavio.scanandcheck.main.history.model.ScanProductModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreferenceManager {
    /**
     * Changing this name points the manager at a different file, so values saved earlier would no
     * longer be found.
     */
    private static final String APP_PREFERENCE_NAME = "tokyo_life";
    private static PreferenceManager instances;
    /**
     * Opened in MODE_PRIVATE, so the file belongs to this app alone.
     */
    private SharedPreferences sharedpreferences;

    /**
     * Public, so extra instances can exist; they all read and write the same named file.
     */
    public PreferenceManager(Context context) {
        sharedpreferences = context.getSharedPreferences(APP_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void initPreferenceManager(Context context) {
        // Later calls keep the first instance, even when they pass a different Context.
        if (instances == null)
            instances = new PreferenceManager(context);
    }

    /**
     * Returns null until initPreferenceManager has run; this method never creates the instance
     * itself.
     */
    public static synchronized PreferenceManager getInstances() {
        return instances;
    }

    private static final String PREF_APP_VERSION = "app_version";
    private static final String PREF_USER_ID = "user_id";
    private static final String PREF_USER_NAME = "user_name";
    private static final String PREF_PASS_WORD = "pass_word";
    private static final String PREF_AVATAR_USER = "user_avatar";
    private static final String PREF_FULLNAME_USER = "PREF_FULLNAME_USER";
    private static final String PREF_TYPE_USER = "user_type";
    private static final String PREF_POPUP_GIF_IMAGE = "PREF_POPUP_GIF_IMAGE";
    private static final String PREF_LOGIN_BANNER = "PREF_LOGIN_BANNER";
    private static final String PREF_DEVICE_TOKEN = "device_token";
    private static final String PREF_DEVICE_ID = "device_id";
    /**
     * Both list keys are also removed by clearUserNamePasswordCache.
     */
    private static final String PREF_PRODUCT_SCAN = "PREF_PRODUCT_SCAN";
    private static final String PREF_PRODUCT_FAVORITE = "PREF_PRODUCT_FAVORITE";

    public void setAppVersion(String appVersion) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_APP_VERSION, appVersion);
        // commit writes the change synchronously on the calling thread before returning; every
        // setter below follows the same edit and commit pattern.
        editor.commit();
    }

    public String getAppVersion() {
        return sharedpreferences.getString(PREF_APP_VERSION, null);
    }

    public void setUserId(String userId) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_USER_ID, userId);
        editor.commit();
    }

    public String getUserId() {
        return sharedpreferences.getString(PREF_USER_ID, null);
    }

    public void setUserName(String userName) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_USER_NAME, userName);
        editor.commit();
    }

    public String getUserName() {
        return sharedpreferences.getString(PREF_USER_NAME, null);
    }

    public void setPassword(String password) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_PASS_WORD, password);
        editor.commit();
    }

    public String getPassword() {
        return sharedpreferences.getString(PREF_PASS_WORD, null);
    }

    /**
     * Besides user name and password, this also removes the device token, user id, full name,
     * avatar, user type and both product lists. App version, device id, popup image and login
     * banner remain.
     */
    public void clearUserNamePasswordCache() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.remove(PREF_USER_NAME);
        editor.remove(PREF_PASS_WORD);
        editor.remove(PREF_DEVICE_TOKEN);
        editor.remove(PREF_USER_ID);
        editor.remove(PREF_FULLNAME_USER);
        editor.remove(PREF_AVATAR_USER);
        editor.remove(PREF_PRODUCT_FAVORITE);
        editor.remove(PREF_PRODUCT_SCAN);

        editor.remove(PREF_TYPE_USER);
        editor.commit();
    }

    public void setAvatar(String avatar) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_AVATAR_USER, avatar);
        editor.commit();
    }

    public String getAvatar() {
        return sharedpreferences.getString(PREF_AVATAR_USER, null);
    }

    public void setFullName(String fullName) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_FULLNAME_USER, fullName);
        editor.commit();
    }

    public String getFullName() {
        return sharedpreferences.getString(PREF_FULLNAME_USER, null);
    }

    /**
     * putInt takes an int, so the Integer is unboxed and a null argument throws
     * NullPointerException.
     */
    public void setUserType(Integer userType) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(PREF_TYPE_USER, userType);
        editor.commit();
    }

    /**
     * Returns 0 when no type is stored, for example after clearUserNamePasswordCache.
     */
    public int getUserType() {
        return sharedpreferences.getInt(PREF_TYPE_USER, 0);
    }

    public void setPopupGifImage(String popupGifImage) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_POPUP_GIF_IMAGE, popupGifImage);
        editor.commit();
    }

    public String getPopupGifImage() {
        return sharedpreferences.getString(PREF_POPUP_GIF_IMAGE, null);
    }

    public void setLoginBanner(String loginBanner) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_LOGIN_BANNER, loginBanner);
        editor.commit();
    }

    public String getLoginBanner() {
        return sharedpreferences.getString(PREF_LOGIN_BANNER, null);
    }

    /**
     * Repository reads this token for the image create and delete requests.
     */
    public void setDeviceToken(String deviceToken) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_DEVICE_TOKEN, deviceToken);
        editor.commit();
    }

    public String getDeviceToken() {
        return sharedpreferences.getString(PREF_DEVICE_TOKEN, null);
    }

    public void setDeviceId(String deviceId) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_DEVICE_ID, deviceId);
        editor.commit();
    }

    public String getDeviceId() {
        return sharedpreferences.getString(PREF_DEVICE_ID, null);
    }

    /**
     * Serializes the list with the ArrayList type token into a JSON array string. A null list is
     * stored as the text null, which reads back as null.
     */
    public void setListScanProduct(List<ScanProductModel> list) {
        Type type = new TypeToken<ArrayList<ScanProductModel>>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(list, type);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_PRODUCT_SCAN, json);
        editor.commit();
    }

    public ArrayList<ScanProductModel> getListScanProduct() {
        // When nothing is stored, json is null and Gson's fromJson returns null, so callers get
        // null rather than an empty list.
        String json = sharedpreferences.getString(PREF_PRODUCT_SCAN, null);
        Type type = new TypeToken<ArrayList<ScanProductModel>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * Same encoding as the scan list, but stored under its own key.
     */
    public void setListFavoriteProduct(List<ScanProductModel> list) {
        Type type = new TypeToken<ArrayList<ScanProductModel>>() {
        }.getType();
        Gson gson = new Gson();
        String json = gson.toJson(list, type);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(PREF_PRODUCT_FAVORITE, json);
        editor.commit();
    }

    public ArrayList<ScanProductModel> getListFavoriteProduct() {
        // As with the scan list, an absent key yields null rather than an empty list.
        String json = sharedpreferences.getString(PREF_PRODUCT_FAVORITE, null);
        Type type = new TypeToken<ArrayList<ScanProductModel>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
