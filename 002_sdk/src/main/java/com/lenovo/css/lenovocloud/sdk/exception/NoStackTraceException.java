package com.lenovo.css.lenovocloud.sdk.exception;

/**
 * Parent of the exceptions that carry a message code; it fills in no stack trace.
 */
public class NoStackTraceException extends BoxException {

    public NoStackTraceException() {
        this(null);
    }

    public NoStackTraceException(String msgCode) {
        super(msgCode);
    }

    /**
     * No caller passes params yet; the message is msgCode.
     */
    public NoStackTraceException(String msgCode, Object... params) {
        this(msgCode);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
