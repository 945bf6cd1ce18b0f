/*
 * Wraps a list of ClassifyInfo entries in info on top of BaseData; getInfo returns the very list
 * last stored.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.util.List;

public class ClassifyInfoListData extends BaseData {

	private static final long serialVersionUID = -2764997032613824885L;

	private List<ClassifyInfo> info;

	public List<ClassifyInfo> getInfo() {
		return info;
	}

	public void setInfo(List<ClassifyInfo> info) {
		this.info = info;
	}

}
