/*
 * Holds a list of CircleAdInfo items in info on top of BaseData; setInfo stores the caller's list
 * itself, not a copy.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.util.List;

public class CircleAdListData extends BaseData {

	private static final long serialVersionUID = -5629039204504070231L;

	private List<CircleAdInfo> info;

	public List<CircleAdInfo> getInfo() {
		return info;
	}

	public void setInfo(List<CircleAdInfo> info) {
		this.info = info;
	}

}
