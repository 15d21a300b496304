package com.ralrato.teacher.listener;

/**
 * 类名：ProgressListener
 */

public interface ProgressListener {
    /**
     * onSuccess gets a result text and a number: an upload that succeeded passes ("上传成功", 0),
     * the exchange-book dialog passes ("bookId:grade", grade). onError gets the error text and a
     * code (-1 for a failed upload).
     */
    void onSuccess(String result, int value);

    void onError(String message, int code);
}
