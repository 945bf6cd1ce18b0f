package com.solnoza.wallpaper.api;

/**
 * 旧接口的返回信封：ret 为状态码（200/201 成功，其余失败），msg 为提示，data 为数据，info 为额外信息。
 * data 与 info 的形状随接口而变，由 RequestCallBack 再转成 JSON 交给各接口解析。
 */
public class BaseResponse {

    private int ret;
    private String msg;
    private Object data;
    private Object info;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public Object getInfo() {
        return info;
    }
}
