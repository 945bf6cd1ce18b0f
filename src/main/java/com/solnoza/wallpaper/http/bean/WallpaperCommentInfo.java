/*
 * Holds one comment's author nickname, avatar address, text and time, all kept as strings with no
 * parsing or checks.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;

/**
 * 壁纸的一条评论（picture/comments）。
 */
public class WallpaperCommentInfo implements Serializable {

	private static final long serialVersionUID = 5682593798161592417L;

	private String nickname;
	private String iconUrl;
	private String content;
	/**
	 * Raw time string from the reply; it is never turned into a date here.
	 */
	private String ctime;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
}
