/*
 * Reuses the live wallpaper list shape unchanged and adds only its own serialVersionUID.
 */
package com.solnoza.wallpaper.httpnew.bean;

/**
 * 动态壁纸搜索结果（search/dynamic_search），与动态壁纸列表同形。
 */
public class SearchResultLivePaperData extends LiveWallpagerNewHotData {

	private static final long serialVersionUID = 7556095094302676284L;
}
