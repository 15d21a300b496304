package com.ralrato.book.bean;

/**
 * Failure callback of BookCityDownloader.
 */
public interface BookCityView {
    /**
     *
     * @param code    the error code LoadCallback.onError passed
     * @param message
     */
    void onRequestFailure(int code, String message);
}
