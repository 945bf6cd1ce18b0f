/*
 * Holds one InfoBean in info on top of BaseData. InfoBean groups two lists: dynamic, made of
 * CircleInfo items, and user_list, made of SimpleUser entries. Both lists are only read and
 * written through plain getters and setters.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

public class CircleAttentionListData extends BaseData {

	private static final long serialVersionUID = -4220574054210541926L;

	private InfoBean info;

	public InfoBean getInfo() {
		return info;
	}

	public void setInfo(InfoBean info) {
		this.info = info;
	}

	/**
	 * Must be Serializable for the enclosing object's non-transient info field to pass through
	 * Java serialization; both lists stay null until set.
	 */
	public static class InfoBean implements Serializable {
		private static final long serialVersionUID = 88321625932893591L;

		List<CircleInfo> dynamic;

		List<SimpleUser> user_list;

		public List<CircleInfo> getDynamic() {
			return dynamic;
		}

		public void setDynamic(List<CircleInfo> dynamic) {
			this.dynamic = dynamic;
		}

		public List<SimpleUser> getUser_list() {
			return user_list;
		}

		public void setUser_list(List<SimpleUser> user_list) {
			this.user_list = user_list;
		}

	}
}
