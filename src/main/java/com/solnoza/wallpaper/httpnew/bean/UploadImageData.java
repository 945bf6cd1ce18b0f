/*
 * Holds an AvatarModifySuccessInfo, a type from the http.bean package rather than this one, in
 * info on top of BaseData; it stays null until set.
 */
package com.solnoza.wallpaper.httpnew.bean;

import com.solnoza.wallpaper.http.bean.AvatarModifySuccessInfo;

public class UploadImageData extends BaseData {
	private static final long serialVersionUID = 4515312242263365578L;
	private AvatarModifySuccessInfo info;// 头像地址

	public AvatarModifySuccessInfo getInfo() {
		return info;
	}

	public void setInfo(AvatarModifySuccessInfo info) {
		this.info = info;
	}

}
