// Stand-in for the app's back-end server (not part of the app): the HTTP server.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import backend.routes.AccountRoutes;
import backend.routes.BookRoutes;
import backend.routes.CircleRoutes;
import backend.routes.ClassRoutes;
import backend.routes.HomeRoutes;
import backend.routes.MasterpieceRoutes;
import backend.routes.MineRoutes;
import backend.routes.PayRoutes;
import backend.routes.ReportRoutes;
import backend.routes.StartRoutes;
import backend.routes.TaskRoutes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the app's back-end HTTP API, on 127.0.0.1 only. Every path
 * answers HTTP 200 with {errcode, errmsg, retobj}; /files/name serves uploads, files made in code
 * and the files of data/files.
 */
public final class Backend {
    public static final String DEFAULT_DATA = "stubs/backend/data";

    private final Db db;
    private final Router router = new Router();
    private final File filesDir;
    private final HttpServer server;
    private final ExecutorService threads;

    /** Every area's paths, listed once. */
    private static void registerAll(Router r) {
        Uploads.register(r);
        StartRoutes.register(r);
        AccountRoutes.register(r);
        HomeRoutes.register(r);
        TaskRoutes.register(r);
        ReportRoutes.register(r);
        MasterpieceRoutes.register(r);
        BookRoutes.register(r);
        CircleRoutes.register(r);
        ClassRoutes.register(r);
        MineRoutes.register(r);
        PayRoutes.register(r);
    }

    /** Starts on the port (0 = a free one) with the seed data of stubs/backend/data. */
    public static Backend start(int port) throws IOException {
        return start(port, new File(DEFAULT_DATA));
    }

    public static Backend start(int port, File dataDir) throws IOException {
        return new Backend(port, dataDir);
    }

    private Backend(int port, File dataDir) throws IOException {
        db = new Db(dataDir);
        filesDir = new File(dataDir, "files");
        registerAll(router);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        threads = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(threads);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The state, for a test's own calls (e.g. marking a payment paid). */
    public Db db() {
        return db;
    }

    /** Reloads the state from the seed files. */
    public void reset() {
        db.reset();
    }

    public void stop() {
        server.stop(0);
        threads.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Req.Upload> files = new HashMap<>();
            readParams(ex, params, files);
            String host = ex.getRequestHeaders().getFirst("Host");
            Req q = new Req(db, path, params, files, host == null ? url() : "http://" + host);
            Handler handler = router.find(path);
            if (handler == null) {
                System.err.println("backend: no such path " + path);
                send(ex, 404, "application/json; charset=utf-8", envelope(404, "no such path: " + path, null));
                return;
            }
            Object retobj;
            int errcode = 0;
            String errmsg;
            synchronized (db) {
                try {
                    retobj = handler.handle(q);
                    errmsg = q.errmsg;
                } catch (ApiError e) {
                    errcode = e.errcode;
                    errmsg = e.getMessage();
                    retobj = e.retobj;
                } catch (Exception e) {
                    e.printStackTrace();
                    errcode = 1;
                    errmsg = e.toString();
                    retobj = null;
                }
            }
            if (errcode != 0) {
                System.err.println("backend: " + path + " errcode " + errcode + " " + errmsg);
            }
            if (retobj instanceof Raw) {
                Raw raw = (Raw) retobj;
                raw.headers.forEach((name, value) -> ex.getResponseHeaders().set(name, value));
                send(ex, raw.status, raw.contentType, raw.body);
            } else {
                send(ex, 200, "application/json; charset=utf-8", envelope(errcode, errmsg, retobj));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            throw t;
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(int errcode, String errmsg, Object retobj) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errcode", errcode);
        body.put("errmsg", errmsg);
        body.put("retobj", retobj == null ? new LinkedHashMap<>() : retobj);
        return JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- parameters: query, then form body (urlencoded or multipart) ----

    private static void readParams(HttpExchange ex, Map<String, String> params, Map<String, Req.Upload> files)
            throws IOException {
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            parseMultipart(body, boundary.group(1), params, files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, Req.Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // past "\r\n" (or "--" at the end)
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + blank.length, next - 2);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    files.put(name.group(1), new Req.Upload(fileName.group(1), data));
                } else {
                    params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- files: uploads, then files made in code, then data/files; Range supported ----

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] content = db.uploadedFile(name);
        if (content == null) {
            content = router.madeFile(name);
        }
        File onDisk = new File(filesDir, name);
        if (content == null && !name.contains("..") && onDisk.isFile()) {
            content = Files.readAllBytes(onDisk.toPath());
        }
        if (content == null) {
            System.err.println("backend: no such file " + name);
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        int from = 0;
        int to = content.length - 1;
        int status = 200;
        Matcher range = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (range.matches() && content.length > 0) {
            if (range.group(1).isEmpty()) {
                from = Math.max(0, content.length - Integer.parseInt(range.group(2)));
            } else {
                from = Integer.parseInt(range.group(1));
                if (!range.group(2).isEmpty()) {
                    to = Math.min(to, Integer.parseInt(range.group(2)));
                }
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + content.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        byte[] part = Arrays.copyOfRange(content, from, to + 1);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Type", contentType(name));
            ex.getResponseHeaders().set("Content-Length", String.valueOf(part.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        send(ex, status, contentType(name), part);
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "html": return "text/html; charset=utf-8";
            case "epub": return "application/epub+zip";
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            case "pdf": return "application/pdf";
            default: return "application/octet-stream";
        }
    }
}
