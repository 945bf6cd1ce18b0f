/*
 * Carries one live wallpaper's detail. info holds a single InfoBean with the id, title, thumb and
 * video address, a size string, the share text and link, and the collected flag. Values are set
 * after parsing and read back through the getters; nothing here validates or converts them.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 动态壁纸详情（dynamic/show）；iscollect 为 "1" 表示已收藏。
 */
public class LiveWallpagerDetailData extends BaseData {

	private static final long serialVersionUID = -1655700603199192765L;

	private InfoBean info;

	public InfoBean getInfo() {
		return info;
	}

	public void setInfo(InfoBean info) {
		this.info = info;
	}

	/**
	 * 一个动态壁纸的详情。
	 */
	public static class InfoBean implements Serializable {

		private static final long serialVersionUID = 1685818537483844441L;

		private int id;
		private String thumb;
		private String title;
		private String shareDes;
		private String shareUrl;
		/**
		 * Kept as a String, so check it with equals, not ==; it is null when it was never set.
		 */
		private String iscollect;
		private String vedio;
		/**
		 * Size is held as text, not a number; any unit or format is whatever the string contains.
		 */
		private String size;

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

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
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

		public String getIscollect() {
			return iscollect;
		}

		public void setIscollect(String iscollect) {
			this.iscollect = iscollect;
		}

		public String getVedio() {
			return vedio;
		}

		public void setVedio(String vedio) {
			this.vedio = vedio;
		}

		public String getSize() {
			return size;
		}

		public void setSize(String size) {
			this.size = size;
		}
	}
}
