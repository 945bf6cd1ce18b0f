/*
 * Holds the personal center counters as plain ints: the dynamic, focus and fans counts and four
 * dot counters. UserInfo extends this class, so a logged-in user object carries these counters
 * alongside its profile fields.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 个人中心计数（user/center）：动态、关注、粉丝数和各类红点。
 */
public class PersonCenterInfo implements Serializable {

	private static final long serialVersionUID = 4096422971018280687L;

	private int dynamic;
	private int focus;
	private int fans;
	/**
	 * Each dot field is an int that reads 0 when never set; nothing here clamps negative values or
	 * caps large ones.
	 */
	private int topic_dot;
	private int msg_dot;
	private int c_msg_dot;
	private int cp_msg_dot;

	public int getDynamic() {
		return dynamic;
	}

	public void setDynamic(int dynamic) {
		this.dynamic = dynamic;
	}

	public int getFocus() {
		return focus;
	}

	public void setFocus(int focus) {
		this.focus = focus;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public int getTopic_dot() {
		return topic_dot;
	}

	public void setTopic_dot(int topic_dot) {
		this.topic_dot = topic_dot;
	}

	public int getMsg_dot() {
		return msg_dot;
	}

	public void setMsg_dot(int msg_dot) {
		this.msg_dot = msg_dot;
	}

	public int getC_msg_dot() {
		return c_msg_dot;
	}

	public void setC_msg_dot(int c_msg_dot) {
		this.c_msg_dot = c_msg_dot;
	}

	public int getCp_msg_dot() {
		return cp_msg_dot;
	}

	public void setCp_msg_dot(int cp_msg_dot) {
		this.cp_msg_dot = cp_msg_dot;
	}
}
