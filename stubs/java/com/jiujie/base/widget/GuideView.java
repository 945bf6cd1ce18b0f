/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: a first-use guide layer.
 * It dims the page and shows a guide image next to a target view. The target's place is taken
 * relative to the activity content (android.R.id.content) and moved by the given offsets, which
 * callers use to account for the title bar above this layer.
 */
package com.jiujie.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GuideView extends FrameLayout {

    /** 引导图在目标的左边 */
    public static final int DIRECTION_LEFT = 0;
    /** 引导图在目标的上边 */
    public static final int DIRECTION_TOP = 1;
    /** 引导图在目标的下边 */
    public static final int DIRECTION_BOTTOM = 2;
    /** 引导图在目标的右边 */
    public static final int DIRECTION_RIGHT = 3;

    private static final int DIM_COLOR = 0x99000000;

    private final ImageView guideImage;
    private View target;
    private int direction;
    private int offsetX;
    private int offsetY;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(DIM_COLOR);
        setClickable(true);
        guideImage = new ImageView(context);
        addView(guideImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param target    要引导的视图
     * @param imageRes  引导图
     * @param direction 引导图相对目标的位置：0 左，1 上，2 下，3 右
     * @param offsetX   横向偏移（px）
     * @param offsetY   纵向偏移（px）
     */
    public void setData(View target, int imageRes, int direction, int offsetX, int offsetY) {
        this.target = target;
        this.direction = direction;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        guideImage.setImageResource(imageRes);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (target == null) {
            return;
        }
        int[] targetPos = new int[2];
        target.getLocationInWindow(targetPos);
        int[] originPos = new int[2];
        View content = getRootView().findViewById(android.R.id.content);
        if (content != null) {
            content.getLocationInWindow(originPos);
        }
        int x = targetPos[0] - originPos[0] + offsetX;
        int y = targetPos[1] - originPos[1] + offsetY;
        int imageWidth = guideImage.getMeasuredWidth();
        int imageHeight = guideImage.getMeasuredHeight();
        switch (direction) {
            case DIRECTION_LEFT:
                x -= imageWidth;
                break;
            case DIRECTION_TOP:
                y -= imageHeight;
                break;
            case DIRECTION_RIGHT:
                x += target.getWidth();
                break;
            case DIRECTION_BOTTOM:
            default:
                y += target.getHeight();
                break;
        }
        guideImage.layout(x, y, x + imageWidth, y + imageHeight);
    }
}
