/*
 * Typed wrapper over BaseData holding one detail object; WallpaperApi.getSpecialDetail forwards
 * getInfo() unchanged.
 */
package com.solnoza.wallpaper.http.bean;

import com.solnoza.wallpaper.httpnew.bean.BaseData;

/**
 * special/show 的返回，info 为专题详情。
 */
public class SpecialDetailData extends BaseData {

	private static final long serialVersionUID = -8085293166183692221L;

	private SpecialDetailInfo info;

	public SpecialDetailInfo getInfo() {
		return info;
	}

	public void setInfo(SpecialDetailInfo info) {
		this.info = info;
	}
}
