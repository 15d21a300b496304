/*
 * Base callback whose onError does nothing, so subclasses implement only the success path and
 * failures lead to no action.
 */
package com.ralrato.book.callback;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;

public abstract class SilentCallback extends Callback{
    @Override
    public void onError(Call call, Exception e, int id) {

    }
}
