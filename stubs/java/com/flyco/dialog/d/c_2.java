/*
 * Stand-in for FlycoDialog's NormalDialog (shrunk name com.flyco.dialog.d.c_2), which Maven
 * Central does not serve. The shrunk setter names are kept as DialogHelper calls them:
 * a(boolean) = isTitleShow, j(int) = bgColor, d(float) = cornerRadius (dp), c(float) =
 * contentTextSize (sp), b(String) = content, e(int) = contentGravity, f(int) = contentTextColor,
 * c(int) = dividerColor, a(float[]) = btnTextSize (sp), a(int[]) = btnTextColor, i(int) =
 * btnPressColor, a(OnBtnClickL...) = setOnBtnClickL; h(float) = widthScale comes from the base.
 */
package com.flyco.dialog.d;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An alert with a title, a message and two buttons ("取消" on the left, "确定" on the right). Each
 * button calls its listener (in setOnBtnClickL order: left, right) or, without one, closes the
 * dialog.
 */
public class c_2 extends com.flyco.dialog.d.a.a<c_2> {

    /**
     * This stub always shows these two buttons with these texts, whereas the library's
     * NormalDialog lets btnNum choose one to three buttons and btnText rename them.
     */
    private static final String[] BUTTON_TEXTS = {"取消", "确定"};

    private boolean titleShow = true;
    private String title = "温馨提示";
    private String content = "";
    private int bgColor = Color.WHITE;
    private float cornerRadiusDp = 3f;
    private float contentTextSize = 17.5f;
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int contentTextColor = Color.parseColor("#383838");
    private int dividerColor = Color.parseColor("#DCDCDC");
    private float[] btnTextSizes = {15f, 15f};
    private int[] btnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000")};
    private int btnPressColor = Color.parseColor("#E3E3E3");
    private com.flyco.dialog.b.a[] btnListeners = new com.flyco.dialog.b.a[0];

    private LinearLayout box;
    private TextView titleView;
    private TextView contentView;
    private View horizontalDivider;
    private View verticalDivider;
    private final TextView[] buttons = new TextView[2];

    public c_2(Context context) {
        super(context);
        h(0.88f);
    }

    public c_2 a(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public c_2 j(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public c_2 d(float cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
        return this;
    }

    public c_2 c(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public c_2 b(String content) {
        this.content = content;
        return this;
    }

    public c_2 e(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public c_2 f(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        return this;
    }

    public c_2 c(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /**
     * No length check is made here: an array shorter than two leaves the later buttons unstyled by
     * b(), and extra entries are ignored, whereas the library throws IllegalStateException unless
     * one to three entries are given.
     */
    public c_2 a(float[] btnTextSizes) {
        this.btnTextSizes = btnTextSizes;
        return this;
    }

    public c_2 a(int[] btnTextColors) {
        this.btnTextColors = btnTextColors;
        return this;
    }

    public c_2 i(int btnPressColor) {
        this.btnPressColor = btnPressColor;
        return this;
    }

    /**
     * Any number of listeners is accepted here, and entries past the second are never called,
     * whereas the library throws IllegalStateException for fewer than one or more than three.
     */
    public void a(com.flyco.dialog.b.a... listeners) {
        this.btnListeners = listeners;
    }

    @Override
    public View a() {
        Context context = getContext();
        int padding = dp(15);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
        titleView.setTextColor(Color.parseColor("#61AEDC"));
        titleView.setPadding(padding, padding, padding, 0);
        box.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.setMinHeight(dp(68));
        box.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        horizontalDivider = new View(context);
        box.addView(horizontalDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < buttons.length; i++) {
            if (i == 1) {
                verticalDivider = new View(context);
                buttonRow.addView(verticalDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(context);
            button.setText(BUTTON_TEXTS[i]);
            button.setGravity(Gravity.CENTER);
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnListeners.length && btnListeners[index] != null) {
                        btnListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons[i] = button;
            buttonRow.addView(button, new LinearLayout.LayoutParams(0, dp(45), 1f));
        }
        box.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    @Override
    public void b() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(dp(cornerRadiusDp));
        box.setBackground(background);

        titleView.setText(title);
        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);

        contentView.setText(content);
        contentView.setGravity(contentGravity);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);

        horizontalDivider.setBackgroundColor(dividerColor);
        verticalDivider.setBackgroundColor(dividerColor);
        for (int i = 0; i < buttons.length; i++) {
            TextView button = buttons[i];
            if (i < btnTextSizes.length) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[i]);
            }
            if (i < btnTextColors.length) {
                button.setTextColor(btnTextColors[i]);
            }
            StateListDrawable pressed = new StateListDrawable();
            pressed.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(btnPressColor));
            pressed.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            button.setBackground(pressed);
        }
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
