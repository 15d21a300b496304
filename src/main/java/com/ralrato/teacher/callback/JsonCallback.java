/*
 * Parses an OkHttp response body as a single JSON object for the okhttp-utils Callback flow.
 * Subclasses get the result as an Object in their response handlers.
 */
package com.ralrato.teacher.callback;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class JsonCallback extends Callback {


    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        return parseJson(response, id);
    }

    public JSONObject parseJson(Response response, int id) throws Exception {
        // string() reads the whole body into memory and consumes it, so the body can't be read a
        // second time. A body that isn't a JSON object makes the JSONObject constructor throw.
        String string = response.body().string();
        JSONObject jsonObject = new JSONObject(string);
        return jsonObject;
    }
}
