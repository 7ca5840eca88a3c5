/*
 * An error type for missing items; both constructors pass an optional message code to
 * NoStackTraceException.
 */
package com.lenovo.css.boxsdk.exception;

public class NotExistedException extends NoStackTraceException {
    public NotExistedException(){
        super() ;
    }

    public NotExistedException(String msgCode){
        super(msgCode) ;
    }
}
