/*
 * Serializable search result holding a list of nested ListBean entries, each with a numeric id and
 * a thumbnail string.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 壁纸搜索结果。
 */
public class SearchResultInfo implements Serializable {

	private static final long serialVersionUID = 7575262484702459509L;

	/**
	 * Null until setList is called, so callers should tell a missing list apart from an empty one.
	 */
	private List<ListBean> list;

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * 一张壁纸。
	 */
	public static class ListBean implements Serializable {

		private static final long serialVersionUID = 4972841446917570760L;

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
