/*
 * Stand-in for FlycoDialog's OnBtnClickL (shrunk name com.flyco.dialog.b.a), which Maven Central
 * does not serve.
 */
package com.flyco.dialog.b;

/**
 * A dialog button was tapped.
 */
public interface a {
    void onBtnClick();
}
