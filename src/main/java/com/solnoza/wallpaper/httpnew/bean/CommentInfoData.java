/*
 * Holds a single CommentInfo in info on top of BaseData; it is null until set.
 */
package com.solnoza.wallpaper.httpnew.bean;

public class CommentInfoData extends BaseData {

	private static final long serialVersionUID = -1161050099229954174L;

	private CommentInfo info;

	public CommentInfo getInfo() {
		return info;
	}

	public void setInfo(CommentInfo info) {
		this.info = info;
	}

}
