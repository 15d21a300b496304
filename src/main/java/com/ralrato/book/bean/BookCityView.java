package com.ralrato.book.bean;

/**
 * position identifies which request failed, not a list position.
 */
public interface BookCityView {
    /**
     *
     * @param position 请求接口的标识
     * @param message
     */
    void onRequestFailure(int position, String message);
}
