/*
 * Holds a list of MessageCommentInfo entries in info on top of BaseData; the setter keeps the
 * caller's own list, not a copy.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.util.List;

public class MessageCommentListData extends BaseData {

	private static final long serialVersionUID = -7241252030635236759L;

	private List<MessageCommentInfo> info;

	public List<MessageCommentInfo> getInfo() {
		return info;
	}

	public void setInfo(List<MessageCommentInfo> info) {
		this.info = info;
	}

}
