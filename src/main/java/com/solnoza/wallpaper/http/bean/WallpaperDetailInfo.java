/*
 * Pure data holder with getters and setters only. No field is validated or derived, so any checks
 * on next, iscollect or the picture list are left to callers. The nested PictureurlsBean holds two
 * address strings per picture.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 壁纸详情（picture/show）：一组图片、收藏状态、分享信息，next 是同一来源里下一组的 id。
 */
public class WallpaperDetailInfo implements Serializable {

	private static final long serialVersionUID = -4920997412150326595L;

	private int id;
	private String title;
	/**
	 * An int, so a missing key reads as 0; nothing here checks whether a following group exists.
	 */
	private int next;
	/**
	 * Numeric flag kept as an int to match the JSON; absent means 0.
	 */
	private int iscollect;
	private String shareDes;
	private String shareUrl;
	/**
	 * Keeps the order of the JSON array; null when the key is missing.
	 */
	private List<PictureurlsBean> pictureurls;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getNext() {
		return next;
	}

	public void setNext(int next) {
		this.next = next;
	}

	public int getIscollect() {
		return iscollect;
	}

	public void setIscollect(int iscollect) {
		this.iscollect = iscollect;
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

	public List<PictureurlsBean> getPictureurls() {
		return pictureurls;
	}

	public void setPictureurls(List<PictureurlsBean> pictureurls) {
		this.pictureurls = pictureurls;
	}

	/**
	 * 组里的一张图：url 预览用，downurl 下载和设壁纸用。
	 */
	public static class PictureurlsBean implements Serializable {

		private static final long serialVersionUID = 3013835921522049056L;

		private String url;
		/**
		 * May differ from url; callers pick which one to load.
		 */
		private String downurl;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getDownurl() {
			return downurl;
		}

		public void setDownurl(String downurl) {
			this.downurl = downurl;
		}
	}
}
