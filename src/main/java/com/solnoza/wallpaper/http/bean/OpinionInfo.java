/*
 * Serializable bean of nine String fields with plain accessors. Three fields have initializers and
 * the other six start null. Setters store what they are given, null included, so a non-null read
 * is only certain until a setter runs.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;

/**
 * 意见反馈提交给 opinion/feedback 的内容；content、picture_id、contact 默认为空串。
 */
public class OpinionInfo implements Serializable {

	private static final long serialVersionUID = 4096422971018280687L;

	/**
	 * Starting at "" means getContent() returns non-null unless setContent(null) was called.
	 */
	private String content = "";
	/**
	 * This field and those through registration have no initializer, so they read null until set.
	 */
	private String models;
	private String network;
	private String system;
	private String introduction;
	private String registration;
	/**
	 * An empty string here means no picture was given; it differs from null only if a setter
	 * stores null.
	 */
	private String picture_id = "";
	private String contact = "";
	private String version;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getModels() {
		return models;
	}

	public void setModels(String models) {
		this.models = models;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getRegistration() {
		return registration;
	}

	public void setRegistration(String registration) {
		this.registration = registration;
	}

	public String getPicture_id() {
		return picture_id;
	}

	public void setPicture_id(String picture_id) {
		this.picture_id = picture_id;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
