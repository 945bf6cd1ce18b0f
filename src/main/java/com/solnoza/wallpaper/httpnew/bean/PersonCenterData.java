/*
 * Wraps a single PersonCenterInfo in info on top of BaseData; getInfo returns null until one is
 * set.
 */
package com.solnoza.wallpaper.httpnew.bean;

public class PersonCenterData extends BaseData {

	private static final long serialVersionUID = 5277858836593005587L;

	private PersonCenterInfo info;

	public PersonCenterInfo getInfo() {
		return info;
	}

	public void setInfo(PersonCenterInfo info) {
		this.info = info;
	}

}
