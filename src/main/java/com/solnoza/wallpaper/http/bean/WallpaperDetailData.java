/*
 * Envelope for picture/show; status and msg come from BaseData, and info maps to one
 * WallpaperDetailInfo.
 */
package com.solnoza.wallpaper.http.bean;

import com.solnoza.wallpaper.httpnew.bean.BaseData;

/**
 * picture/show 的返回，info 为壁纸详情。
 */
public class WallpaperDetailData extends BaseData {

	private static final long serialVersionUID = 4894187757447823045L;

	private WallpaperDetailInfo info;

	public WallpaperDetailInfo getInfo() {
		return info;
	}

	public void setInfo(WallpaperDetailInfo info) {
		this.info = info;
	}
}
