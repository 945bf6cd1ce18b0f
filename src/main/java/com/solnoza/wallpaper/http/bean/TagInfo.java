/*
 * Plain serializable holder with getters and setters only and no validation. The nested
 * PiclistBean entries each pair an int picture id with a thumbnail string.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 标签详情（tag/show）：标签资料、是否已关注、分享信息和一页图片。
 */
public class TagInfo implements Serializable {

	private static final long serialVersionUID = 1243812032888576610L;

	/**
	 * An int, so a reply without this key leaves it at 0.
	 */
	private int tagid;
	private String name;
	/**
	 * Kept as an int to mirror the numeric JSON value rather than a boolean; a missing key reads
	 * as 0.
	 */
	private int isfocus;
	private String shareDes;
	private String shareUrl;
	/**
	 * Null, not empty, when the reply has no piclist, so callers must check before iterating.
	 */
	private List<PiclistBean> piclist;

	public int getTagid() {
		return tagid;
	}

	public void setTagid(int tagid) {
		this.tagid = tagid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIsfocus() {
		return isfocus;
	}

	public void setIsfocus(int isfocus) {
		this.isfocus = isfocus;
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

	public List<PiclistBean> getPiclist() {
		return piclist;
	}

	public void setPiclist(List<PiclistBean> piclist) {
		this.piclist = piclist;
	}

	/**
	 * 标签下的一张壁纸。
	 */
	public static class PiclistBean implements Serializable {

		private static final long serialVersionUID = -2682193390690651416L;

		private int id;
		/**
		 * Stored exactly as the server sends it; nothing here checks or rewrites it.
		 */
		private String thumb;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}
	}
}
