/*
 * Shows a cancelable dialog whose image, when tapped, dismisses the dialog and then passes the URL
 * from MyApplication.getRedPacketInfo() to UIHelper.openZhiFuBao with the constructing context.
 */
package com.solnoza.wallpaper.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.solnoza.wallpaper.MyApplication;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.utils.UIHelper;

public class HongbaoDialog extends Dialog {

    public HongbaoDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
        initView(context);
    }

    private void initView(Context context) {

        // Inflated with a null parent, so the layout root's own layout_* attributes are not
        // applied; setContentView below supplies the params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_hongbao, null);

        rootView.findViewById(R.id.dh_image).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                // Dismissing first keeps the dialog from staying open over what the URL handler
                // shows; the URL is read at click time, not at construction.
                dismiss();
                UIHelper.openZhiFuBao(context, MyApplication.getRedPacketInfo().getUrl());
            }
        });
        setContentView(rootView);
        setCancelable(true);
    }
}
