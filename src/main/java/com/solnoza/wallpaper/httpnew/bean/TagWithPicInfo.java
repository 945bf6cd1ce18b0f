/*
 * Describes one followed tag: an id, the tag text, a tagid, a cover thumb and pic_list, a list of
 * PicBean items that each have their own id and thumb. It is a plain holder, and nothing links the
 * entries in pic_list back to tagid.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的标签及其几张图片（Follow/my_foucs type=tag）。
 */
public class TagWithPicInfo implements Serializable {

	private static final long serialVersionUID = 4972841446917570760L;

	/**
	 * id and tagid are separate ints; both read 0 when never set.
	 */
	private int id;
	private String tag;
	private int tagid;
	private String thumb;
	/**
	 * Null until set; the getter returns the stored list, not a copy.
	 */
	private List<PicBean> pic_list;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getTagid() {
		return tagid;
	}

	public void setTagid(int tagid) {
		this.tagid = tagid;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public List<PicBean> getPic_list() {
		return pic_list;
	}

	public void setPic_list(List<PicBean> pic_list) {
		this.pic_list = pic_list;
	}

	/**
	 * 标签下的一张图片。
	 */
	public static class PicBean implements Serializable {

		private static final long serialVersionUID = -4920997412150326595L;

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
