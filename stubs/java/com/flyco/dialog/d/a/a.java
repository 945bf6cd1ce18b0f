/*
 * Stand-in for FlycoDialog's BaseDialog (shrunk name com.flyco.dialog.d.a.a), which Maven Central
 * does not serve. The shrunk member names are kept because the app's dialogs override and call
 * them: a() = onCreateView, b() = setUiBeforShow, h(float) = widthScale, a(anim) = showAnim,
 * b(anim) = dismissAnim, field d_3 = mContext.
 */
package com.flyco.dialog.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog without title or frame whose content comes from a(). Its width is a share of the
 * screen width (h); optional animations play on the content when it shows and before it goes.
 */
public abstract class a<T extends a<T>> extends Dialog {

    /** The context the dialog was made with (mContext). */
    protected Context d_3;

    private float widthScale = 1f;
    private com.flyco.a.a showAnim;
    private com.flyco.a.a dismissAnim;
    private View contentView;
    private boolean dismissing;

    public a(Context context) {
        super(context);
        this.d_3 = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Builds the content view (onCreateView); called once, when the dialog is first shown.
     */
    public abstract View a();

    /**
     * Fills the content before each showing (setUiBeforShow).
     */
    public abstract void b();

    /**
     * Width as a share of the screen width, e.g. 0.85f (widthScale).
     */
    @SuppressWarnings("unchecked")
    public T h(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    /**
     * Animation played on the content when the dialog shows; null for none (showAnim).
     */
    @SuppressWarnings("unchecked")
    public T a(com.flyco.a.a showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    /**
     * Animation played on the content before the dialog goes; null for none (dismissAnim).
     */
    @SuppressWarnings("unchecked")
    public T b(com.flyco.a.a dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView = a();
        setContentView(contentView);
        int width = (int) (d_3.getResources().getDisplayMetrics().widthPixels * widthScale);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        b();
        if (showAnim != null && contentView != null) {
            showAnim.playOn(contentView, null);
        }
    }

    /**
     * The content view made by a(), null before the first showing.
     */
    protected View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnim.playOn(contentView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                a.super.dismiss();
            }
        });
    }
}
