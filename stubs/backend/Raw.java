// Stand-in for the app's back-end server (not part of the app): an answer outside the envelope.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A reply sent as it is (status, type, body, headers), e.g. the upload host's own JSON. */
public final class Raw {
    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Raw json(int status, Object value) {
        String text = JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
        return new Raw(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public Raw header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
