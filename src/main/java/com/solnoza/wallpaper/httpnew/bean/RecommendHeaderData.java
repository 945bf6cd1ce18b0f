/*
 * Wraps a single RecommendHeaderInfo in info on top of BaseData; info is null until setInfo stores
 * one.
 */
package com.solnoza.wallpaper.httpnew.bean;

public class RecommendHeaderData extends BaseData {

	private static final long serialVersionUID = -5098261626910541924L;

	private RecommendHeaderInfo info;

	public RecommendHeaderInfo getInfo() {
		return info;
	}

	public void setInfo(RecommendHeaderInfo info) {
		this.info = info;
	}

}
