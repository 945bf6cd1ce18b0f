/*
 * Response envelope for picture/comment; status and msg come from BaseData, and info maps to one
 * SplshpictureInfo.
 */
package com.solnoza.wallpaper.http.bean;

import com.solnoza.wallpaper.httpnew.bean.BaseData;

/**
 * picture/comment 的返回。
 */
public class SplshpictureData extends BaseData {

	private static final long serialVersionUID = 2163576870993783802L;

	private SplshpictureInfo info;

	public SplshpictureInfo getInfo() {
		return info;
	}

	public void setInfo(SplshpictureInfo info) {
		this.info = info;
	}
}
