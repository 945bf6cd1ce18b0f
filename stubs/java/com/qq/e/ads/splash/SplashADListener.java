/*
 * Plain stand-in for the Tencent GDT ad SDK's SplashADListener (com.qq.e.ads.splash), which Maven
 * Central does not serve.
 */
package com.qq.e.ads.splash;

/**
 * How a splash ad goes.
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}
