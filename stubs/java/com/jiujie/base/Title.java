/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the title bar of the base
 * screens (the type of their mTitle field). The default bar is built in code: a back/left image
 * button, a centred title, a right image button and a right text button. A custom title layout
 * (getCustomTitleLayoutId) is wrapped as it is; the setters then have nothing of their own to set.
 */
package com.jiujie.base;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class Title {

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

    private final Activity activity;
    private final View titleView;
    private ImageView leftButton;
    private TextView titleText;
    private ImageView rightButton;
    private TextView rightTextButton;

    /**
     * 代码构建默认标题栏
     */
    public Title(Activity activity) {
        this.activity = activity;
        int height = APP.getTitleHeight();
        int padding = dp(12);

        FrameLayout bar = new FrameLayout(activity);
        bar.setBackgroundColor(Color.WHITE);

        leftButton = new ImageView(activity);
        leftButton.setScaleType(ImageView.ScaleType.CENTER);
        leftButton.setPadding(padding, 0, padding, 0);
        leftButton.setVisibility(View.GONE);
        bar.addView(leftButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        titleText = new TextView(activity);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(DEFAULT_TEXT_COLOR);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        titleLp.leftMargin = dp(56);
        titleLp.rightMargin = dp(56);
        bar.addView(titleText, titleLp);

        rightButton = new ImageView(activity);
        rightButton.setScaleType(ImageView.ScaleType.CENTER);
        rightButton.setPadding(padding, 0, padding, 0);
        rightButton.setVisibility(View.GONE);
        bar.addView(rightButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        rightTextButton = new TextView(activity);
        rightTextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextButton.setTextColor(DEFAULT_TEXT_COLOR);
        rightTextButton.setGravity(Gravity.CENTER);
        rightTextButton.setPadding(padding, 0, padding, 0);
        rightTextButton.setVisibility(View.GONE);
        bar.addView(rightTextButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        bar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        titleView = bar;
    }

    /**
     * 包装自定义的标题布局
     */
    public Title(Activity activity, View customTitleView) {
        this.activity = activity;
        this.titleView = customTitleView;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleText(String text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }

    /**
     * 标题文字和右侧文字按钮的颜色
     */
    public void setTextColor(int color) {
        if (titleText != null) {
            titleText.setTextColor(color);
        }
        if (rightTextButton != null) {
            rightTextButton.setTextColor(color);
        }
    }

    /**
     * 左侧按钮显示为返回键：显示图片，点击关闭页面
     */
    public void setLeftButtonBack(int imageRes) {
        if (leftButton == null) {
            return;
        }
        setLeftButtonImage(imageRes);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setLeftButtonImage(int imageRes) {
        if (leftButton == null) {
            return;
        }
        leftButton.setImageResource(imageRes);
        leftButton.setVisibility(View.VISIBLE);
    }

    public void setLeftButtonClick(View.OnClickListener listener) {
        if (leftButton == null) {
            return;
        }
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(listener);
    }

    public void setRightButtonImage(int imageRes) {
        if (rightButton == null) {
            return;
        }
        rightButton.setImageResource(imageRes);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightButtonClick(View.OnClickListener listener) {
        if (rightButton == null) {
            return;
        }
        rightButton.setOnClickListener(listener);
    }

    /**
     * 右侧文字按钮；文字为空时隐藏
     */
    public void setRightTextButtonText(String text) {
        if (rightTextButton == null) {
            return;
        }
        rightTextButton.setText(text);
        rightTextButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setRightTextButtonClick(View.OnClickListener listener) {
        if (rightTextButton == null) {
            return;
        }
        rightTextButton.setOnClickListener(listener);
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
