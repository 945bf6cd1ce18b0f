/*
 * Plain stand-in for the Tencent GDT ad SDK's AdError (com.qq.e.comm.util), which Maven Central
 * does not serve.
 */
package com.qq.e.comm.util;

/**
 * Why no ad came: a code and a message.
 */
public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "AdError{code=" + errorCode + ", msg='" + errorMsg + "'}";
    }
}
