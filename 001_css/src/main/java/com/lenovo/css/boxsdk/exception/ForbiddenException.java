/*
 * An error type for forbidden operations; its constructors forward nothing, a message code, or a
 * code plus extra params to NoStackTraceException.
 */
package com.lenovo.css.boxsdk.exception;

public class ForbiddenException extends NoStackTraceException {
    public ForbiddenException(){
        super() ;
    }

    public ForbiddenException(String msgCode){
        super(msgCode);
    }

    public ForbiddenException(String msgCode,Object... params){
        super(msgCode,params);
    }
}
