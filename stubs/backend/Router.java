// Stand-in for the app's back-end server (not part of the app): path table.
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Maps each path to its handler (every method is accepted) and names the files that are made in
 * code and served at /files/&lt;name&gt;. Each area class under backend.routes fills it in
 * register(Router); a path or file registered twice stops the start. For example:
 * <pre>
 * r.on("/createClassCode", q -&gt; {
 *     Map&lt;String, Object&gt; teacher = q.teacher();               // errcode 3 for a bad token
 *     Map&lt;String, Object&gt; c = q.db.find("classes", "classId", q.need("classId"), "teacherId", teacher.get("userId"));
 *     ...
 *     return Db.pick(c, "classCode", "validTime");               // becomes retobj
 * });
 * </pre>
 */
public final class Router {
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Supplier<byte[]>> files = new HashMap<>();

    public void on(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    /** A file made in code (e.g. a placeholder image), served at /files/name. */
    public void file(String name, Supplier<byte[]> content) {
        if (files.put(name, content) != null) {
            throw new IllegalStateException("file registered twice: " + name);
        }
    }

    Handler find(String path) {
        return routes.get(path);
    }

    byte[] madeFile(String name) {
        Supplier<byte[]> content = files.get(name);
        return content == null ? null : content.get();
    }
}
