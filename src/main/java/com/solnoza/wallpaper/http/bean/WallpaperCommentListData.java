/*
 * Envelope whose info is a list of comments; a reply without info leaves the list null rather than
 * empty.
 */
package com.solnoza.wallpaper.http.bean;

import com.solnoza.wallpaper.httpnew.bean.BaseData;

import java.util.List;

/**
 * picture/comments 的返回，info 为评论列表。
 */
public class WallpaperCommentListData extends BaseData {

	private static final long serialVersionUID = -5001940187033882761L;

	private List<WallpaperCommentInfo> info;

	public List<WallpaperCommentInfo> getInfo() {
		return info;
	}

	public void setInfo(List<WallpaperCommentInfo> info) {
		this.info = info;
	}
}
