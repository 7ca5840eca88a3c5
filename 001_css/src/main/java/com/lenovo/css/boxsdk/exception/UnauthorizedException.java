/*
 * An error type for unauthorized calls; both constructors pass an optional message code to
 * NoStackTraceException.
 */
package com.lenovo.css.boxsdk.exception;

public class UnauthorizedException extends NoStackTraceException {
    public UnauthorizedException(){
        super() ;
    }

    public UnauthorizedException(String msgCode){
        super(msgCode) ;
    }
}
