// Stand-in for the app's back-end server (not part of the app): one call as a handler sees it.
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of a call (query and form body, urlencoded or multipart, whatever the method),
 * its uploaded files, the state, and helpers for the usual work.
 */
public final class Req {
    public final Db db;
    public final String path;
    final Map<String, String> params;
    final Map<String, Upload> files;
    /** http://host:port as the client reached us (from the Host header). */
    final String base;
    String errmsg = "成功";

    Req(Db db, String path, Map<String, String> params, Map<String, Upload> files, String base) {
        this.db = db;
        this.path = path;
        this.params = params;
        this.files = files;
        this.base = base;
    }

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** The parameter, or null. */
    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** The first of these synonyms that is given (e.g. "classId", "groupId"), or null. */
    public String any(String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /** The parameter; errcode 1 when it is missing. */
    public String need(String name) throws ApiError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(1, "缺少参数 " + name);
        }
        return value;
    }

    public int integer(String name, int def) throws ApiError {
        return (int) lng(name, def);
    }

    public long lng(String name, long def) throws ApiError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1, "参数 " + name + " 不是数字: " + value);
        }
    }

    public Upload file(String name) {
        return files.get(name);
    }

    /** The teacher whose token this call carries; errcode 3 when it is missing or unknown. */
    public Map<String, Object> teacher() throws ApiError {
        Map<String, Object> teacher = db.teacherByToken(params.get("token"));
        if (teacher == null) {
            throw new ApiError(3, "登录已失效，请重新登录");
        }
        return teacher;
    }

    /** Sets the errmsg of a successful answer (some screens show it). */
    public void errmsg(String text) {
        errmsg = text;
    }

    /**
     * The absolute URL on this server for a path kept in the records ("files/ad.png" or
     * "/files/ad.png"); absolute URLs, null and "" are returned as they are.
     */
    public String url(Object path) {
        if (path == null) {
            return null;
        }
        String text = path.toString();
        if (text.isEmpty() || text.startsWith("http://") || text.startsWith("https://")) {
            return text;
        }
        return base + (text.startsWith("/") ? "" : "/") + text;
    }

    /** The absolute URL of a served file (seed file, file made in code, or upload). */
    public String fileUrl(String name) {
        try {
            return base + "/files/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {total, rows} of one page, by currentPage (1-based) and pageSize (default 10). */
    public Map<String, Object> page(List<? extends Map<String, Object>> rows) throws ApiError {
        int pageSize = Math.max(1, integer("pageSize", 10));
        int currentPage = Math.max(1, integer("currentPage", 1));
        int from = Math.min(rows.size(), (currentPage - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", rows.size());
        page.put("rows", new ArrayList<Object>(rows.subList(from, to)));
        return page;
    }
}
