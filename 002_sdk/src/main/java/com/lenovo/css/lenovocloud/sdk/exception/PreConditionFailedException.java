/*
 * Exception type that forwards nothing or a message code to NoStackTraceException.
 */
package com.lenovo.css.lenovocloud.sdk.exception;

public class PreConditionFailedException extends NoStackTraceException{
    /**
     * Fixed so that serialized instances still load after recompilation instead of failing on a
     * version mismatch.
     */
    private static final long serialVersionUID = 4561014849745068966L;

    public PreConditionFailedException(){
        super();
    }

    public PreConditionFailedException(String msgCode) {
        super(msgCode);
    }
}
