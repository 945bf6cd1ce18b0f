/*
 * Tracks one highlighted keyword inside the text through a colour span. insertKeyWord places the
 * word and its span. afterTextChanged runs checkKeyWord on every edit, which compares the spanned
 * text with the stored word. When they differ it drops the span, deletes what is left of the word
 * and reports the deletion. keyWord and keyWordSpan are set and cleared together, and a null
 * keyWord turns the check off.
 */
package com.solnoza.wallpaper.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.jiujie.base.jk.OnListener;

/**
 * 可插入一个关键字（话题 #标题#）的输入框。关键字以颜色标出并作为一个整体：删掉其中任一字符时
 * 整个关键字被删除，并通知 setOnKeyWordDelListen 的监听（true）。每次文字变化都把当前字数通知给
 * setOnTextLengthChangeListen 的监听。
 */
public class EditTextCursor extends AppCompatEditText {

    /** 关键字的颜色，与发布页“选择话题”的文字同色 */
    private static final int KEY_WORD_COLOR = 0xFFF56A37;

    /**
     * Both listeners are optional; unset ones are skipped.
     */
    private OnListener textLengthChangeListen;
    private OnListener keyWordDelListen;
    /** 当前关键字，没有时为 null */
    private String keyWord;
    /** 标出关键字所在位置的 span */
    private ForegroundColorSpan keyWordSpan;

    public EditTextCursor(Context context) {
        super(context);
        init();
    }

    public EditTextCursor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextCursor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs before the length report, so after a keyword deletion the
                // reported length already leaves out the removed characters.
                checkKeyWord(s);
                if (textLengthChangeListen != null) {
                    textLengthChangeListen.onListen(s.length());
                }
            }
        });
    }

    /**
     * 在光标处插入关键字，光标移到关键字之后。已有的关键字被新的取代（不删除原文字）。
     */
    public void insertKeyWord(String word) {
        if (word == null || word.length() == 0) {
            return;
        }
        Editable text = getText();
        // Only the span goes; the old keyword's characters stay as plain text.
        if (keyWordSpan != null) {
            text.removeSpan(keyWordSpan);
        }
        // getSelectionStart is -1 without a selection, and the clamp then inserts at the
        // beginning.
        int start = Math.max(getSelectionStart(), 0);
        // Cleared during the insert because insert fires afterTextChanged, and with the old span
        // already removed checkKeyWord would treat the keyword as deleted and notify the listener.
        keyWord = null;
        text.insert(start, word);
        keyWord = word;
        keyWordSpan = new ForegroundColorSpan(KEY_WORD_COLOR);
        // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the word out of the span, so
        // only edits inside it break the match.
        text.setSpan(keyWordSpan, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + word.length());
    }

    /**
     * 关键字被改动（删掉了其中的字符）时删除其余部分，并通知监听。
     */
    private void checkKeyWord(Editable s) {
        if (keyWord == null) {
            return;
        }
        // Both are -1 when the span is no longer attached to the text.
        int start = s.getSpanStart(keyWordSpan);
        int end = s.getSpanEnd(keyWordSpan);
        // An intact keyword means the edit was elsewhere: "#cat#" spanned at 3..8 still reading
        // "#cat#" returns here, while deleting one "#" leaves "#cat" and falls through.
        if (start >= 0 && end >= start && s.subSequence(start, end).toString().equals(keyWord)) {
            return;
        }
        // Cleared first, so the delete below does not come back here.
        keyWord = null;
        s.removeSpan(keyWordSpan);
        keyWordSpan = null;
        // Deletes the leftover characters, such as "#cat" in the example above; nothing is deleted
        // when the span is gone or empty.
        if (start >= 0 && end > start) {
            s.delete(start, end);
        }
        if (keyWordDelListen != null) {
            // Fires whenever a tracked keyword stops matching, even if no characters remained to
            // delete.
            keyWordDelListen.onListen(true);
        }
    }

    /** 字数变化的监听，参数为 Integer */
    public void setOnTextLengthChangeListen(OnListener listen) {
        this.textLengthChangeListen = listen;
    }

    /** 关键字被删除的监听，参数为 Boolean */
    public void setOnKeyWordDelListen(OnListener listen) {
        this.keyWordDelListen = listen;
    }
}
