/*
 * Holds one RedPacketInfo in info on top of BaseData; getInfo gives null until it is set.
 */
package com.solnoza.wallpaper.httpnew.bean;

public class RedPacketData extends BaseData {

	private static final long serialVersionUID = 5131470588136408916L;

	private RedPacketInfo info;

	public RedPacketInfo getInfo() {
		return info;
	}

	public void setInfo(RedPacketInfo info) {
		this.info = info;
	}

}
