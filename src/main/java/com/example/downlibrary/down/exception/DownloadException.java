/*
 * Unchecked, so methods can throw it without declaring it; the two-argument form also keeps the
 * underlying cause.
 */
package com.example.downlibrary.down.exception;

/**
 * 下载出错时抛出或交给监听器的异常。
 */
public class DownloadException extends RuntimeException {

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
