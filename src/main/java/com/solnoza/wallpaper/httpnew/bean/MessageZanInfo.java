/*
 * Describes one like notification: the liker's userid, nickname and avatar, a thumb image and a
 * timestamps value. It is a plain serializable holder with a getter and setter per field and no
 * logic.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 点赞消息（user/msg_notification type=praise）。
 */
public class MessageZanInfo implements Serializable {

	private static final long serialVersionUID = -570661915118376688L;

	private int id;
	private int userid;
	private String avatar;
	private String nickname;
	private String thumb;
	/**
	 * timestamps is a String, not a number, so it must be parsed before times can be compared.
	 */
	private String timestamps;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTimestamps() {
		return timestamps;
	}

	public void setTimestamps(String timestamps) {
		this.timestamps = timestamps;
	}
}
