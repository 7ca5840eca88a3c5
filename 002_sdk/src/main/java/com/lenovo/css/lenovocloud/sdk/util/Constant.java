/*
 * Holds a shared constant string naming the HTTPS scheme.
 */
package com.lenovo.css.lenovocloud.sdk.util;

public class Constant {
    public static final String HTTPS = "https";

}
