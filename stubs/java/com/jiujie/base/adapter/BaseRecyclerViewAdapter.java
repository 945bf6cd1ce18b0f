/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: a RecyclerView adapter
 * with header views and a load-more footer. Subclasses give the item count, layouts, holders and
 * binding by data position (headers not counted); the footer shows the list state set by the list
 * bases (loading more / load failed, tap to retry / no more data).
 */
package com.jiujie.base.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 底部状态：可继续加载 */
    public static final int FOOTER_NORMAL = 0;
    /** 底部状态：正在加载更多 */
    public static final int FOOTER_LOADING = 1;
    /** 底部状态：加载失败，点击重试 */
    public static final int FOOTER_FAIL = 2;
    /** 底部状态：没有更多了 */
    public static final int FOOTER_END = 3;

    private static final int TYPE_FOOTER = -99999;
    private static final int TYPE_HEADER_BASE = -100000;

    private final List<View> headerViews = new ArrayList<>();
    private boolean listFooterEnable = true;
    private int footerState = FOOTER_NORMAL;
    private View.OnClickListener footerRetryListener;
    private int lastAnimatedPosition = -1;

    /** 数据条数（不含头部和底部） */
    public abstract int getCount();

    public abstract int getItemLayoutId(int viewType);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View itemView, int viewType);

    /** position 为数据位置（不含头部） */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** 数据项的类型，position 为数据位置 */
    public int getItemType(int position) {
        return 0;
    }

    /** 是否显示底部（加载更多） */
    public boolean getFooterEnable() {
        return true;
    }

    /** 数据项宽度是否撑满列表 */
    public boolean isItemMatchParent() {
        return true;
    }

    /** 数据项第一次出现时的动画，null 为无 */
    public Animator[] getItemViewAnim(View itemView) {
        return null;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    /** 按数据位置刷新一项 */
    public void notifyItemChanged1(int position) {
        notifyItemChanged(position + headerViews.size());
    }

    /** 列表基类控制的底部开关 */
    public void setListFooterEnable(boolean enable) {
        if (listFooterEnable != enable) {
            listFooterEnable = enable;
            notifyDataSetChanged();
        }
    }

    public void setFooterState(int state) {
        if (footerState != state) {
            footerState = state;
            if (isFooterShown()) {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    /** 底部在加载失败状态被点击时执行 */
    public void setFooterRetryListener(View.OnClickListener listener) {
        footerRetryListener = listener;
    }

    private boolean isFooterShown() {
        return listFooterEnable && getFooterEnable() && getCount() > 0;
    }

    private boolean isHeaderPosition(int position) {
        return position < headerViews.size();
    }

    private boolean isFooterPosition(int position) {
        return isFooterShown() && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getCount() + (isFooterShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER_BASE - position;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return getItemType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(parent.getContext());
        }
        if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - headerViews.size()) {
            View header = headerViews.get(TYPE_HEADER_BASE - viewType);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new SimpleHolder(header);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        if (isItemMatchParent()) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setLayoutParams(lp);
            }
        }
        return getItemViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            return;
        }
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind(footerState, footerRetryListener);
            return;
        }
        int dataPosition = position - headerViews.size();
        onBindItemViewHolder(holder, dataPosition);
        if (dataPosition > lastAnimatedPosition) {
            Animator[] anims = getItemViewAnim(holder.itemView);
            if (anims != null && anims.length > 0) {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(anims);
                set.start();
            }
            lastAnimatedPosition = dataPosition;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            if (old instanceof FullSpanLookup) {
                old = ((FullSpanLookup) old).original;
            }
            grid.setSpanSizeLookup(new FullSpanLookup(this, grid, old));
        }
    }

    /** 头部和底部占满一行，其余按原来的规则 */
    private static class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final BaseRecyclerViewAdapter adapter;
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup original;

        FullSpanLookup(BaseRecyclerViewAdapter adapter, GridLayoutManager grid, GridLayoutManager.SpanSizeLookup original) {
            this.adapter = adapter;
            this.grid = grid;
            this.original = original;
        }

        @Override
        public int getSpanSize(int position) {
            if (adapter.isHeaderPosition(position) || adapter.isFooterPosition(position)) {
                return grid.getSpanCount();
            }
            return original != null ? original.getSpanSize(position) : 1;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (holder instanceof FooterHolder || holder instanceof SimpleHolder)) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    private static class SimpleHolder extends RecyclerView.ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView textView;

        FooterHolder(Context context) {
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    (int) (44 * density + 0.5f)));
            progressBar = new ProgressBar(context);
            int size = (int) (20 * density + 0.5f);
            LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(size, size);
            barLp.rightMargin = (int) (8 * density + 0.5f);
            layout.addView(progressBar, barLp);
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#999999"));
            layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        void bind(int state, View.OnClickListener retry) {
            progressBar.setVisibility(state == FOOTER_LOADING ? View.VISIBLE : View.GONE);
            switch (state) {
                case FOOTER_LOADING:
                    textView.setText("正在加载...");
                    break;
                case FOOTER_FAIL:
                    textView.setText("加载失败，点击重试");
                    break;
                case FOOTER_END:
                    textView.setText("没有更多了");
                    break;
                default:
                    textView.setText("上拉加载更多");
                    break;
            }
            itemView.setOnClickListener(state == FOOTER_FAIL ? retry : null);
            itemView.setClickable(state == FOOTER_FAIL);
        }
    }
}
