/*
 * Computes a CRC32 checksum of the string with a fixed suffix appended and returns it as uppercase
 * hex, with leading zeros dropped.
 */
package com.lenovo.css.boxsdk.util;

import java.util.zip.CRC32;

public class CRC32Util {
	public static void main(String args[]) {
		System.out.println(getCRC32("0b678a51a6654993bd4454de89bb0c28"));
	}
	
	public static String getCRC32(String value) {
		CRC32 c = new CRC32();
		value = value + "lenovo_box";
		c.update(value.getBytes());
		return Long.toHexString(c.getValue()).toUpperCase();
	}
}
