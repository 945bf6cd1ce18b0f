/*
 * Holds one UpdateInfo in info on top of BaseData; it remains null until setInfo is called.
 */
package com.solnoza.wallpaper.httpnew.bean;

public class UpdateData extends BaseData {

	private static final long serialVersionUID = -1627817390610065208L;
	private UpdateInfo info;

	public UpdateInfo getInfo() {
		return info;
	}

	public void setInfo(UpdateInfo info) {
		this.info = info;
	}

}
