/*
 * Serializable bean for one special in the list: a numeric id, 0 when unset, and a thumbnail
 * address string.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;

/**
 * 专题列表中的一个专题（special/index）。
 */
public class SpecialInfo implements Serializable {

	private static final long serialVersionUID = -2014902619508120673L;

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
