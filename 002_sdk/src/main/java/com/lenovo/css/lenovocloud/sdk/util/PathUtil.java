/*
 * Normalizes path strings by trimming trailing slashes.
 */
package com.lenovo.css.lenovocloud.sdk.util;

public class PathUtil {
    /**
     * 去掉字符串后面所有"/"
     */
    public static String escapeLastSlash(String path) {
        // For example, "a/b//" becomes "a/b" and "///" becomes empty; a null path throws
        // NullPointerException.
        return path.replaceAll("/+$", "");
    }

}
