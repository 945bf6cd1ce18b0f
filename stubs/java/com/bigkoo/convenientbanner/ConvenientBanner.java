/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which Maven Central does not serve:
 * pages in a ViewPager, each made by a holder. The shrunk names are kept as the app calls them:
 * a(creator, list) = setPages, a(OnPageChangeListener) = setOnPageChangeListener.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * Shows one page per item. With looping on (the default) the pages wrap around; positions given
 * out (getCurrentItem, the page-change listener) are always item positions.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /** How many times the items are repeated when looping. */
    private static final int LOOP_FACTOR = 300;

    private final ViewPager viewPager;
    private List<T> datas;
    private com.bigkoo.convenientbanner.b.a holderCreator;
    private boolean canLoop = true;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(toItemPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(toItemPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Sets the items and the creator of their page holders (setPages).
     */
    public ConvenientBanner a(com.bigkoo.convenientbanner.b.a holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        viewPager.setAdapter(new BannerAdapter());
        if (isLooping()) {
            viewPager.setCurrentItem(firstLoopPosition(), false);
        }
        return this;
    }

    /**
     * Whether the pages wrap around.
     */
    public ConvenientBanner setCanLoop(boolean canLoop) {
        int current = getCurrentItem();
        this.canLoop = canLoop;
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
            setcurrentitem(current);
        }
        return this;
    }

    /**
     * Shows the page of the item at this position.
     */
    public void setcurrentitem(int index) {
        int position = isLooping() ? firstLoopPosition() + index : index;
        viewPager.setCurrentItem(position, false);
    }

    /**
     * Position of the item on show.
     */
    public int getCurrentItem() {
        return toItemPosition(viewPager.getCurrentItem());
    }

    /**
     * Hears page changes, with item positions (setOnPageChangeListener).
     */
    public ConvenientBanner a(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    private int itemCount() {
        return datas == null ? 0 : datas.size();
    }

    private boolean isLooping() {
        return canLoop && itemCount() > 1;
    }

    private int firstLoopPosition() {
        return LOOP_FACTOR / 2 * itemCount();
    }

    private int toItemPosition(int pagerPosition) {
        int count = itemCount();
        return count == 0 ? 0 : pagerPosition % count;
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? itemCount() * LOOP_FACTOR : itemCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            int itemPosition = toItemPosition(position);
            com.bigkoo.convenientbanner.b.b<T> holder = (com.bigkoo.convenientbanner.b.b<T>) holderCreator.a();
            View view = holder.a(container.getContext());
            holder.a(container.getContext(), itemPosition, datas.get(itemPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
