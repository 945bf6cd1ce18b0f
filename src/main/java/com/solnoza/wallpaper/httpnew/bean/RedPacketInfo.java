/*
 * Holds a single url string for the red packet code; the getter returns exactly what the setter
 * stored.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 红包口令信息（about/alipwd）。
 */
public class RedPacketInfo implements Serializable {

	private static final long serialVersionUID = -8085293166183692221L;

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
