/*
 * Exception type whose constructors forward nothing or a message code to NoStackTraceException.
 */
package com.lenovo.css.lenovocloud.sdk.exception;

public class ConflictException extends NoStackTraceException{
    public ConflictException(){
        super();
    }

    public ConflictException(String msgCode) {
        super(msgCode);
    }
}
