/*
 * A parameter error type, thrown by FileClientImpl's argument checks before any request is sent;
 * constructors forward a code and optional params upward.
 */
package com.lenovo.css.boxsdk.exception;

public class ParamErrorException extends NoStackTraceException {
    public ParamErrorException(){
        super() ;
    }

    public ParamErrorException(String msgCode){
        super(msgCode);
    }

    public ParamErrorException(String msgCode,Object... params){
        super(msgCode,params);
    }
}
