/*
 * Holds wallpaper search results one level deeper than the list responses: info is an InfoBean
 * whose list field holds ListBean items with just an id and a thumb. Reading the results therefore
 * means calling getInfo().getList(), and either step can return null.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 壁纸搜索结果（search/index）。
 */
public class SearchResultPaperData extends BaseData {

	private static final long serialVersionUID = 7333390135855421281L;

	private InfoBean info;

	public InfoBean getInfo() {
		return info;
	}

	public void setInfo(InfoBean info) {
		this.info = info;
	}

	/**
	 * 结果列表。
	 */
	public static class InfoBean implements Serializable {

		private static final long serialVersionUID = -5499376526994993202L;

		/**
		 * Null until set; the getter returns this same list, not a copy.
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

			private static final long serialVersionUID = -1741148458235776398L;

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
}
