/*
 * The three spaces a path can belong to, each carrying the lowercase text the SDK sends for it.
 */
package com.lenovo.css.lenovocloud.sdk.model;

/**
 * 路径类型：self我的，public公共的，group小组的
 */
public enum PathType {
	SELF("self"), PUBLIC("public"), GROUP("group");

	private final String value;

	PathType(String value) {
		this.value = value;
	}

	/**
	 * 作为path_type发送的值
	 */
	public String getValue() {
		return value;
	}
}
