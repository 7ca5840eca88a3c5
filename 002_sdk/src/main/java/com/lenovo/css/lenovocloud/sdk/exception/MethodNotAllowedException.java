/*
 * Exception type whose two constructors forward either nothing or a message code to
 * NoStackTraceException.
 */
package com.lenovo.css.lenovocloud.sdk.exception;

public class MethodNotAllowedException  extends NoStackTraceException{
    public MethodNotAllowedException(){
        super();
    }

    public MethodNotAllowedException(String msgCode) {
        super(msgCode);
    }
}
