/*
 * Declares no fields, so Gson drops every key inside info when it maps the object.
 */
package com.solnoza.wallpaper.http.bean;

import java.io.Serializable;

/**
 * 发表壁纸评论（picture/comment）成功时的 info；调用方只用它判断成功，不读其中字段。
 */
public class SplshpictureInfo implements Serializable {

	private static final long serialVersionUID = -3404321553436117146L;

}
