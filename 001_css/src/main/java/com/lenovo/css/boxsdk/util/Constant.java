/*
 * Shared constants: URL scheme, text encoding, an interface path prefix and the 4 MiB chunk size.
 */
package com.lenovo.css.boxsdk.util;

public class Constant {
	public final static String HTTPS = "https";
	public final static String UTF8 = "UTF-8";
	public final static String INTERFACE_PATH = "/custom-interfaces";
	public final static int CHUNK_LENGTH = 4*1024*1024;
}
