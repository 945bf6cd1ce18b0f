/*
 * Holds either a search wallpaper or a banner ad as one list row; each constructor sets the
 * matching type code and leaves the other payload null, so readers check the type before touching
 * a field.
 */
package com.solnoza.wallpaper.adapter.item;

import android.support.annotation.IntDef;

import com.dl7.recycler.entity.MultiItemEntity;
import com.solnoza.wallpaper.api.bean.BannerInfo;
import com.solnoza.wallpaper.api.bean.SearchWallpaperInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WallpaperAdItem extends MultiItemEntity {

    public static final int ITEM_WALLPAPER = 1;// 壁纸
    public static final int ITEM_AD = 1638;// 广告

    /**
     * Null when the item was built from a BannerInfo.
     */
    public final SearchWallpaperInfo wallpaperInfo;
    /**
     * Null when the item was built from a SearchWallpaperInfo.
     */
    public final BannerInfo bannerInfo;

    @IntDef({ITEM_WALLPAPER,ITEM_AD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdItemType {}

    public WallpaperAdItem(SearchWallpaperInfo wallpaperInfo) {
        super(ITEM_WALLPAPER);
        this.wallpaperInfo = wallpaperInfo;
        this.bannerInfo = null;
    }

    public WallpaperAdItem(BannerInfo bannerInfo) {
        super(ITEM_AD);
        this.bannerInfo = bannerInfo;
        this.wallpaperInfo = null;
    }

    /**
     * Changing the type later does not swap the payloads, since both fields are final.
     */
    @Override
    public void setItemType(@AdItemType int itemType) {
        super.setItemType(itemType);
    }
}
