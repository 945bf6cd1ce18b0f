/*
 * Wraps a list of CollectInfo entries in info on top of BaseData, with no copying in either
 * accessor.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.util.List;

public class CollectInfoListData extends BaseData {

	private static final long serialVersionUID = -1522438119602888454L;

	private List<CollectInfo> info;

	public List<CollectInfo> getInfo() {
		return info;
	}

	public void setInfo(List<CollectInfo> info) {
		this.info = info;
	}

}
