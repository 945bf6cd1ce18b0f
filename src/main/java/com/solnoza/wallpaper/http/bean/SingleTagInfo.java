/*
 * Serializable bean pairing a tag string with a thumbnail address string, both null until set.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;

/**
 * 热门标签（tag/hot）。
 */
public class SingleTagInfo implements Serializable {

	private static final long serialVersionUID = -8065889033982777258L;

	private String tag;
	private String thumb;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
