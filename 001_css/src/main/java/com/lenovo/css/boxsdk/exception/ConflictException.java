/*
 * An error type for conflicts; both constructors pass their arguments straight to
 * NoStackTraceException.
 */
package com.lenovo.css.boxsdk.exception;

public class ConflictException extends NoStackTraceException {
    public ConflictException(){
        super() ;
    }

    public ConflictException(String msgCode){
        super(msgCode);
    }
}
