/*
 * Serializable holder for a single image URL string, read and written through one getter and
 * setter pair.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;

/**
 * 上传头像/主页背景成功后的图片地址（user/upload_avatar、user/upload_banner 的 info）。
 */
public class AvatarModifySuccessInfo implements Serializable {

	private static final long serialVersionUID = -2291710290920858852L;

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
