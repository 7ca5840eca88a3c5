/*
 * Static helpers for slash-separated storage paths: normalizing them, taking out parents, names
 * and extensions, relating two paths, and mapping path-type names to integer codes and back. Most
 * methods first pass their input through normalize, which leaves exactly one leading slash, no
 * repeated slashes and no trailing slash, and their regexes rely on that shape. Other helpers
 * classify files by extension, turn a string of access-mode letters into a bit mask, escape text
 * for SQL, LIKE and regular expressions, build search regexes and URL-encode paths.
 */
package com.lenovo.css.boxsdk.util;

import com.lenovo.css.boxsdk.exception.BoxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class PathUtil {
	public static final String ROOT_PATH = "/";
	public static final String ENT_STRING = "ent";
	public static final String SELF_STRING = "self";
	public static final String SHARE_STRING_IN = "share_in";
	public static final String SHARE_STRING_OUT = "share_out";
	public static final String SHARE_IN_STRING = "share_in";
	public static final String SHARE_OUT_STRING = "share_out";
	public final static int ENT = 0;
	public final static int SELF = 1;
	public final static int SHARE_IN = 2;
	public final static int SHARE_OUT = 3;

	// 去除字符串最后的'/'
	public static String escapeLastSlash(String str) {
		return str.replaceAll("/+$", "");
	}

	/**
	 * The match is exact and case-sensitive. Both share checks compare against pairs of constants
	 * that hold the same text, and any other name throws.
	 */
	public static int toPathType(String pathType) throws Exception {
		if (pathType.equals(ENT_STRING)) {
			return ENT;
		}

		if (pathType.equals(SELF_STRING)) {
			return SELF;
		}

		if (pathType.equals(SHARE_STRING_IN) || pathType.equals(SHARE_IN_STRING)) {
			return SHARE_IN;
		}

		if (pathType.equals(SHARE_STRING_OUT)) {
			return SHARE_OUT;
		}

		throw new Exception("unknown path type");
	}

	public static String toPathTypeString(int pathType) throws Exception {
		if (ENT == pathType) {
			return ENT_STRING;
		}

		if (SELF == pathType) {
			return SELF_STRING;
		}

		if (SHARE_IN == pathType) {
			return SHARE_STRING_IN;
		}

		if (SHARE_OUT == pathType) {
			return SHARE_STRING_OUT;
		}

		throw new Exception("unknown path type: " + pathType);
	}

	/**
	 * Leading slashes are stripped before splitting, so "//a/b" gives "/a" and "/" gives "/".
	 */
	public static String getTopLevelPath(String path) {
		path = path.replaceAll("^/+", "");
		return ROOT_PATH + path.split("/")[0];
	}

	/**
	 * Returns path relative to mpath by cutting mpath off the front as literal text: mpath "/m"
	 * and path "/m/x" give "/x", and equal paths give "/". A path that does not start with mpath
	 * comes back normalized but otherwise unchanged.
	 */
	public static String getLPath(String mpath, String path) {
		mpath = normalize(mpath);
		path = normalize(path);
		String result = null;
		if (mpath.equals(ROOT_PATH)) {
			result = path;
		} else if (mpath.equals(path)) {
			result = ROOT_PATH;
		} else {
			String pattern = "^" + Pattern.quote(mpath);
			result = path.replaceFirst(pattern, "");
		}
		return result;
	}

	/**
	 * Tests for a strict ancestor: "/photo" is a parent of "/photo/123" but not of "/photo" or
	 * "/photos/1". The root is a parent of every other path.
	 */
	public static boolean isParent(String path1, String path2) {
		path1 = normalize(path1);
		path2 = normalize(path2);
		if (path1.equals(path2)) {
			return false;
		}
		if (path1.equals(ROOT_PATH)) {
			return true;
		}
		String pattern = Pattern.quote(path1);
		return path2.matches("^" + pattern + "/.*$");
	}

	/**
	 * Removes the last segment: "/a/b" gives "/a", and "/a" gives "" from the regex, which is then
	 * turned back into "/".
	 */
	public static String getParent(String path) {
		if (path.equals(ROOT_PATH)) {
			return ROOT_PATH;
		}

		path = normalize(path);
		String parentString = path.replaceAll("/[^/]*$", "");
		if (parentString.equals("")) {
			parentString = ROOT_PATH;
		}
		return parentString;
	}

	/**
	 * A null or empty part counts as empty. A root parent is dropped so that "/" and "a" join as
	 * "/a", not "//a". "/x/" and "y/" give "/x/y".
	 */
	public static String jointPath(String parentPath, String path) {
		if (parentPath == null) {
			parentPath = "";
		}
		
		if (path == null) {
			path = "";
		}
		
		if (parentPath.length() > 0) {
			parentPath = normalize(parentPath);
			if (parentPath.equals(ROOT_PATH)) {
				parentPath = "";
			}
		}

		if (path.length() > 0) {
			path = normalize(path);
		}

		return parentPath + path;
	}

	/**
	 * The leading slash is kept: "/a/b" gives "/b". For "/a" the index is 0, so the whole path is
	 * returned.
	 */
	public static String getPathLastPart(String path) {
		path = normalize(path);
		if (path.length() > 0) {
			int index = path.lastIndexOf("/");
			if (index > 0) {
				path = path.substring(index);
			}
		}
		return path;
	}

	/**
	 * Collects ancestors nearest first, leaving out the path itself and "/": "/a/b/c" gives
	 * ["/a/b", "/a"]. The loop ends because getParent always reaches "/".
	 */
	public static List<String> listAllParents(String path) {
		List<String> allParents = new ArrayList<String>();
		while (true) {
			path = getParent(path);
			if (path.equals(ROOT_PATH)) {
				break;
			}
			allParents.add(path);
		}
		return allParents;
	}

	/**
	 * Includes the dot: "/x.tar.gz" gives ".gz". With no dot in the last name the result is "".
	 */
	public static String getFileExtension(String path) {
		path = normalize(path);
		int index = path.lastIndexOf(".");
		// Comparing with the last slash keeps a dot in a folder name, as in "/a.b/c", from
		// counting as an extension.
		if (index > 0 && index > path.lastIndexOf(ROOT_PATH)) {
			return path.substring(index);
		}
		return "";
	}

	/**
	 * Gives the extension without its dot: "/x.tar.gz" gives "gz".
	 */
	public static String getFileExtensionWithout(String path) {
		path = getFileExtension(path);
		if (StringUtils.isEmpty(path) || path.length() == 1) {
			return "";
		} else {
			return path.substring(1);
		}
	}

	/**
	 * Cuts at the last occurrence of the name, so "/a/b/" gives "/a" and a single segment gives
	 * "/".
	 */
	public static String getPath(String path) {
		String name = getName(path);
		path = path.substring(0, path.lastIndexOf(name));
		path = normalize(path);
		return path;
	}

	public static String getName(String path) {
		if (path.equals("/")) {
			return "/";
		}
		return normalize(path).replaceAll("^/.*/", "").replaceAll("/", "");
	}

	/**
	 * null gives "", while "" and "///" both give "/". "a//b/" gives "/a/b".
	 */
	public static String normalize(String path) {
		if (path == null) {
			return "";
		}

		return ROOT_PATH + path.replaceAll("/{2,}", ROOT_PATH).replaceAll("^/+|/+$", "");
	}

	public static int pathDepth(String path) {
		// "/a/b" splits into ["", "a", "b"] and gives 2. Splitting "/" gives an empty array, so -1
		// comes out and is clamped to 0.
		int depth = path.equals("/") ? 0 : normalize(path).split("/").length - 1;
		return depth < 0 ? 0 : depth;
	}

	/**
	 * Counts every slash except a final one after adding a missing leading slash, without
	 * normalizing: "a/b/" gives 2 and "/a//b" gives 3.
	 */
	public static int getDepthByPath(String path) {
		if (path == null || "".equals(path.trim())) {
			return 0;
		}

		if (!path.startsWith("/")) {
			path = "/" + path;
		}

		int num = 0;
		int len = path.length();
		for (int i = 0; i < len; i++) {
			char c = path.charAt(i);
			if (c == '/' && i != len - 1) {
				num++;
			}
		}
		return num;
	}

	/**
	 * Expects the extension with its dot, as getFileExtension returns it, and ignores case: ".JPG"
	 * gives "pic", and an unknown extension gives "".
	 */
	public static String achieveFileType(String extFileName) {
		String fileType = "";
		switch (extFileName.toLowerCase()) {
			case ".png":
			case ".jpg":
			case ".jpeg":
			case ".gif":
				fileType = "pic";
				break;
			
			case ".ods":
			case ".xls":
			case ".xlsb":
			case ".xlsm":
			case ".xlsx":
			case ".one":
			case ".onetoc2":
			case ".odp":
			case ".pot":
			case ".potm":
			case ".potx":
			case ".pps":
			case ".ppsm":
			case ".ppsx":
			case ".ppt":
			case ".pptm":
			case ".pptx":
			case ".doc":
			case ".docm":
			case ".docx":
			case ".dot":
			case ".dotm":
			case ".dotx":
			case ".odt":
			case ".pdf":
			case ".et":
			case ".dps":
			case ".wps":
				fileType = "doc";
				break;
			default:
				fileType = "";
				break;
		}
		
		return fileType;
	}
	
	/**
	 * Letters may appear anywhere in mode: r sets 4, p sets 1, w sets 32 and 2, and a non-zero
	 * mask gains 1024. For "rw" that is 4 | 32 | 2 = 38, plus 1024 = 1062. A mode with none of
	 * these letters gives 0.
	 */
	public static int getAccessModeFromDelivery(String mode) {
		int linkAccessMode = 0;
		if (mode.contains("r")) {
			linkAccessMode |= 4;
		}
		if (mode.contains("p")) {
			linkAccessMode |= 1;
		}
		if (mode.contains("w")) {
			linkAccessMode |= 32;
			linkAccessMode |= 2;
		}
		
		if(linkAccessMode > 0){
			linkAccessMode += (1 << 10);
		}
		
		return linkAccessMode;
	}
	
	public static String escapeForSql(String path, boolean useLike) {
		// "\'\'" is just two quote characters in Java, so "O'Neil" becomes "O''Neil".
		String escapedPath = path.replace("'", "\'\'");
		return useLike ? escapeForLike(escapedPath) : escapedPath;
	}
	
	public static String escapeForLike(String path) {
		// "a_b%" becomes "a\_b\%".
		String escapedPath = path.replace("%", "\\%").replace("_", "\\_");
		return escapedPath;
	}
	
	
	public static boolean canPreview(String path) {
		String extFileName = getFileExtension(path);
		boolean flag = false;
		switch (extFileName.toLowerCase()) {
			case ".doc":
			case ".pdf":
			case ".ppt":
			case ".xls":
			case ".docx":
			case ".pptx":
			case ".xlsx":
			case ".png":
			case ".jpeg":
			case ".jpg":
			case ".gif":
			case ".pic":
			case ".word":
			case ".excel":
				flag = true;
				break;
	
			default:
				flag = false;
				break;
		}
		return flag;
	}
	
	/**
	 * Path "/d" and query "a" give "^/d/(.*)a[^/]*$". Because (.*) can cross slashes, entries in
	 * deeper folders match too, but the query must fall in the last segment.
	 */
	public static String regexForSearch(String path, String query) {
		if ("".equals(query)) {
			return "";
		}
		
		path = escapeExprSpecialWord(path);
		query = escapeExprSpecialWord(query);
		
		if ("/".equals(path)) {
			return "^/(.*)" + query + "[^/]*$";
		} else {
			return "^" + path + "/(.*)" + query + "[^/]*$";
		}
	}
	
	public static String escapeExprSpecialWord(String keyword) {
        if (StringUtils.isNotBlank(keyword)) {
            // Backslash is first in the list, so the backslashes added for later characters are
            // not escaped a second time.
            String[] fbsArr = { "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|" };
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                	if (StringUtils.equals(key, "\\")) {
                        keyword = keyword.replace(key, "\\\\\\" + key);
                    }else{
                        // Java "\\\\" is two backslash characters, so "a.b" becomes a\\.b and a
                        // lone backslash becomes four backslashes. A blank keyword is returned
                        // unchanged.
                        keyword = keyword.replace(key, "\\\\" + key);
                    }
                }
            }
        }
        System.err.println(keyword);
        return keyword;
    }
	
	/**
	 * The same walk with one level less: "a.b" becomes a\.b and a backslash becomes three
	 * backslashes.
	 */
	public static String escapeHiberSpecialWord(String keyword) {
		if (StringUtils.isNotBlank(keyword)) {
			String[] fbsArr = { "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|" };
			for (String key : fbsArr) {
				if (keyword.contains(key)) {
					if ("\\".equals(key)) {
						keyword = keyword.replace(key, "\\\\" + key);
					} else {
						keyword = keyword.replace(key, "\\" + key);
					}
				}
			}
		}
		System.err.println(keyword);
		return keyword;
	}
	
	/**
	 * "a//b/" gives "/a/b". A run such as "///" needs more than one pass, which is why the method
	 * recurses. Unlike normalize, a null path throws.
	 */
	public static String normPath(String path){
		if("/".equals(path)){
			return path;
		}
		
		if(!path.startsWith("/")){
			path = "/" + path;
		}
		
		if(path.indexOf("//") != -1){
			path = path.replaceAll("//", "/");
		}
		
		if(path.indexOf("//") != -1){
			path = normPath(path);
		}
		
		if(path.endsWith("/")){
			path = path.substring(0, path.length() -1);
		}
		
		// A path made only of slashes shrinks to "/" and then to "", so this puts the root back.
		if(StringUtils.isBlank(path)){
			path = "/";
		}
		
		return path;
	}
	
	public static boolean isImage(String path){
		boolean isimage = false;
		
		String entry_media_type = PathUtil.getFileExtension(path);
		if (StringUtils.isNotBlank(entry_media_type)) {
			entry_media_type = entry_media_type.toLowerCase();
		}
		
		if (".jpg".equals(entry_media_type)) {
			isimage = true;
		} else if (".jpeg".equals(entry_media_type)) {
			isimage = true;
		} else if (".png".equals(entry_media_type)) {
			isimage = true;
		} else if (".gif".equals(entry_media_type)) {
			isimage = true;
		} else if (".tiff".equals(entry_media_type)) {
			isimage = true;
		} else if (".pcx".equals(entry_media_type)) {
			isimage = true;
		} else if (".bmp".equals(entry_media_type)) {
			isimage = true;
		} else if (".psd".equals(entry_media_type)) {
			isimage = true;
		} else if (".thm".equals(entry_media_type)) {
			isimage = true;
		} else if (".yuv".equals(entry_media_type)) {
			isimage = true;
		}
		
		return isimage; 
	}
	
	public static void checkPathLength(String path) throws Exception{
		// The limit counts the raw string, including any repeated or trailing slashes.
		if(path.length() > 255){
			throw new BoxException("path too long");
		}
	}
	
	public static void main(String[] args) {
		System.out.println(isParent("/photo", "/photo/123"));
	}
	
	public static String encodePath(String path) throws UnsupportedEncodingException{
		if(StringUtils.isEmpty(path)){
			return path;
		}
		
		// Encodes only when the path holds no %XX escape, so input that is already encoded is not
		// encoded twice. Slashes become %2F.
		if(!UrlEncoderUtils.hasUrlEncoded(path)){
			path = URLEncoder.encode(path, "UTF-8");
			// URLEncoder writes a space as "+". Turning it into %20 gives path-style encoding, and
			// a literal plus is not affected because it was already written as %2B.
			path = path.replaceAll("\\+", "%20");
		}
		return path;
	}
	
	public static String normalizeAndUrlEncode(String path) throws UnsupportedEncodingException{
		if(path == null){
			return "";
		}
		
		// Trims the same way as normalize and then encodes as encodePath does, so "a b/c" becomes
		// %2Fa%20b%2Fc.
		path = ROOT_PATH + path.replaceAll("/{2,}", "/").replaceAll("^/+|/+$", "");
		if(!UrlEncoderUtils.hasUrlEncoded(path)){
			path = URLEncoder.encode(path, "UTF-8");
			path = path.replaceAll("\\+", "%20");
		}
	
		return path;
	}
}
