/*
 * Holds one comment and, through replyList, its replies as the same type, so a tree of comments
 * maps onto nested instances. Every field is kept as sent, with no validation or counting.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 晒图评论，replyList 是它的回复。
 */
public class CommentInfo implements Serializable {

	private static final long serialVersionUID = -8065889033982777258L;

	/**
	 * Int ids; a missing key reads as 0.
	 */
	private int id;
	private int userid;
	private String nickname;
	private String iconUrl;
	private String content;
	private String ctime;
	/**
	 * Int flag as sent, not a boolean; absent means 0.
	 */
	private int is_praise;
	private int praise_num;
	/**
	 * A count from the server, kept apart from replyList, whose size may differ.
	 */
	private int reply_num;
	/**
	 * Null when the reply omits it.
	 */
	private String be_answered_nickname;
	/**
	 * Same type as the parent, so replies may themselves carry replies; null when the key is
	 * missing.
	 */
	private List<CommentInfo> replyList;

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

	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

	public int getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(int praise_num) {
		this.praise_num = praise_num;
	}

	public int getReply_num() {
		return reply_num;
	}

	public void setReply_num(int reply_num) {
		this.reply_num = reply_num;
	}

	public String getBe_answered_nickname() {
		return be_answered_nickname;
	}

	public void setBe_answered_nickname(String be_answered_nickname) {
		this.be_answered_nickname = be_answered_nickname;
	}

	public List<CommentInfo> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<CommentInfo> replyList) {
		this.replyList = replyList;
	}
}
