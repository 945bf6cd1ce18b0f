/*
 * Holds a list of CircleInfo entries in info on top of BaseData; info stays null until setInfo
 * runs.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.util.List;

public class CircleListData extends BaseData {

	private static final long serialVersionUID = -2840449375790957312L;

	private List<CircleInfo> info;

	public List<CircleInfo> getInfo() {
		return info;
	}

	public void setInfo(List<CircleInfo> info) {
		this.info = info;
	}

}
