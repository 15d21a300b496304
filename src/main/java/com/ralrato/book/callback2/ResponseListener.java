/*
 * Callback that receives a status code together with the parsed ResponseBean.
 */
package com.ralrato.book.callback2;

import com.ralrato.book.bean.ResponseBean;

public interface ResponseListener {
    void onResponse(int code, ResponseBean responseBean);
}
