/*
 * Describes an available app update: the apk address, description text, a name, an int versioncode
 * and a forceVersion string, stored without any comparison logic.
 */
package com.solnoza.wallpaper.httpnew.bean;

import java.io.Serializable;

/**
 * 新版本信息（about/upgrade）。
 */
public class UpdateInfo implements Serializable {

	private static final long serialVersionUID = -2165204798973414892L;

	private String apk;
	private String description;
	/**
	 * forceVersion is a String while versioncode is an int, so comparing the two needs a parse
	 * first; versioncode reads 0 when never set.
	 */
	private String forceVersion;
	private String name;
	private int versioncode;

	public String getApk() {
		return apk;
	}

	public void setApk(String apk) {
		this.apk = apk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getForceVersion() {
		return forceVersion;
	}

	public void setForceVersion(String forceVersion) {
		this.forceVersion = forceVersion;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getVersioncode() {
		return versioncode;
	}

	public void setVersioncode(int versioncode) {
		this.versioncode = versioncode;
	}
}
