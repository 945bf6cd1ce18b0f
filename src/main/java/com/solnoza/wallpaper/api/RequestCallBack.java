package com.solnoza.wallpaper.api;

import com.solnoza.wallpaper.api.utils.GsonHelper;
import com.solnoza.wallpaper.api.utils.ToolUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description API请求回调处理
 */
public abstract class RequestCallBack implements Callback<BaseResponse> {

    // 成功标志请求
    private static final int RESPONSE_SUCC = 200;
    private static final int RESPONSE_SUCC_2 = 201;
    // 失败标志请求
    private static final int RESPONSE_FAIL = 400;

    // 未知异常失败码
    private static final int ERR_UNKNOWN = 2001;
    // Gson转换失败码
    public static final int ERR_GSON_CONVERT = 2002;
    // Retrofit返回失败
    private static final int ERR_RETROFIT = 2003;

    protected abstract void onDataObtain(String jsonData);

    protected abstract void onError(String err, int ret);

    protected abstract void onExtraInfo(Object extraInfo);

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        try {
            BaseResponse baseResponse = response.body();
            if (RESPONSE_SUCC == baseResponse.getRet()) {// 请求数据成功
                if (baseResponse.getInfo() != null) {
                    onExtraInfo(baseResponse.getInfo());
                }
                if (baseResponse.getData() == null || baseResponse.getData().toString().length() == 0) {
                    // 没有data数据回调msg
                    onDataObtain(baseResponse.getMsg());
                } else {
                    String jsonData;
                    if (ApiService.sIsDebug) {
                        jsonData = GsonHelper.object2JsonStr(baseResponse.getData());
                    } else {
                        byte[] bytes = ToolUtils.decode(baseResponse.getData().toString());
                        // 去除空字符，避免解析错误
                        jsonData = new String(bytes, "UTF-8");
                        jsonData = jsonData.replaceAll("\\u0000", "");
                    }
                    onDataObtain(jsonData);
                }
            } else if (RESPONSE_SUCC_2 == baseResponse.getRet()) {
                onExtraInfo(baseResponse.getData());
            }else {// 从服务端返回的错误信息
                if (baseResponse.getInfo() != null) {
                    onExtraInfo(baseResponse.getInfo());
                }
                if (baseResponse.getData() == null || RESPONSE_FAIL == baseResponse.getRet()) {
                    // 直接显示错误
                    onError(baseResponse.getMsg(), baseResponse.getRet());
                } else {
                    onDataObtain(GsonHelper.object2JsonStr(baseResponse.getData()));
                }
            }
        } catch (Exception e) {
            if (e.getMessage() == null) {
                onError("thread exiting with uncaught exception", ERR_UNKNOWN);
            } else {
                onError(e.getMessage(), ERR_UNKNOWN);
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        onError(t.getMessage(), ERR_RETROFIT);
    }

}
