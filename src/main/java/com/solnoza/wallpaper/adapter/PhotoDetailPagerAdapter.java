/*
 * Backs a ViewPager of image pages built from a list of URLs and asks a listener for more when the
 * user pages near the end. instantiateItem builds each page through PhotoDetailAdapterUtil and
 * adds it to the container, and destroyItem removes it. isViewFromObject compares by identity
 * because the page view itself is the key object. The loading flag keeps to one load-more request
 * at a time.
 */
package com.solnoza.wallpaper.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.utils.PhotoDetailAdapterUtil;

import java.util.Collections;
import java.util.List;

public class PhotoDetailPagerAdapter extends PagerAdapter {

    /**
     * Sets how many trailing pages trigger a load. With 10 images, instantiating position 8 or 9
     * fires onLoadMore.
     */
    private static int preloadCount = 2;

    private List<String> imageUrls;
    private Context context;
    private OnPhotoClickListener clickListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Set when a load-more request fires and cleared only by addImages; setImages and addImage
     * leave it unchanged.
     */
    private boolean loading = false;
    private boolean loadMoreEnabled = true;

    public PhotoDetailPagerAdapter(Context context) {
        this.context = context;
        imageUrls = Collections.EMPTY_LIST;
    }

    public PhotoDetailPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.imageUrls = urls;
    }

    public void setImages(List<String> images) {
        this.imageUrls = images;
        notifyDataSetChanged();
    }

    public void addImages(List<String> images) {
        imageUrls.addAll(images);
        notifyDataSetChanged();
        loading = false;
    }

    public void addImage(String url) {
        imageUrls.add(url);
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // request more images when nearing the end of the list
        if (loadMoreListener != null && position >= (imageUrls.size() - preloadCount) && !loading && loadMoreEnabled) {
            // Set before calling the listener so that a page instantiated during the callback
            // cannot fire a second request.
            loading = true;
            loadMoreListener.onLoadMore();
        }
        // For an in-range position the modulo returns the position itself. Taps go through
        // DebouncedClickListener before reaching the photo click listener.
        View view = PhotoDetailAdapterUtil.getView(context, null, imageUrls.get(position % imageUrls.size()), true, new DebouncedClickListener() {
            @Override
            public void onClick1(View v) {
                if (clickListener != null)
                    clickListener.onPhotoClick();
            }
        }, null);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public String getImage(int position) {
        // Returns null for positions at or past the end instead of throwing; other positions go
        // straight to the list.
        return position >= imageUrls.size() ? null : imageUrls.get(position);
    }

    public void setClickListener(OnPhotoClickListener listener) {
        clickListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
