/*
 * Shows a wallpaper preview from an image URL passed in the fragment arguments. initView reads the
 * URL, a layout type and the screen width. initData then sizes the preview views from that width,
 * loads the image with Glide and reveals the matching frames. Type 0 fills the first frame and
 * type 1 the second, and type 2 fills both at a smaller width. Fields are bound through the
 * annotated view ids before these hooks use them.
 */
package com.solnoza.wallpaper.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.base.BaseFragment;
import com.solnoza.wallpaper.utils.SystemUtils;
import com.solnoza.wallpaper.utils.UIUtil;

public class SetWallpaperFragment extends BaseFragment {


    @BindView(R.id.fragment_setwallpaper_image1)
    ImageView fragmentSetwallpaperImage1;
    @BindView(R.id.fragment_setwallpaper_image2)
    ImageView fragmentSetwallpaperImage2;
    @BindView(R.id.fragment_setwallpaper_spce)
    View fragmentSetwallpaperSpce;
    @BindView(R.id.fragment_setwallpaper_image1_layout)
    FrameLayout fragmentSetwallpaperImage1Layout;
    @BindView(R.id.fragment_setwallpaper_image2_layout)
    FrameLayout fragmentSetwallpaperImage2Layout;
    @BindView(R.id.fragment_setwallpaper_image1_f)
    ImageView fragmentSetwallpaperImage1F;
    @BindView(R.id.fragment_setwallpaper_image2_f)
    ImageView fragmentSetwallpaperImage2F;
    /**
     * Only "imageUrl" and "type" are read from the arguments, so a caller must set both keys.
     */
    String imageUrl;

    int imageType;

    /**
     * Cached pixel width that initData scales, so initView must run first.
     */
    int screenWidth;

    int imageWidth;

    int imageHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setwallpaper;
    }

    @Override
    protected void initView() {
        // getArguments is dereferenced directly, so the fragment must be created with a Bundle or
        // this line throws NullPointerException.
        Bundle bundle = getArguments();
        imageUrl = bundle.getString("imageUrl");
        imageType = bundle.getInt("type");
        screenWidth = SystemUtils.getScreenWidth(getContext());
    }

    @Override
    protected void initData() {

        // Preview size is derived from the screen width; type 2 shows both previews side by side
        switch (imageType) {
            case 0:
                // With a 1080 px screen, 1080 * 0.7 gives 756 and 756 * 1.7 gives 1285.2, which
                // truncates to 1285.
                imageWidth = (int) (screenWidth * 0.7);
                imageHeight = (int) (imageWidth * 1.7);
                fragmentSetwallpaperImage1.getLayoutParams().width = imageWidth;
                fragmentSetwallpaperImage1.getLayoutParams().height = imageHeight;
                // The overlay image gets the same size as the preview so the two stack exactly
                // inside the frame.
                fragmentSetwallpaperImage1F.getLayoutParams().width = imageWidth;
                fragmentSetwallpaperImage1F.getLayoutParams().height = imageHeight;

                // With no disk caching the bitmap is fetched again on each visit, and the
                // placeholder stays until it arrives.
                Glide.with(this)
                        .load(imageUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(UIUtil.getDefaultId())
                        .into(fragmentSetwallpaperImage1);
                fragmentSetwallpaperImage1Layout.setVisibility(View.VISIBLE);

                break;
            case 1:
                imageWidth = (int) (screenWidth * 0.7);
                imageHeight = (int) (imageWidth * 1.7);

                fragmentSetwallpaperImage2.getLayoutParams().width = imageWidth;
                fragmentSetwallpaperImage2.getLayoutParams().height = imageHeight;
                fragmentSetwallpaperImage2F.getLayoutParams().width = imageWidth;
                fragmentSetwallpaperImage2F.getLayoutParams().height = imageHeight;


                Glide.with(this)
                        .load(imageUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(UIUtil.getDefaultId())
                        .into(fragmentSetwallpaperImage2);
                fragmentSetwallpaperImage2Layout.setVisibility(View.VISIBLE);

                break;
            case 2:
                // At 1080 px, 1080 * 0.45 gives 486 and 486 * 1.7 gives 826.2, which truncates to
                // 826, so two previews and the spacer fit across the screen.
                imageWidth = (int) (screenWidth * 0.45);
                imageHeight = (int) (imageWidth * 1.7);
                fragmentSetwallpaperImage1.getLayoutParams().width = imageWidth;
                fragmentSetwallpaperImage1.getLayoutParams().height = imageHeight;
                fragmentSetwallpaperImage2.getLayoutParams().width = imageWidth;
                fragmentSetwallpaperImage2.getLayoutParams().height = imageHeight;
                fragmentSetwallpaperImage1F.getLayoutParams().width = imageWidth;
                fragmentSetwallpaperImage1F.getLayoutParams().height = imageHeight;
                fragmentSetwallpaperImage2F.getLayoutParams().width = imageWidth;
                fragmentSetwallpaperImage2F.getLayoutParams().height = imageHeight;

                Glide.with(this)
                        .load(imageUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(UIUtil.getDefaultId())
                        .into(fragmentSetwallpaperImage1);
                fragmentSetwallpaperImage1Layout.setVisibility(View.VISIBLE);

                Glide.with(this)
                        .load(imageUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(UIUtil.getDefaultId())
                        .into(fragmentSetwallpaperImage2);
                fragmentSetwallpaperImage2Layout.setVisibility(View.VISIBLE);
                // Only the two-up case shows the spacer between the frames. Any type other than 0,
                // 1 or 2 sizes and loads nothing.
                fragmentSetwallpaperSpce.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initListener() {

    }
}
