/*
 * Holds a list of MessageZanInfo entries in info on top of BaseData; the list stays null until
 * setInfo runs.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.util.List;

public class MessageZanListData extends BaseData {

	private static final long serialVersionUID = 6655006712413699989L;

	private List<MessageZanInfo> info;

	public List<MessageZanInfo> getInfo() {
		return info;
	}

	public void setInfo(List<MessageZanInfo> info) {
		this.info = info;
	}

}
