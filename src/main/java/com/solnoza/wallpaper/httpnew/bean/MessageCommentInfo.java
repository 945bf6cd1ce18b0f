/*
 * Describes one comment notification: who wrote it (userid, nickname, avatar), the comment text,
 * its ctime, an action value and a topicUrl link. It is a plain serializable holder with no logic,
 * and each getter returns exactly what the matching setter stored.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 评论消息（user/msg_notification type=comment）。
 */
public class MessageCommentInfo implements Serializable {

	private static final long serialVersionUID = 7575262484702459509L;

	/**
	 * id and userid are distinct int fields that read 0 when never set.
	 */
	private int id;
	private int userid;
	private String avatar;
	private String nickname;
	private String topicUrl;
	private String content;
	/**
	 * ctime is kept as a String, so sorting or comparing times requires parsing first.
	 */
	private String ctime;
	private String action;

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

	public String getTopicUrl() {
		return topicUrl;
	}

	public void setTopicUrl(String topicUrl) {
		this.topicUrl = topicUrl;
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

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
