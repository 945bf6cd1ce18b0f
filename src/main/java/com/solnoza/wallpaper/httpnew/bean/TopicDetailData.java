/*
 * Wraps one topic's detail page. info is an InfoBean with the topic's title, description, thumb,
 * creator nickname and userid, a count, share text and link, and dynamic_list, the topic's posts
 * as CircleInfo items. Values are stored as received, and count is not tied to the size of
 * dynamic_list.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 话题详情（Topic/topic_show）。
 */
public class TopicDetailData extends BaseData {

	private static final long serialVersionUID = 5513682391339846729L;

	private InfoBean info;

	public InfoBean getInfo() {
		return info;
	}

	public void setInfo(InfoBean info) {
		this.info = info;
	}

	/**
	 * 话题资料及其下的晒图。
	 */
	public static class InfoBean implements Serializable {

		private static final long serialVersionUID = -2168360635419696532L;

		private String title;
		private String description;
		private String thumb;
		private String nickname;
		private int userid;
		/**
		 * count is an int that reads 0 when never set and is kept apart from dynamic_list.size(),
		 * so the two can disagree.
		 */
		private int count;
		private String shareDes;
		private String shareUrl;
		/**
		 * Null until set; the getter returns this same list, so appending loaded pages through it
		 * changes this object.
		 */
		private List<CircleInfo> dynamic_list;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getThumb() {
			return thumb;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public int getUserid() {
			return userid;
		}

		public void setUserid(int userid) {
			this.userid = userid;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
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

		public List<CircleInfo> getDynamic_list() {
			return dynamic_list;
		}

		public void setDynamic_list(List<CircleInfo> dynamic_list) {
			this.dynamic_list = dynamic_list;
		}
	}
}
