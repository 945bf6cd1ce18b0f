/*
 * Holds one topic: two ids (id and topid), title, description, thumb and the int fields topic_dot
 * and is_create. It can be built empty and filled by setters, or built with just a topid and a
 * title.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 话题。
 */
public class TopicInfo implements Serializable {

	private static final long serialVersionUID = 3013835921522049056L;

	private int id;
	private int topid;
	private String title;
	private String description;
	private String thumb;
	private int topic_dot;
	private int is_create;

	public TopicInfo() {
	}

	/**
	 * Sets only topid and title. id, topic_dot and is_create stay 0, and description and thumb
	 * stay null; for example, new TopicInfo(5, "sea") gives getId() 0 and getTopid() 5.
	 */
	public TopicInfo(int topid, String title) {
		this.topid = topid;
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTopid() {
		return topid;
	}

	public void setTopid(int topid) {
		this.topid = topid;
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

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public int getTopic_dot() {
		return topic_dot;
	}

	public void setTopic_dot(int topic_dot) {
		this.topic_dot = topic_dot;
	}

	public int getIs_create() {
		return is_create;
	}

	public void setIs_create(int is_create) {
		this.is_create = is_create;
	}
}
