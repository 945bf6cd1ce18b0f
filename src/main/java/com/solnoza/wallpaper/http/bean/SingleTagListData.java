/*
 * Typed response wrapper over BaseData; WallpaperApi.getHotTags forwards getInfo() as is to its
 * callback.
 */
package com.solnoza.wallpaper.http.bean;

import com.solnoza.wallpaper.httpnew.bean.BaseData;

import java.util.List;

/**
 * tag/hot 的返回，info 为热门标签列表。
 */
public class SingleTagListData extends BaseData {

	private static final long serialVersionUID = -8123882853127048683L;

	private List<SingleTagInfo> info;

	public List<SingleTagInfo> getInfo() {
		return info;
	}

	public void setInfo(List<SingleTagInfo> info) {
		this.info = info;
	}
}
