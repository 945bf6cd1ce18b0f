/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the advert banner, a
 * ViewPager of images loaded from URLs, reporting page changes and taps by position.
 */
package com.jiujie.base.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jiujie.base.jk.OnItemClickListen;
import com.jiujie.base.jk.OnMyPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class AdvertViewGroup extends FrameLayout {

    private final ViewPager viewPager;
    private final List<String> dataList = new ArrayList<>();
    private Activity activity;
    private OnItemClickListen onItemClickListen;
    private OnMyPageChangeListener onMyPageChangeListener;

    public AdvertViewGroup(Context context) {
        this(context, null);
    }

    public AdvertViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListen != null) {
                            onItemClickListen.click(position);
                        }
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (activity != null) {
                    Glide.with(activity).load(dataList.get(position)).into(imageView);
                } else {
                    Glide.with(getContext()).load(dataList.get(position)).into(imageView);
                }
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onMyPageChangeListener != null) {
                    onMyPageChangeListener.onPageSelected(position);
                }
            }
        });
    }

    /** 加载图片所用的 Activity */
    public void initActivity(Activity activity) {
        this.activity = activity;
    }

    /** 图片地址列表 */
    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        if (!dataList.isEmpty()) {
            viewPager.setCurrentItem(0, false);
        }
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        this.onItemClickListen = listen;
    }

    public void setOnMyPageChangeListener(OnMyPageChangeListener listener) {
        this.onMyPageChangeListener = listener;
    }
}
