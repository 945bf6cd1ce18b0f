/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the paged-list Activity
 * base. The page is a pull-to-refresh RecyclerView (list or grid) in the base content layout;
 * dataList/page/size hold the paging, the subclass loads pages in initData()/refresh()/loadMore()
 * and reports through setLoadDataStart/setLoadDataEnd/setEnd.
 */
package com.jiujie.base.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.jiujie.base.jk.Refresh;
import com.jiujie.base.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListSimpleActivity<T, V> extends BaseActivity implements Refresh {

    public List<V> dataList = new ArrayList<>();
    public int page = 1;
    public int size = 10;
    public RecyclerViewUtil recyclerViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 创建列表并设置 getAdapter() 的适配器
     */
    protected void initView() {
        recyclerViewUtil = new RecyclerViewUtil(this, getRecycleViewType(), getRecycleViewGridNum(),
                new RecyclerViewUtil.ListOwner() {
                    @Override
                    public void refresh() {
                        BaseListSimpleActivity.this.refresh();
                    }

                    @Override
                    public void loadMore() {
                        BaseListSimpleActivity.this.loadMore();
                    }
                });
        getBaseContentLayout().addView(recyclerViewUtil.getLayout(),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        recyclerViewUtil.setAdapter(getAdapter());
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public abstract RecyclerView.Adapter getAdapter();

    /** 把一页的返回数据解析为列表项 */
    protected abstract List<V> analysisData(T t);

    public abstract void loadMore();

    /** 0 列表，1 网格 */
    public int getRecycleViewType() {
        return 0;
    }

    public int getRecycleViewGridNum() {
        return 1;
    }

    /** 一页不足 size 条时视为最后一页（false 时为空页才算结束） */
    protected boolean isEndFromSize() {
        return true;
    }

    /**
     * 一次加载开始，type：0 首次加载（显示加载中），1 下拉刷新，2 加载下一页
     */
    public void setLoadDataStart(int type) {
        if (type == 0) {
            setLoading();
        }
        recyclerViewUtil.onLoadStart(type);
    }

    /**
     * 一次加载结束：结束加载中/刷新状态并刷新列表
     */
    public void setLoadDataEnd(int type) {
        setLoadingEnd();
        recyclerViewUtil.onLoadEnd(type);
        notifyDataSetChanged();
    }

    /** 是否已没有更多数据 */
    public void setEnd(boolean isEnd) {
        recyclerViewUtil.setEnd(isEnd);
    }

    public void notifyDataSetChanged() {
        recyclerViewUtil.notifyDataSetChanged();
    }
}
