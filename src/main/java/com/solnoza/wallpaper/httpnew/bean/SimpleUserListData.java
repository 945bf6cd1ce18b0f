/*
 * Holds a list of SimpleUser rows in info; the getter returns the stored list itself, which is
 * null until set.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.util.List;

/**
 * 用户列表的返回，info 为 SimpleUser 列表。
 */
public class SimpleUserListData extends BaseData {

	private static final long serialVersionUID = 2163576870993783802L;

	private List<SimpleUser> info;

	public List<SimpleUser> getInfo() {
		return info;
	}

	public void setInfo(List<SimpleUser> info) {
		this.info = info;
	}
}
