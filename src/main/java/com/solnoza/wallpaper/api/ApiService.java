/*
 * Each request method builds a parameter map whose r entry names the server action, adds the
 * non-null fields, and enqueues the call on a client from api(). callBack adapts RequestCallBack's
 * hooks to the listener, parsing the extracted data text into the requested bean class with one
 * shared Gson.
 */
package com.solnoza.wallpaper.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solnoza.wallpaper.api.bean.AvatarInfo;
import com.solnoza.wallpaper.api.bean.UserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 旧接口（IApiService，Retrofit）的请求入口：每个方法以 "r" 指定服务端动作，
 * 返回的 data 由 RequestCallBack 取出后解析成对应的 bean 交给 OnRequestListener（主线程回调）。
 * 地址 = 系统属性 "wallpaper.host"（默认 ApiConstant.BASE_HOST）+ IApiService.API_URL。
 */
public class ApiService {

    // 调试版返回明文 data，发布版返回编码后的 data（见 RequestCallBack）
    public static boolean sIsDebug;

    private static final Gson gson = new Gson();

    /**
     * A new client is built per request, so the host property is read again each time and a change
     * applies to the next call.
     */
    private static IApiService api() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("wallpaper.host", ApiConstant.BASE_HOST))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IApiService.class);
    }

    /**
     * 第三方登录
     */
    public static void loginOAuth(@ApiConstant.LoginType String platform, String accessToken, String uid, String expiration,
                                  String name, @ApiConstant.GenderType int sex, String logo, String unionId,
                                  String registrationId, OnRequestListener<UserInfo> listener) {
        Map<String, String> params = params("User.LoginOAuth");
        put(params, "platform", platform);
        put(params, "access_token", accessToken);
        put(params, "uid", uid);
        put(params, "expiration", expiration);
        put(params, "name", name);
        // sex is always sent, since String.valueOf of an int is never null; e.g. 1 goes out as
        // "1".
        put(params, "sex", String.valueOf(sex));
        put(params, "logo", logo);
        put(params, "unionid", unionId);
        put(params, "registration_id", registrationId);
        api().requestCommonApi(params).enqueue(callBack(UserInfo.class, listener));
    }

    /**
     * 上传头像
     */
    public static void uploadAvatar(int userId, String token, File file, OnRequestListener<AvatarInfo> listener) {
        Map<String, String> params = params("User.UploadAvatar");
        put(params, "user_id", String.valueOf(userId));
        put(params, "token", token);
        Map<String, RequestBody> imagePart = new HashMap<>();
        imagePart.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        api().uploadAvatar(params, imagePart).enqueue(callBack(AvatarInfo.class, listener));
    }

    private static Map<String, String> params(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("r", action);
        return params;
    }

    // 空值不发送
    private static void put(Map<String, String> params, String key, String value) {
        // e.g. a null logo leaves the logo key out rather than sending an empty value.
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * Generic so each endpoint's listener receives its own bean type.
     */
    private static <T> RequestCallBack callBack(final Class<T> clazz, final OnRequestListener<T> listener) {
        return new RequestCallBack() {
            @Override
            protected void onDataObtain(String jsonData) {
                T data;
                try {
                    // Gson returns null for empty text, and that null then reaches onResponse.
                    data = gson.fromJson(jsonData, clazz);
                } catch (JsonParseException e) {
                    // A parse failure reports to onFailure only; onResponse is not called.
                    listener.onFailure(e.getMessage(), ERR_GSON_CONVERT);
                    return;
                }
                listener.onResponse(data);
            }

            @Override
            protected void onError(String err, int ret) {
                listener.onFailure(err, ret);
            }

            @Override
            protected void onExtraInfo(Object extraInfo) {
                listener.onExtraInfo(extraInfo);
            }
        };
    }
}
