/*
 * Envelope fields shared by every *Data reply; HttpRequestHelper checks status in the raw JSON
 * before mapping the object onto a subclass.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 接口返回的公共信封：status 为 1 表示成功，其他值表示失败，msg 是给用户看的提示。
 * 各个 *Data 子类把数据放在 info 字段里。
 */
public class BaseData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A reply without status leaves this at 0, which is a failure value.
	 */
	private int status;

	private String msg;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
