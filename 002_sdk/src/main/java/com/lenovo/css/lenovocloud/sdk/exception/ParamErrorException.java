/*
 * Exception type that passes its constructor arguments on to NoStackTraceException.
 */
package com.lenovo.css.lenovocloud.sdk.exception;

public class ParamErrorException extends NoStackTraceException {
    public ParamErrorException() {
        super();
    }

    public ParamErrorException(String msgCode) {
        super(msgCode);
    }

    /**
     * A call with only a code resolves to the one-argument constructor, not this one, because Java
     * prefers non-varargs overloads.
     */
    public ParamErrorException(String msgCode, Object... params) {
        super(msgCode, params);
    }
}
