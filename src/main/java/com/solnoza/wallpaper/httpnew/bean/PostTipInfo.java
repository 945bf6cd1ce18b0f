/*
 * Holds one string value in scalar; it is Serializable so it can sit inside PostTipData's info
 * field.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

public class PostTipInfo implements Serializable {

	private static final long serialVersionUID = 351289429615199399L;
	
	private String scalar;

	public String getScalar() {
		return scalar;
	}

	public void setScalar(String scalar) {
		this.scalar = scalar;
	}

}
