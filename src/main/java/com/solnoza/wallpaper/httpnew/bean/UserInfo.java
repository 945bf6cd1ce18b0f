/*
 * Holds the logged-in user's profile and session: userid, token, username, nickname, avatar,
 * banner, sex, age, signature, mobile, bind and loginType. Because it extends PersonCenterInfo,
 * the same object also carries the center counters and dots, so the profile and those counters are
 * updated through one instance.
 */
package com.solnoza.wallpaper.httpnew.bean;

/**
 * 登录用户（user/login、oauth/oauth 返回的 info），整体存到 SharePHelper，故可序列化；
 * 个人中心的计数与红点（PersonCenterInfo）也记在它上面。
 */
public class UserInfo extends PersonCenterInfo {

	/**
	 * Each class in the hierarchy has its own serialVersionUID; changing this one stops objects
	 * stored before the change from being read back.
	 */
	private static final long serialVersionUID = -2291710290920858852L;

	private int userid;
	private String token;
	private String username;
	private String nickname;
	private String avatar;
	private String banner;
	private int sex;
	private int age;
	private String signature;
	private String mobile;
	private int bind;
	private int loginType;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getBind() {
		return bind;
	}

	public void setBind(int bind) {
		this.bind = bind;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	/**
	 * 是否手机号登录（loginType 为 0；1 QQ、2 微信、3 新浪）。
	 */
	public boolean isPhoneLogin() {
		// Because loginType defaults to 0, an object whose loginType was never set reports true
		// here; with loginType 2 it returns false.
		return loginType == 0;
	}
}
