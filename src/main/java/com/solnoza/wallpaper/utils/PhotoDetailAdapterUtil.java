/*
 * Builds one page view for a photo detail pager by inflating a layout that holds a zoomable
 * PhotoView and a spinner, starting a Glide load of path2 through GlideUtil, and wiring tap and
 * long-press handlers. The spinner is shown before the load starts and hidden by both callbacks of
 * the request listener, so it disappears on success and on failure alike.
 */
package com.solnoza.wallpaper.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.ybq.android.spinkit.SpinKitView;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 详情展示的Viewpager的Adapter
 */

public class PhotoDetailAdapterUtil {
    public static View getView(final Context context, String path, String path2, boolean isCompass, final View.OnClickListener listener, View.OnLongClickListener longClickLis) {
        // Inflating with a null parent and attachToRoot false returns the unattached root, so the
        // caller must add the returned view to a parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_detail_photo_pager, null, false);
        final PhotoView photo = (PhotoView) view.findViewById(R.id.iv_photo);
        final SpinKitView loadingView = (SpinKitView) view.findViewById(R.id.iv_loading);
        RequestListener requestListener = new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                loadingView.setVisibility(View.GONE);
                // Returning false lets Glide go on with its default failure handling after the
                // spinner is hidden.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                loadingView.setVisibility(View.GONE);
                photo.setImageDrawable(resource);
                // Returning true tells Glide the listener has handled the result, which is why the
                // drawable is set on the photo here explicitly.
                return true;
            }
        };
        loadingView.setVisibility(View.VISIBLE);
        GlideUtil.instance().setDefaultImage(context, path2, photo, UIUtil.getDefaultId(), isCompass, true, requestListener);
        photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // A single tap on the photo is forwarded to the click listener, which may be null.
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        photo.setOnLongClickListener(longClickLis);
        return view;
    }
}
