/*
 * Plain serializable carrier of eleven String fields, each with a getter and setter named after
 * the field, underscores included, as in getExpires_in. Every field starts null, and nothing here
 * validates, converts or defaults any value.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;

/**
 * 第三方登录提交给 oauth/oauth 的资料。
 */
public class OauthInfo implements Serializable {

	private static final long serialVersionUID = -432220592569132686L;

	private String openid;
	private String token;
	/**
	 * Kept as a String like every other field, so no numeric parsing or range check happens here.
	 */
	private String expires_in;
	private String nickname;
	private String type;
	private String avatar;
	private String gender;
	private String signature;
	private String devicecode;
	private String version;
	/**
	 * Read and written like the other fields, with no checks; an unset value stays null.
	 */
	private String registration;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getDevicecode() {
		return devicecode;
	}

	public void setDevicecode(String devicecode) {
		this.devicecode = devicecode;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRegistration() {
		return registration;
	}

	public void setRegistration(String registration) {
		this.registration = registration;
	}
}
