package com.ts.apk;

import android.graphics.drawable.Drawable;

/**
 * One .apk file found on the storage: its path, the app's label, its "name(code)" version text and
 * its icon, as the install list shows them.
 */
public class InstallApk {
	private String path;
	private String apkName;
	private String versionCode;
	private Drawable drawable;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getApkName() {
		return apkName;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}
}
