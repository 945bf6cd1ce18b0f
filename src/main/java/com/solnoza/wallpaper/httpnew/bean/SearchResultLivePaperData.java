package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 动态壁纸搜索结果（search/dynamic_search）。
 */
public class SearchResultLivePaperData extends BaseData {

	private static final long serialVersionUID = 7556095094302676284L;

	private List<InfoBean> info;

	public List<InfoBean> getInfo() {
		return info;
	}

	public void setInfo(List<InfoBean> info) {
		this.info = info;
	}

	/**
	 * 一个动态壁纸。
	 */
	public static class InfoBean implements Serializable {

		private static final long serialVersionUID = -150515281932978981L;

		private int id;
		private String thumb;
		private String vedio;
		private String sub_vedio;
		private String title;
		private String size;
		private String duration;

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

		public String getVedio() {
			return vedio;
		}

		public void setVedio(String vedio) {
			this.vedio = vedio;
		}

		public String getSub_vedio() {
			return sub_vedio;
		}

		public void setSub_vedio(String sub_vedio) {
			this.sub_vedio = sub_vedio;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSize() {
			return size;
		}

		public void setSize(String size) {
			this.size = size;
		}

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}
	}
}
