/*
 * Holds one collected item as plain fields; an entry can carry image fields, video fields or both,
 * and nothing here decides which kind it is.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 收藏的壁纸或动态壁纸（Collect/my_collect）；check 只在本地编辑时使用。
 */
public class CollectInfo implements Serializable {

	private static final long serialVersionUID = 4894187757447823045L;

	private int id;
	private String thumb;
	/**
	 * Spelled vedio as the JSON key is; renaming the field would stop it from being filled.
	 */
	private String vedio;
	/**
	 * Filled separately from vedio; either may be null.
	 */
	private String sub_vedio;
	private String title;
	/**
	 * Kept as the string the server sends, not as a number.
	 */
	private String size;
	/**
	 * False after parsing unless the JSON happens to contain a check key; changed only through
	 * setCheck.
	 */
	private boolean check;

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

	public String getVedio() {
		return vedio;
	}

	public void setVedio(String vedio) {
		this.vedio = vedio;
	}

	public String getSub_vedio() {
		return sub_vedio;
	}

	public void setSub_vedio(String sub_vedio) {
		this.sub_vedio = sub_vedio;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
