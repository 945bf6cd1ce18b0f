/*
 * Resizes an activity's content child so it fits the visible window area when the soft keyboard
 * opens or closes. The static entry creates an instance that registers a global layout listener on
 * the first child of the content frame. On each layout pass the visible display frame is measured,
 * and if its height changed, the child's layout height is set and a new layout is requested. It
 * must be called after the content view is set, because the constructor reads child 0 and its
 * layout params.
 */
package com.solnoza.wallpaper.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * EditText获取焦点后弹出输入法，底部控件被顶起，但顶起的高度与软键盘的高度不一致问题的解决
 */
public class AndroidBug5497Workaround {
    // To use this class, simply invoke assistActivity() on an Activity that
    // already has its content view set.
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);

        content.setBackgroundColor(0xFFFFFFFF);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent
                .getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int heightDifference = mChildOfContent.getRootView().getHeight() - usableHeightNow;
            // A gap of more than a quarter of the root height counts as the keyboard being shown.
            // For example, with a root of 2000 and a visible height of 1200, the gap is 800, which
            // is more than 500, so the height becomes 1200. With a visible height of 1900 the gap
            // is only 100, so the height is reset to 2000.
            if (heightDifference > (mChildOfContent.getRootView().getHeight() / 4)) {
                //软键盘的高度按弹出显示
                frameLayoutParams.height = mChildOfContent.getRootView().getHeight() - heightDifference;
            } else {
                //软件盘隐藏
                frameLayoutParams.height = mChildOfContent.getRootView().getHeight();
            }
            mChildOfContent.requestLayout();
            // Recording the height stops a loop, because requestLayout triggers onGlobalLayout
            // again with the same visible height.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // This is the height of the visible frame, which shrinks while the keyboard covers part of
        // the window.
        return (r.bottom - r.top);
    }
}
