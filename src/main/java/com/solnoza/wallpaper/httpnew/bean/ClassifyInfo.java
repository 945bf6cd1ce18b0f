/*
 * Holds one category entry: an int id, a display name and a thumbnail string, with no logic.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 壁纸分类（picture/index_choice 及分类页）。
 */
public class ClassifyInfo implements Serializable {

	private static final long serialVersionUID = -8123882853127048683L;

	/**
	 * An int, so a missing key reads as 0.
	 */
	private int linkageid;
	private String name;
	private String thumb;

	public int getLinkageid() {
		return linkageid;
	}

	public void setLinkageid(int linkageid) {
		this.linkageid = linkageid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
