/*
 * Holds one carousel entry as plain fields; only the topic type uses the nested DataBean, and
 * nothing here checks that type and the other fields agree.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 圈子顶部轮播（Userupload/head_figure）；type 为 topic、url 或 app。
 */
public class CircleAdInfo implements Serializable {

	private static final long serialVersionUID = 5682593798161592417L;

	private String imageurl;
	/**
	 * Compared as a string; values other than the three listed are not rejected here.
	 */
	private String type;
	/**
	 * Filled or left null as the reply gives it, whatever the type.
	 */
	private String linkurl;
	private String name;
	/**
	 * Null when the reply has no data object, so callers must check it before reading the topic.
	 */
	private DataBean data;

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * type 为 topic 时指向的话题。
	 */
	public static class DataBean implements Serializable {

		private static final long serialVersionUID = 1243812032888576610L;

		/**
		 * Spelled topid, unlike topicid in CircleInfo; the JSON key has to match this spelling.
		 */
		private int topid;
		private String name;

		public int getTopid() {
			return topid;
		}

		public void setTopid(int topid) {
			this.topid = topid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
