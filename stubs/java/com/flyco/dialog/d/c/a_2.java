/*
 * Stand-in for FlycoDialog's BubblePopup (shrunk name com.flyco.dialog.d.c.a_2), which Maven
 * Central does not serve. The app only builds one (DialogHelper.createPopup) around its own
 * bubble view.
 */
package com.flyco.dialog.d.c;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the given bubble view as a frameless dialog sized to the view.
 */
public class a_2 extends com.flyco.dialog.d.a.a<a_2> {

    private final View bubbleView;

    public a_2(Context context, View bubbleView) {
        super(context);
        this.bubbleView = bubbleView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View a() {
        return bubbleView;
    }

    @Override
    public void b() {
    }
}
