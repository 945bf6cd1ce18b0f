/*
 * Models the recommend page header as a banner list and a tag list. Each BannerBean has an image
 * address, a type string, a link url, a name and an optional DataBean, while TagBean carries only
 * a name. Nothing here ties a type value to whether linkurl or data is filled, so callers must
 * choose the field by type themselves.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐页头部（picture/banner_head）：轮播图和标签。
 */
public class RecommendHeaderInfo implements Serializable {

	private static final long serialVersionUID = 574686759698135770L;

	private List<BannerBean> banner;
	private List<TagBean> tag;

	public List<BannerBean> getBanner() {
		return banner;
	}

	public void setBanner(List<BannerBean> banner) {
		this.banner = banner;
	}

	public List<TagBean> getTag() {
		return tag;
	}

	public void setTag(List<TagBean> tag) {
		this.tag = tag;
	}

	/**
	 * 一张轮播图；type 为 url、images、special、list、tag 或 app，data 是它指向的内容。
	 */
	public static class BannerBean implements Serializable {

		private static final long serialVersionUID = 4705142069385494614L;

		private String imageurl;
		/**
		 * type is a free String; an unexpected value is stored as is, with no check against the
		 * listed kinds.
		 */
		private String type;
		private String linkurl;
		private String name;
		/**
		 * data is null until set, so check it before reading id, linkageid or name.
		 */
		private DataBean data;

		public String getImageurl() {
			return imageurl;
		}

		public void setImageurl(String imageurl) {
			this.imageurl = imageurl;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public DataBean getData() {
			return data;
		}

		public void setData(DataBean data) {
			this.data = data;
		}

		/**
		 * 轮播图指向的壁纸、专题、分类或标签。
		 */
		public static class DataBean implements Serializable {

			private static final long serialVersionUID = 6143554342771983067L;

			private int id;
			/**
			 * linkageid is a separate int from id; both read 0 when never set.
			 */
			private int linkageid;
			private String name;

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public int getLinkageid() {
				return linkageid;
			}

			public void setLinkageid(int linkageid) {
				this.linkageid = linkageid;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}

	/**
	 * 一个推荐标签。
	 */
	public static class TagBean implements Serializable {

		private static final long serialVersionUID = 6194253252106899965L;

		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
