/*
 * Blocking progress dialog built from dialog_loading under the LoadingDialog style; it cannot be
 * cancelled, so whoever shows it must call dismiss.
 */
package com.solnoza.wallpaper.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.solnoza.wallpaper.R;

public class LoadingDialog extends Dialog {


    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
