/*
 * Holds a list of TagWithPicInfo entries in info on top of BaseData; info is null until setInfo
 * stores a list.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.util.List;

public class TagWithPicListData extends BaseData {

	private static final long serialVersionUID = 5890664337363146449L;

	private List<TagWithPicInfo> info;

	public List<TagWithPicInfo> getInfo() {
		return info;
	}

	public void setInfo(List<TagWithPicInfo> info) {
		this.info = info;
	}

}
