/*
 * Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout), which Maven Central does not
 * serve: a FlowLayout filled from a TagAdapter, with a tag click listener and selected tags.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Each tag view is put in a frame that carries the selected state (passed on to the tag view) and
 * reports taps to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        adapter.setObserver(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    void onChanged() {
        removeAllViews();
        TagAdapter adapter = tagAdapter;
        int margin = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final FrameLayout frame = new FrameLayout(getContext());
            MarginLayoutParams frameParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            if (tagParams instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) tagParams;
                frameParams.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            } else {
                frameParams.setMargins(margin, margin, margin, margin);
            }
            tagView.setDuplicateParentStateEnabled(true);
            frame.addView(tagView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            frame.setSelected(adapter.isSelected(i));
            final int position = i;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap here only reports to the listener and leaves the frame's selected
                    // state unchanged; the library's TagFlowLayout also toggles the tag's
                    // selection on tap, within its max-select limit, before calling the listener.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(frame, position, TagFlowLayout.this);
                    }
                }
            });
            addView(frame, frameParams);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
