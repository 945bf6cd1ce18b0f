/*
 * Holds a list of SpecialInfo entries in info on top of BaseData; setInfo keeps the passed list
 * without copying.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.util.List;

public class SpecialListData extends BaseData {

	private static final long serialVersionUID = -9060962517467024832L;

	private List<SpecialInfo> info;

	public List<SpecialInfo> getInfo() {
		return info;
	}

	public void setInfo(List<SpecialInfo> info) {
		this.info = info;
	}

}
