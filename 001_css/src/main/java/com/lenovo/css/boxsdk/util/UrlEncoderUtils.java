/*
 * Detects a percent sign followed by two hex digits anywhere in a string, e.g. a%20b gives true
 * and 100% gives false.
 */
package com.lenovo.css.boxsdk.util;

import java.util.regex.Pattern;

public class UrlEncoderUtils {
	private static final Pattern URL_ENCODED = Pattern.compile("%[0-9a-fA-F]{2}");

	/**
	 * 字符串中已含有%XX转义时返回true，避免重复编码
	 */
	public static boolean hasUrlEncoded(String str) {
		return URL_ENCODED.matcher(str).find();
	}
}
