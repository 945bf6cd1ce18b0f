/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the list part of the list
 * bases (the type of their recyclerViewUtil field). A support SwipeRefreshLayout around a
 * RecyclerView (linear list or grid); pull-to-refresh calls the owner's refresh(), reaching the end
 * of the list (less the advance size) calls its loadMore(). It keeps the footer state of a
 * BaseRecyclerViewAdapter in step with the loading.
 */
package com.jiujie.base.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;

public class RecyclerViewUtil {

    /** 列表的拥有者（列表基类） */
    public interface ListOwner {
        void refresh();

        void loadMore();
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final ListOwner owner;
    private RecyclerView.Adapter adapter;
    private int advanceSize = 1;
    private boolean isEnd;
    private boolean isLoadingMore;
    private boolean isReadFail;
    private boolean hasLoadedData;
    private boolean footerEnable = true;

    /**
     * @param type    0 纵向列表，1 网格
     * @param gridNum 网格列数
     */
    public RecyclerViewUtil(Context context, int type, int gridNum, ListOwner owner) {
        this.owner = owner;
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        UIHelper.initRecyclerView(context, recyclerView, type, gridNum);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RecyclerViewUtil.this.owner.refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    /** 下拉刷新控件（列表的外层视图） */
    public View getLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        if (adapter instanceof BaseRecyclerViewAdapter) {
            BaseRecyclerViewAdapter base = (BaseRecyclerViewAdapter) adapter;
            base.setListFooterEnable(footerEnable);
            base.setFooterRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReadFail = false;
                    startLoadMore();
                }
            });
            updateFooter();
        }
        recyclerView.setAdapter(adapter);
    }

    /** 距列表末尾还剩多少项时开始加载下一页 */
    public void setAdvanceSize(int advanceSize) {
        this.advanceSize = advanceSize;
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshEnable(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    public void setFooterEnable(boolean enable) {
        footerEnable = enable;
        if (adapter instanceof BaseRecyclerViewAdapter) {
            ((BaseRecyclerViewAdapter) adapter).setListFooterEnable(enable);
        }
    }

    /** 加载下一页失败：底部显示点击重试，不再自动加载 */
    public void setReadFail() {
        isReadFail = true;
        isLoadingMore = false;
        updateFooter();
    }

    /** 是否已没有更多数据 */
    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
        updateFooter();
    }

    /** 一次加载开始，type：0 首次加载，1 下拉刷新，2 加载下一页 */
    public void onLoadStart(int type) {
        isReadFail = false;
        if (type == 1) {
            refreshLayout.setRefreshing(true);
        } else if (type == 2) {
            isLoadingMore = true;
        }
        updateFooter();
    }

    /** 一次加载结束 */
    public void onLoadEnd(int type) {
        hasLoadedData = true;
        isLoadingMore = false;
        refreshLayout.setRefreshing(false);
        updateFooter();
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        checkLoadMoreLater();
    }

    private void updateFooter() {
        if (adapter instanceof BaseRecyclerViewAdapter) {
            int state;
            if (isLoadingMore) {
                state = BaseRecyclerViewAdapter.FOOTER_LOADING;
            } else if (isReadFail) {
                state = BaseRecyclerViewAdapter.FOOTER_FAIL;
            } else if (isEnd) {
                state = BaseRecyclerViewAdapter.FOOTER_END;
            } else {
                state = BaseRecyclerViewAdapter.FOOTER_NORMAL;
            }
            ((BaseRecyclerViewAdapter) adapter).setFooterState(state);
        }
    }

    /** 数据变化后列表可能不满一屏，布局完成后再判断一次 */
    private void checkLoadMoreLater() {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        if (!hasLoadedData || isEnd || isLoadingMore || isReadFail || refreshLayout.isRefreshing() || adapter == null) {
            return;
        }
        int total = adapter.getItemCount();
        if (total == 0) {
            return;
        }
        int lastVisible = findLastVisiblePosition();
        if (lastVisible < 0) {
            return;
        }
        if (lastVisible >= total - 1 - advanceSize) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        isLoadingMore = true;
        // 不在滚动/布局回调中改动列表
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                updateFooter();
                owner.loadMore();
            }
        });
    }

    private int findLastVisiblePosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }
}
