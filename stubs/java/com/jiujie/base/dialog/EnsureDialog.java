/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the confirm dialog (a
 * message and a left and a right button), built in code.
 */
package com.jiujie.base.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jiujie.base.jk.OnBaseDialogClickListener;
import com.jiujie.base.util.UIHelper;

public class EnsureDialog extends BaseDialog {

    private TextView textView;
    private TextView btnLeft;
    private TextView btnRight;

    public EnsureDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    View createContentView() {
        int padding = UIHelper.dip2px(getContext(), 20);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(UIHelper.dip2px(getContext(), 8));
        layout.setBackground(bg);

        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding + padding / 2, padding, padding + padding / 2);
        layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = UIHelper.dip2px(getContext(), 48);
        btnLeft = createButton();
        buttons.addView(btnLeft, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, buttonHeight));
        btnRight = createButton();
        buttons.addView(btnRight, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
        layout.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private TextView createButton() {
        TextView button = new TextView(getContext());
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(Gravity.CENTER);
        return button;
    }

    @Override
    protected void initUI(View view) {
    }

    public EnsureDialog create() {
        create(UIHelper.getScreenWidth(getContext()) * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0);
        return this;
    }

    public EnsureDialog setText(String text) {
        textView.setText(text);
        return this;
    }

    public EnsureDialog setLeftTextColor(int color) {
        btnLeft.setTextColor(color);
        return this;
    }

    public EnsureDialog setRightTextColor(int color) {
        btnRight.setTextColor(color);
        return this;
    }

    public EnsureDialog setBtnLeft(String text, final OnBaseDialogClickListener listener) {
        btnLeft.setText(text);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(EnsureDialog.this, v);
                }
            }
        });
        return this;
    }

    public EnsureDialog setBtnRight(String text, final OnBaseDialogClickListener listener) {
        btnRight.setText(text);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(EnsureDialog.this, v);
                }
            }
        });
        return this;
    }
}
