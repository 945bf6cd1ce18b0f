/*
 * Wraps a WallpaperCommentInfo as a comment row of type 112. A multi-type adapter reads that type
 * to choose the layout and uses the getter to bind the comment.
 */
package com.solnoza.wallpaper.adapter.item;

import com.solnoza.wallpaper.adapter.base.BaseItem;
import com.solnoza.wallpaper.http.bean.WallpaperCommentInfo;

public class WallpaperCommentItem extends BaseItem {
    public static final int TYPE_COMMENT=112;
    WallpaperCommentInfo commentInfo;

    public WallpaperCommentItem(WallpaperCommentInfo commentInfo) {
        this.commentInfo = commentInfo;
        itemType=TYPE_COMMENT;
    }

    public WallpaperCommentInfo getCommentInfo() {
        return commentInfo;
    }
}
