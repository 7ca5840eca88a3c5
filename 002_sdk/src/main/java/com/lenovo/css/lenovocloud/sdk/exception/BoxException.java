package com.lenovo.css.lenovocloud.sdk.exception;

/**
 * Checked exception of this SDK; the typed exceptions of server errors extend it.
 */
public class BoxException extends Exception {

    public BoxException(String message) {
        super(message);
    }
}
