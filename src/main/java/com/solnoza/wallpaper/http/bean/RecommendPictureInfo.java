/*
 * Serializable bean for one recommended group: a numeric id, a title, a list of plain tag strings
 * and a list of nested PictureurlsBean items that each hold one url. Both lists stay null until
 * set, and the id is 0 when unset.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐页的一组壁纸（picture/recommend）。
 */
public class RecommendPictureInfo implements Serializable {

	/**
	 * Same value as ClassifyDetailListData, which is harmless because each class's
	 * serialVersionUID is checked on its own.
	 */
	private static final long serialVersionUID = -2165204798973414892L;

	private int id;
	private String title;
	/**
	 * Plain strings, not objects, so a tag carries only its text.
	 */
	private List<String> tags;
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

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public List<PictureurlsBean> getPictureurls() {
		return pictureurls;
	}

	public void setPictureurls(List<PictureurlsBean> pictureurls) {
		this.pictureurls = pictureurls;
	}

	/**
	 * 组里的一张图。
	 */
	public static class PictureurlsBean implements Serializable {

		private static final long serialVersionUID = -8085293166183692221L;

		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
