/*
 * Serializable bean for one special: id, title, thumbnail, description, a follow flag, sharing
 * texts and a list of nested ListBean wallpapers. Scalars default to 0 and the strings and list to
 * null until set. Only the page requested from WallpaperApi.getSpecialDetail is held; later pages
 * need another call with the next page number.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题详情（special/show）：专题资料、是否已关注、分享信息和一页壁纸。
 */
public class SpecialDetailInfo implements Serializable {

	private static final long serialVersionUID = 2163576870993783802L;

	private int id;
	private String title;
	private String thumb;
	private String description;
	/**
	 * A plain int flag rather than a boolean, 0 when absent from the response.
	 */
	private int isfocus;
	private String shareDes;
	private String shareUrl;
	/**
	 * Null until set; it holds only the wallpapers of one requested page, not the whole special.
	 */
	private List<ListBean> list;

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

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * 专题里的一张壁纸。
	 */
	public static class ListBean implements Serializable {

		/**
		 * Same shape as SearchResultInfo.ListBean but a separate type, so lists of the two are not
		 * interchangeable.
		 */
		private static final long serialVersionUID = -5001940187033882761L;

		private int id;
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
