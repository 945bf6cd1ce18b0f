/*
 * Holds a single PostTipInfo, whose only data is a scalar string, on top of BaseData.
 */
package com.solnoza.wallpaper.httpnew.bean;

public class PostTipData extends BaseData {

	private static final long serialVersionUID = -2268289870203488375L;
	
	private PostTipInfo info;

	public PostTipInfo getInfo() {
		return info;
	}

	public void setInfo(PostTipInfo info) {
		this.info = info;
	}
}
