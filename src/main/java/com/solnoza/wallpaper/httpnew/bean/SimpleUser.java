/*
 * Holds one user row for the follow and fan lists: userid, avatar, nickname and an is_foucs int,
 * with plain getters and setters.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 用户列表中的一项（关注、粉丝）。
 */
public class SimpleUser implements Serializable {

	private static final long serialVersionUID = -5001940187033882761L;

	private int userid;
	private String avatar;
	private String nickname;
	/**
	 * An int flag that reads 0 when never set; its getter and setter keep the name is_foucs as
	 * spelled.
	 */
	private int is_foucs;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getIs_foucs() {
		return is_foucs;
	}

	public void setIs_foucs(int is_foucs) {
		this.is_foucs = is_foucs;
	}
}
