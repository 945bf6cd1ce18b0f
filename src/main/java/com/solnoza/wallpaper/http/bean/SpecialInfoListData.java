/*
 * Typed response wrapper over BaseData; WallpaperApi.getSpecials passes getInfo() straight to its
 * ResultCallback.
 */
package com.solnoza.wallpaper.http.bean;

import com.solnoza.wallpaper.httpnew.bean.BaseData;

import java.util.List;

/**
 * special/index 的返回，info 为专题列表。
 */
public class SpecialInfoListData extends BaseData {

	private static final long serialVersionUID = 4096422971018280687L;

	private List<SpecialInfo> info;

	public List<SpecialInfo> getInfo() {
		return info;
	}

	public void setInfo(List<SpecialInfo> info) {
		this.info = info;
	}
}
