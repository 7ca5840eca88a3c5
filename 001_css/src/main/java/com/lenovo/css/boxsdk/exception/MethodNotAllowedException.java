/*
 * An error type for disallowed methods; both constructors hand an optional message code to
 * NoStackTraceException.
 */
package com.lenovo.css.boxsdk.exception;

public class MethodNotAllowedException extends NoStackTraceException {
    public MethodNotAllowedException(){
        super() ;
    }

    public MethodNotAllowedException(String msgCode){
        super(msgCode);
    }
}
