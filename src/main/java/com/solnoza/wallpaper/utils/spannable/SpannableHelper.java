package com.solnoza.wallpaper.utils.spannable;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 富文本: coloured and clickable text parts. Texts with clickable parts are shown with
 * LinkMovementMethod, which lets a TextView deliver span clicks.
 */
public class SpannableHelper {

    /** Shows text, with the part [start, start + length) clickable through span. */
    public static void handleSpanString(TextView textView, String text, int start, int length, ClickSpannable span) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTextViewSpan(textView, spannable);
    }

    public static void setTextViewSpan(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Shows prefix (which may carry spans) followed by the plain text. */
    public static void setTextViewSpan(TextView textView, CharSequence prefix, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        if (text != null) {
            builder.append(text);
        }
        setTextViewSpan(textView, builder);
    }

    /** The whole text in colour and clickable. */
    public static CharSequence getClickSpanString(int color, String text, View.OnClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickSpannable(color, listener), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** The whole text in colour. */
    public static CharSequence getColorSpanString(int color, String text) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
