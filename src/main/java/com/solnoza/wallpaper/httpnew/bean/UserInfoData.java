/*
 * Wraps one UserInfo in info; getInfo returns null until setInfo is called.
 */
package com.solnoza.wallpaper.httpnew.bean;

/**
 * user/login、oauth/oauth 的返回，info 为登录用户。
 */
public class UserInfoData extends BaseData {

	private static final long serialVersionUID = -432220592569132686L;

	private UserInfo info;

	public UserInfo getInfo() {
		return info;
	}

	public void setInfo(UserInfo info) {
		this.info = info;
	}
}
