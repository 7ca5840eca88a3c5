/*
 * Exception type whose constructors forward either nothing or a message code to
 * NoStackTraceException.
 */
package com.lenovo.css.lenovocloud.sdk.exception;

public class UnauthorizedException  extends NoStackTraceException{
    public UnauthorizedException(){
        super();
    }

    public UnauthorizedException(String msgCode) {
        super(msgCode);
    }
}
