/*
 * A ScrollView subclass whose three constructors just pass the context, attributes and default
 * style to ScrollView, so it scrolls exactly like its parent.
 */
package com.solnoza.wallpaper.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class UpSetSocrlleview extends ScrollView{

	public UpSetSocrlleview(Context context) {
		super(context);
	}

	public UpSetSocrlleview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UpSetSocrlleview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	private void initPlaceholder(){
	}
}
