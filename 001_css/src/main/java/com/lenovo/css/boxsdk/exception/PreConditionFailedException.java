/*
 * A precondition-failed error type with a fixed serialVersionUID; its two constructors pass an
 * optional message code to NoStackTraceException.
 */
package com.lenovo.css.boxsdk.exception;

public class PreConditionFailedException extends NoStackTraceException {

    private static final long serialVersionUID = 4561014849745068966L;

    public PreConditionFailedException() {
        super();
    }

    public PreConditionFailedException(String msgCode) {
        super(msgCode);
    }
}
