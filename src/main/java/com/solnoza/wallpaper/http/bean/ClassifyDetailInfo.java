/*
 * Serializable bean for one wallpaper in a category list: a numeric id, 0 when unset, and a
 * thumbnail address string.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;

/**
 * 分类里的一张壁纸（picture/classify_list）。
 */
public class ClassifyDetailInfo implements Serializable {

	private static final long serialVersionUID = 4894187757447823045L;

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
