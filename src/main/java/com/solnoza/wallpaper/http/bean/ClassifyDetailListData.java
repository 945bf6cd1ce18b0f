/*
 * Typed response wrapper over BaseData; WallpaperApi.getClassifyDetails passes getInfo() straight
 * to its ResultCallback, so a null list reaches callers unchanged.
 */
package com.solnoza.wallpaper.http.bean;

import com.solnoza.wallpaper.httpnew.bean.BaseData;

import java.util.List;

/**
 * picture/classify_list 的返回，info 为分类下的壁纸列表。
 */
public class ClassifyDetailListData extends BaseData {

	private static final long serialVersionUID = -2165204798973414892L;

	private List<ClassifyDetailInfo> info;

	public List<ClassifyDetailInfo> getInfo() {
		return info;
	}

	public void setInfo(List<ClassifyDetailInfo> info) {
		this.info = info;
	}
}
