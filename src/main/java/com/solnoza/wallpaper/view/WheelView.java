/*
 * Builds a picker from a ScrollView holding one vertical LinearLayout of fixed-height TextViews.
 * OFFSET empty rows pad each end so any item can sit in the middle row. Scroll offset maps
 * straight to item index, since scrollY / itemHeight is the item shown in the middle.
 * onScrollChanged recolours rows while moving. A touch release starts scrollStopCheck, which polls
 * until scrolling stops, snaps to the nearest row and reports it through select.
 */
package com.solnoza.wallpaper.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直滚动的一列文字，中间一行为选中项（上下各显示 OFFSET 行）。
 * 手指抬起、滚动停下后对齐到最近的一项，并把该项的下标与文字通知 OnWheelViewListener。
 */
public class WheelView extends ScrollView {

    // 选中项上下各显示的行数
    private static final int OFFSET = 1;
    /**
     * Converted to pixels once in init; every row and the view's height are multiples of it.
     */
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int COLOR_SELECTED = Color.parseColor("#FF333333");
    private static final int COLOR_NORMAL = Color.parseColor("#FFBBBBBB");
    // 检查滚动是否停下的间隔
    private static final int CHECK_DELAY = 50;

    private LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private int itemHeight;
    /**
     * Index into items, not into container children, which are shifted by OFFSET.
     */
    private int selectedIndex;
    /**
     * Scroll position at the previous poll, compared to tell whether a fling is still moving.
     */
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            // Still moving, so it checks again after another CHECK_DELAY.
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            // Rounds to the nearest row: with itemHeight 120, a stop at scrollY 190 gives 1.58 and
            // index 2.
            int index = Math.round(scrollY / (float) itemHeight);
            // Keeps the index within items; with no items it becomes 0, and select then skips the
            // callback.
            index = Math.max(0, Math.min(index, items.size() - 1));
            // Animates to the exact row boundary so the chosen row lines up in the middle.
            smoothScrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        // 首尾各加 OFFSET 个空行，第一项和最后一项也能滚到中间
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createItemView(""));
        }
        for (String item : items) {
            container.addView(createItemView(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createItemView(""));
        }
        // Reapplies the current selection's colour to the rebuilt rows without scrolling.
        refreshItemColors(selectedIndex);
    }

    public void setSeletion(int position) {
        // position is not checked against items, and the listener is not called from here.
        selectedIndex = position;
        refreshItemColors(position);
        final int y = position * itemHeight;
        // Posted so the scroll runs after layout, when the container has its height and ScrollView
        // no longer clamps scrollTo to zero.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createItemView(String text) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setSingleLine(true);
        textView.setText(text);
        textView.setTextColor(COLOR_NORMAL);
        return textView;
    }

    private void refreshItemColors(int index) {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView textView = (TextView) container.getChildAt(i);
            // Child i shows item i - OFFSET, so the selected item's row is child index + OFFSET.
            textView.setTextColor(i == index + OFFSET ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private void select(int index) {
        selectedIndex = index;
        refreshItemColors(index);
        // Guards the empty-list case, where the clamped index 0 has no item to report.
        if (onWheelViewListener != null && index < items.size()) {
            onWheelViewListener.onSelected(index, items.get(index));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to exactly 2 * OFFSET + 1 rows, three with OFFSET 1, whatever height
        // the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Highlights the row nearest the middle while scrolling; t / itemHeight rounded is the
        // item index because the padding rows shift children by OFFSET.
        refreshItemColors(Math.round(t / (float) itemHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Records the release position so the first poll can tell whether a fling continues.
            lastScrollY = getScrollY();
            postDelayed(scrollStopCheck, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 选中项变化监听
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
