/*
 * Wraps ViewPager's touch handling so that an IllegalArgumentException thrown by the superclass is
 * swallowed and does not propagate.
 */
package com.solnoza.wallpaper.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大图片（PhotoView）用的 ViewPager：双指缩放时 ViewPager 可能拿到已抬起手指的触点而抛出
 * IllegalArgumentException，这里吞掉该异常，让缩放与翻页都能继续。
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, so the zooming view keeps receiving
            // the gesture.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Reports the event as not consumed when the superclass throws while handling it.
            return false;
        }
    }
}
