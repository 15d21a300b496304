// Stand-in for com.json.serialize.JsonUtils: object to JSON text, with fastjson.
package com.json.serialize;

import com.alibaba.fastjson.JSON;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
