/*
 * Reads and writes string values by key in one private SharedPreferences file named by NAME.
 */
package com.example.kantudemo;

import android.content.Context;

/**
 * 本地存储工具类，保存在应用的 SharedPreferences 中
 *
 */
public class PreferencesUtil {
	/** 是否已同意隐私政策，同意时为"1" */
	public static final String YINSI_ID = "yinsi_id";
	private static final String NAME = "kantudemo";

	public static void putString(Context context, String key, String value) {
		// apply() updates memory at once and saves to disk later, so an immediate getString
		// already sees the value.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/** 没有保存过时返回空字符串 */
	public static String getString(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
	}
}
