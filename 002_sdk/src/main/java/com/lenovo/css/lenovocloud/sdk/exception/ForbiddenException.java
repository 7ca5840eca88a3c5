/*
 * Exception type that forwards nothing, a message code, or a code plus extra parameters to
 * NoStackTraceException.
 */
package com.lenovo.css.lenovocloud.sdk.exception;

public class ForbiddenException  extends NoStackTraceException{
    public ForbiddenException(){
        super();
    }

    public ForbiddenException(String msgCode) {
        super(msgCode);
    }

    public ForbiddenException(String msgCode, Object... params) {
        super(msgCode, params);
    }
}
