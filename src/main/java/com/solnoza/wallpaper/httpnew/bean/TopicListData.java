/*
 * Wraps a list of TopicInfo entries in info on top of BaseData; both accessors pass the same list
 * reference through.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.util.List;

public class TopicListData extends BaseData {

	private static final long serialVersionUID = -6112838399324380595L;

	private List<TopicInfo> info;

	public List<TopicInfo> getInfo() {
		return info;
	}

	public void setInfo(List<TopicInfo> info) {
		this.info = info;
	}

}
