/*
 * Parses responses for the okhttp callback library. It reads the body into a string once, parses
 * that string into a BaseBean with the shared Gson, and returns a NetBean holding both the raw
 * text and the parsed bean.
 */
package com.ralrato.book.callback;

import com.ralrato.teacherbase.bean.BaseBean;
import com.ralrato.teacherbase.bean.NetBean;
import com.ralrato.teacherbase.util.GsonUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class NetBeanCallback extends Callback {
    @Override
    public NetBean parseNetworkResponse(Response response, int id) throws Exception {
        return parseNetBean(response, id);
    }

    public NetBean parseNetBean(Response response, int id) throws IOException {
        // A response body can be consumed only once, so the raw string is kept in the NetBean
        // instead of being read again.
        String string = response.body().string();
        BaseBean bean = GsonUtils.getGson().fromJson(string, BaseBean.class);
        return new NetBean(string, bean);

    }

}
