/*
 * Collects InfoBean entries that are built in code through their constructors rather than parsed.
 * The setters let the paths and the check flag change afterwards.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 本地已下载的壁纸/动态壁纸列表（读本机目录得到，不来自接口）。
 */
public class WallpaperLocalDownData extends BaseData {

	private static final long serialVersionUID = 2281745520468305529L;

	private List<InfoBean> info;

	public List<InfoBean> getInfo() {
		return info;
	}

	public void setInfo(List<InfoBean> info) {
		this.info = info;
	}

	/**
	 * 一个本地文件：图片只有 imgUrl（文件路径）；动态壁纸的 videoPath 是视频文件路径。check 为编辑时的选中状态。
	 */
	public static class InfoBean implements Serializable {

		private static final long serialVersionUID = -6417404021530640513L;

		private String imgUrl;
		private String videoPath;
		private boolean check;

		/**
		 * There is no no-argument constructor, so every instance needs an imgUrl; this one leaves
		 * videoPath null and check false.
		 */
		public InfoBean(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		/**
		 * Sets both paths; check still starts false.
		 */
		public InfoBean(String imgUrl, String videoPath) {
			this.imgUrl = imgUrl;
			this.videoPath = videoPath;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getVideoPath() {
			return videoPath;
		}

		public void setVideoPath(String videoPath) {
			this.videoPath = videoPath;
		}

		public boolean isCheck() {
			return check;
		}

		public void setCheck(boolean check) {
			this.check = check;
		}
	}
}
