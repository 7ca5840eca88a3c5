/*
 * Exception type whose constructors pass either nothing or a message code on to
 * NoStackTraceException.
 */
package com.lenovo.css.lenovocloud.sdk.exception;

public class NotExistedException  extends NoStackTraceException{
    public NotExistedException(){
        super();
    }

    public NotExistedException(String msgCode) {
        super(msgCode);
    }
}
