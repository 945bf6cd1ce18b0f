/*
 * Wraps a user's home page. info is one InfoBean holding the profile shown at the top (banner,
 * avatar, sex, nickname, signature), the counts total, focus and fans, the is_focus flag, share
 * text and link, and two image lists, piclist and thumbs. Everything is stored as given; nothing
 * checks that the two lists line up or that the counts match their lengths.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人主页（Userupload/homepage）。
 */
public class PersonCircleData extends BaseData {

	private static final long serialVersionUID = -710163462557489957L;

	private InfoBean info;

	public InfoBean getInfo() {
		return info;
	}

	public void setInfo(InfoBean info) {
		this.info = info;
	}

	/**
	 * 主页资料及其晒图。
	 */
	public static class InfoBean implements Serializable {

		private static final long serialVersionUID = 4153147829402973055L;

		private String banner;
		private String avatar;
		/**
		 * sex and is_focus are plain ints that read 0 when never set, so a real 0 cannot be told
		 * apart from an absent value.
		 */
		private int sex;
		private String nickname;
		private String signature;
		private int is_focus;
		/**
		 * total is kept separately from piclist, so total and piclist.size() can differ.
		 */
		private int total;
		private int focus;
		private int fans;
		private String shareDes;
		private String shareUrl;
		/**
		 * Both lists are returned as the stored references, not copies, and are null until set;
		 * null-check them before iterating.
		 */
		private List<String> piclist;
		private List<String> thumbs;

		public String getBanner() {
			return banner;
		}

		public void setBanner(String banner) {
			this.banner = banner;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public int getSex() {
			return sex;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getSignature() {
			return signature;
		}

		public void setSignature(String signature) {
			this.signature = signature;
		}

		public int getIs_focus() {
			return is_focus;
		}

		public void setIs_focus(int is_focus) {
			this.is_focus = is_focus;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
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

		public String getShareDes() {
			return shareDes;
		}

		public void setShareDes(String shareDes) {
			this.shareDes = shareDes;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}

		public List<String> getPiclist() {
			return piclist;
		}

		public void setPiclist(List<String> piclist) {
			this.piclist = piclist;
		}

		public List<String> getThumbs() {
			return thumbs;
		}

		public void setThumbs(List<String> thumbs) {
			this.thumbs = thumbs;
		}
	}
}
