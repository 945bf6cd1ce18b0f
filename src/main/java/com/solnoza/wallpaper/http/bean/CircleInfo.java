/*
 * Serializable bean whose only data is a list of nested CommentBean entries, each holding a
 * nickname and a content string.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子里的一条晒图（旧版），只带评论列表。
 */
public class CircleInfo implements Serializable {

	private static final long serialVersionUID = 6143554342771983067L;

	/**
	 * Stays null until setComment is called, so readers should check it before iterating.
	 */
	private List<CommentBean> comment;

	public List<CommentBean> getComment() {
		return comment;
	}

	public void setComment(List<CommentBean> comment) {
		this.comment = comment;
	}

	/**
	 * 一条评论。
	 */
	public static class CommentBean implements Serializable {

		/**
		 * A separate serialVersionUID from the outer class, since Java serialization checks each
		 * class on its own.
		 */
		private static final long serialVersionUID = -570661915118376688L;

		private String nickname;
		private String content;

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
