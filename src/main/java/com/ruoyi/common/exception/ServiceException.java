/*
 * Unchecked business error with an optional code that GlobalExceptionHandler puts in the response,
 * falling back to 500 when the code is null.
 */
package com.ruoyi.common.exception;

/**
 * 业务异常
 */
public class ServiceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /** 错误码 */
    private final Integer code;

    public ServiceException(String message) {
        this(message, null);
    }

    public ServiceException(String message, Integer code) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
