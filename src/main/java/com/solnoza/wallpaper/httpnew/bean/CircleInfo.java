/*
 * Holds one shared-picture post in a list as plain fields with getters and setters only. Compared
 * with CircleDetailData.InfoBean it adds is_hot and title and has no comments or share data; no
 * field is validated or derived.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子里的一条晒图。
 */
public class CircleInfo implements Serializable {

	private static final long serialVersionUID = -2682193390690651416L;

	/**
	 * Int ids; a missing key reads as 0.
	 */
	private int id;
	private int userid;
	private String avatar;
	private String nickname;
	/**
	 * Int flag as sent; absent means 0.
	 */
	private int is_hot;
	/**
	 * Spelled is_foucs to match the JSON key; the same spelling appears in CircleDetailData.
	 */
	private int is_foucs;
	private int is_praise;
	/**
	 * Counters are stored as sent; nothing here changes them when a user praises or comments.
	 */
	private int praise_num;
	private int comment_total;
	/**
	 * Both t_title and title exist; they are filled independently from their own keys.
	 */
	private String t_title;
	private int topicid;
	private String title;
	private String description;
	private String inputtime;
	/**
	 * thumb is one string, while thumbs and pictureurls are separate lists that are null when
	 * missing.
	 */
	private String thumb;
	private List<String> thumbs;
	private List<String> pictureurls;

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

	public int getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(int is_hot) {
		this.is_hot = is_hot;
	}

	public int getIs_foucs() {
		return is_foucs;
	}

	public void setIs_foucs(int is_foucs) {
		this.is_foucs = is_foucs;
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

	public int getComment_total() {
		return comment_total;
	}

	public void setComment_total(int comment_total) {
		this.comment_total = comment_total;
	}

	public String getT_title() {
		return t_title;
	}

	public void setT_title(String t_title) {
		this.t_title = t_title;
	}

	public int getTopicid() {
		return topicid;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getInputtime() {
		return inputtime;
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public List<String> getThumbs() {
		return thumbs;
	}

	public void setThumbs(List<String> thumbs) {
		this.thumbs = thumbs;
	}

	public List<String> getPictureurls() {
		return pictureurls;
	}

	public void setPictureurls(List<String> pictureurls) {
		this.pictureurls = pictureurls;
	}
}
