/*
 * Holds the response for the live wallpaper category list: besides what BaseData carries, info is
 * a list of InfoBean entries, each with a numeric classify_id, a display name and a thumb image
 * address.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 动态壁纸分类（dynamic/classify）。
 */
public class LiveWallpageCatalogData extends BaseData {

	private static final long serialVersionUID = 3500081710287469649L;

	private List<InfoBean> info;

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this object; it
	 * is null until set.
	 */
	public List<InfoBean> getInfo() {
		return info;
	}

	public void setInfo(List<InfoBean> info) {
		this.info = info;
	}

	/**
	 * 一个分类。
	 */
	public static class InfoBean implements Serializable {

		private static final long serialVersionUID = -5756243653706249457L;

		private int classify_id;
		private String classify_name;
		private String thumb;

		public int getClassify_id() {
			return classify_id;
		}

		public void setClassify_id(int classify_id) {
			this.classify_id = classify_id;
		}

		public String getClassify_name() {
			return classify_name;
		}

		public void setClassify_name(String classify_name) {
			this.classify_name = classify_name;
		}

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}
	}
}
