/*
 * Typed response wrapper over BaseData; WallpaperApi.getRecommendPictures hands getInfo() to its
 * callback as is, null included.
 */
package com.solnoza.wallpaper.http.bean;

import com.solnoza.wallpaper.httpnew.bean.BaseData;

import java.util.List;

/**
 * picture/recommend 的返回，info 为推荐的壁纸组列表。
 */
public class RecommendPictureListData extends BaseData {

	private static final long serialVersionUID = -2291710290920858852L;

	private List<RecommendPictureInfo> info;

	public List<RecommendPictureInfo> getInfo() {
		return info;
	}

	public void setInfo(List<RecommendPictureInfo> info) {
		this.info = info;
	}
}
