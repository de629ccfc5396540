/*
 * Unchecked exception carrying an int code with its message, read back through getCode.
 */
package com.teltavik.manga.base.network.exception;

public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
