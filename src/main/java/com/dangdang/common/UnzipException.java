/*
 * Checked exception, so callers must catch or declare it; it is built from either a message or an
 * underlying cause.
 */
package com.dangdang.common;

/**
 * 解压失败或被取消。
 */
public class UnzipException extends Exception {

    public UnzipException(String message) {
        super(message);
    }

    public UnzipException(Throwable cause) {
        super(cause);
    }
}
