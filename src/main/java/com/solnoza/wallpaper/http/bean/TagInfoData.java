/*
 * Envelope for tag/show; status and msg come from BaseData, and info maps to one TagInfo.
 */
package com.solnoza.wallpaper.http.bean;

import com.solnoza.wallpaper.httpnew.bean.BaseData;

/**
 * tag/show 的返回，info 为标签详情。
 */
public class TagInfoData extends BaseData {

	private static final long serialVersionUID = -2014902619508120673L;

	private TagInfo info;

	public TagInfo getInfo() {
		return info;
	}

	public void setInfo(TagInfo info) {
		this.info = info;
	}
}
