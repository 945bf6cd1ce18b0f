/*
 * Retrofit interface in which every call hits the single API_URL path and returns a BaseResponse;
 * the action to run travels as the "r" parameter or inside a parameter map. Plain requests come in
 * a form-encoded POST variant and a GET variant, and the GET ones carry a 30-second public
 * Cache-Control header. Uploads send multipart bodies, with their parameters placed in the query
 * string.
 */
package com.solnoza.wallpaper.api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IApiService {

    /**
     * Relative path, resolved against whatever base URL the Retrofit instance is built with.
     */
    String API_URL = "api-2.0/Public/demo/index.php";

    /**
     * 通用请求API(请求方式为表单提交)
     * @param action 请求动作
     * @return 返回数据 BaseResponse
     */
    @FormUrlEncoded
    @POST(API_URL)
    Call<BaseResponse> requestCommonApi(@Field("r") String action);

    /**
     * 通用请求API(GET请求方式，缓存作用30s)
     * @param action 请求动作
     * @return 返回数据 BaseResponse
     */
    @Headers("Cache-Control: public, max-age=30")
    @GET(API_URL)
    Call<BaseResponse> requestCommonApiGet(@Query("r") String action);

    /**
     * 通用请求API(请求方式为表单提交)
     * @param params 请求参数包含动作
     * @return 返回数据 BaseResponse
     */
    @FormUrlEncoded
    @POST(API_URL)
    Call<BaseResponse> requestCommonApi(@FieldMap Map<String, String> params);

    /**
     * 通用请求API(GET请求方式，缓存作用30s)
     * @param params 请求参数包含动作
     * @return 返回数据 BaseResponse
     */
    @Headers("Cache-Control: public, max-age=30")
    @GET(API_URL)
    Call<BaseResponse> requestCommonApiGet(@QueryMap Map<String, String> params);

    /**
     * 上传头像
     * @param params 请求参数
     * @param imagePart 头像文件
     * @return 返回数据 BaseResponse
     */
    @Multipart
    @POST(API_URL)
    Call<BaseResponse> uploadAvatar(@QueryMap Map<String, String> params,
                                    @PartMap Map<String, RequestBody> imagePart);

    /**
     * Same shape as uploadAvatar: parameters go in the query string, and each PartMap entry
     * becomes a multipart part named by its key.
     */
    @Multipart
    @POST(API_URL)
    Call<BaseResponse> uploadUserBanner(@QueryMap Map<String, String> params,
                                        @PartMap Map<String, RequestBody> imagePart);

    @POST(API_URL)
    Call<BaseResponse> uploadPicture(@Query("r") String action,
                                          @Body MultipartBody body);

    /**
     * Map variant for when more than the action must go in the query string.
     */
    @POST(API_URL)
    Call<BaseResponse> uploadPicture(@QueryMap Map<String, String> params,
                                     @Body MultipartBody body);
}
