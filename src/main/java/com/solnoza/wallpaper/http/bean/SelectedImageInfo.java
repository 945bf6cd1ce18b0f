/*
 * Serializable bean for one selected wallpaper: a numeric id, 0 when unset, and a thumbnail
 * address string.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;

/**
 * 精选里的一张壁纸（picture/selected）。
 */
public class SelectedImageInfo implements Serializable {

	private static final long serialVersionUID = -8123882853127048683L;

	private int id;
	private String thumb;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
