/*
 * Carries one boolean result in info on top of BaseData; unset, it reads false.
 */
package com.solnoza.wallpaper.httpnew.bean;

public class BooleanInfoData extends BaseData {
	
	private static final long serialVersionUID = -7913730693061430734L;
	private boolean info;

	public boolean isInfo() {
		return info;
	}

	public void setInfo(boolean info) {
		this.info = info;
	}
}
