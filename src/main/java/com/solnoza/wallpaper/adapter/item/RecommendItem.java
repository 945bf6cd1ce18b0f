/*
 * Recommendation feed row that holds one of three payloads: a header, a picture, or a native ad.
 * Each constructor fills exactly one of the three fields and sets a matching type. The getters for
 * the other two payloads return null on that row. A binder must therefore call the getter that
 * matches getItemType, for example getNativeAd only when the type is TYPE_AD (34).
 */
package com.solnoza.wallpaper.adapter.item;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.http.bean.RecommendPictureInfo;
import com.solnoza.wallpaper.httpnew.bean.RecommendHeaderInfo;

public class RecommendItem extends BaseItem {
    public static final int TYPE_HEADER = 112;
    public static final int TYPE_PICTURE = 1131;
    public static final int TYPE_PICTURE_LARGE = 1132;
    public static final int TYPE_PICTURE_SMALL = 1133;
    public static final int TYPE_PICTURE_GRID = 1134;
    public static final int TYPE_PICTURE_FEATURED = 1135;
    public static final int TYPE_AD=34;
    RecommendHeaderInfo headerInfo;
    RecommendPictureInfo pictureInfo;
    NativeADDataRef nativeAd;

    public RecommendItem(RecommendHeaderInfo headerInfo) {
        this.headerInfo = headerInfo;
        itemType = TYPE_HEADER;
    }

    /**
     * Stores whatever type the caller passes, normally one of the TYPE_PICTURE constants. For
     * example, TYPE_PICTURE_GRID gives type 1134, and the adapter then uses the layout registered
     * for 1134.
     */
    public RecommendItem(RecommendPictureInfo pictureInfo, int pictureType) {
        this.pictureInfo = pictureInfo;
        this.itemType = pictureType;
    }

    public RecommendItem(NativeADDataRef nativeAd) {
        this.nativeAd = nativeAd;
        itemType=TYPE_AD;
    }

    public RecommendHeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public RecommendPictureInfo getPictureInfo() {
        return pictureInfo;
    }

    public NativeADDataRef getNativeAd() {
        return nativeAd;
    }
}
