/*
 * Holds a StringInfo in info on top of BaseData, and StringInfo carries a single text value in
 * content.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

public class StringInfoData extends BaseData {
	private static final long serialVersionUID = 2070355380049450137L;
	private StringInfo info;

	public StringInfo getInfo() {
		return info;
	}

	public void setInfo(StringInfo info) {
		this.info = info;
	}

	/**
	 * Serializable because the enclosing object keeps it in a non-transient field that Java
	 * serialization must write.
	 */
	public static class StringInfo implements Serializable {
		private static final long serialVersionUID = -739701261935066014L;
		private String content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

	}
}
