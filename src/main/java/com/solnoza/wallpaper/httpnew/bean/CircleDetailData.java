/*
 * Envelope for one shared-picture post; status and msg come from BaseData and info maps to the
 * nested InfoBean. InfoBean carries the poster's identity, counters, flags, text, image strings,
 * share data and a list of CommentInfo entries, each of which can hold its own replies. Nothing
 * here validates or derives any field, so every value is exactly what the reply held, or 0 or null
 * when a key is missing.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 晒图详情（userupload/friendsdetail）。
 */
public class CircleDetailData extends BaseData {

	private static final long serialVersionUID = 3427472631246752182L;

	/**
	 * Null when the reply has no info, for example together with a failing status.
	 */
	private InfoBean info;

	public InfoBean getInfo() {
		return info;
	}

	public void setInfo(InfoBean info) {
		this.info = info;
	}

	/**
	 * 一条晒图及其评论。
	 */
	public static class InfoBean implements Serializable {

		private static final long serialVersionUID = 5355569813878847980L;

		/**
		 * Int ids; a missing key reads as 0, which callers cannot tell from a real 0.
		 */
		private int id;
		private int userid;
		private int topicid;
		private int is_foucs;
		/**
		 * Spelled is_foucs as the JSON key is; renaming the field would stop it from being filled.
		 */
		private int is_praise;
		/**
		 * Counts kept as sent; they are not checked against the comment list or updated locally
		 * here.
		 */
		private int praise_num;
		private int comment_total;
		private String nickname;
		private String avatar;
		private String inputtime;
		/**
		 * Only t_title exists here, while CircleInfo carries both t_title and title.
		 */
		private String t_title;
		private String description;
		/**
		 * A single thumbnail string, kept apart from the thumbs and pictureurls lists.
		 */
		private String thumb;
		private String shareDes;
		private String shareUrl;
		/**
		 * Each list is null when its key is missing; nothing ties the lengths of the two lists
		 * together.
		 */
		private List<String> thumbs;
		private List<String> pictureurls;
		/**
		 * Nested CommentInfo entries, each of which may carry its own replyList.
		 */
		private List<CommentInfo> comment;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getUserid() {
			return userid;
		}

		public void setUserid(int userid) {
			this.userid = userid;
		}

		public int getTopicid() {
			return topicid;
		}

		public void setTopicid(int topicid) {
			this.topicid = topicid;
		}

		public int getIs_foucs() {
			return is_foucs;
		}

		public void setIs_foucs(int is_foucs) {
			this.is_foucs = is_foucs;
		}

		public int getIs_praise() {
			return is_praise;
		}

		public void setIs_praise(int is_praise) {
			this.is_praise = is_praise;
		}

		public int getPraise_num() {
			return praise_num;
		}

		public void setPraise_num(int praise_num) {
			this.praise_num = praise_num;
		}

		public int getComment_total() {
			return comment_total;
		}

		public void setComment_total(int comment_total) {
			this.comment_total = comment_total;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getInputtime() {
			return inputtime;
		}

		public void setInputtime(String inputtime) {
			this.inputtime = inputtime;
		}

		public String getT_title() {
			return t_title;
		}

		public void setT_title(String t_title) {
			this.t_title = t_title;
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

		public List<String> getThumbs() {
			return thumbs;
		}

		public void setThumbs(List<String> thumbs) {
			this.thumbs = thumbs;
		}

		public List<String> getPictureurls() {
			return pictureurls;
		}

		public void setPictureurls(List<String> pictureurls) {
			this.pictureurls = pictureurls;
		}

		public List<CommentInfo> getComment() {
			return comment;
		}

		public void setComment(List<CommentInfo> comment) {
			this.comment = comment;
		}
	}
}
