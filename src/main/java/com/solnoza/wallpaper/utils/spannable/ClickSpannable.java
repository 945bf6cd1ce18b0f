package com.solnoza.wallpaper.utils.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable text part in its own colour, not underlined; a click goes to the listener.
 */
public class ClickSpannable extends ClickableSpan {

    private final int color;
    private final View.OnClickListener listener;

    public ClickSpannable(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
