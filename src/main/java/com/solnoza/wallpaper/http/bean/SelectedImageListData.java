/*
 * Typed response wrapper over BaseData; WallpaperApi.getChoiceImages passes getInfo() unchanged to
 * its ResultCallback.
 */
package com.solnoza.wallpaper.http.bean;

import com.solnoza.wallpaper.httpnew.bean.BaseData;

import java.util.List;

/**
 * picture/selected 的返回，info 为精选壁纸列表。
 */
public class SelectedImageListData extends BaseData {

	private static final long serialVersionUID = -432220592569132686L;

	private List<SelectedImageInfo> info;

	public List<SelectedImageInfo> getInfo() {
		return info;
	}

	public void setInfo(List<SelectedImageInfo> info) {
		this.info = info;
	}
}
