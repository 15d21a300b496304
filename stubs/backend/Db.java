// Stand-in for the app's back-end server (not part of the app): its state.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * In-memory tables of records (maps), loaded from every *.json file of the data directory: each
 * file is an object {"table": [ {record}, ... ], ...}; tables of the same name in several files
 * are joined. Values are compared as text, so 5 and "5" match. Handlers run one at a time while
 * holding this object; a test's own calls go through the same lock.
 */
public final class Db {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final File dataDir;
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    Db(File dataDir) {
        this.dataDir = dataDir;
        reset();
    }

    /** Back to the seed files: drops every change, session and uploaded file. */
    public synchronized void reset() {
        tables.clear();
        uploads.clear();
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no data directory: " + dataDir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            String text;
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
            for (String name : seed.keySet()) {
                JSONArray rows = seed.getJSONArray(name);
                for (int i = 0; i < rows.size(); i++) {
                    table(name).add(rows.getJSONObject(i));
                }
            }
        }
    }

    /** The live rows of a table (made empty on first use). */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Rows whose fields equal the given values: where("students", "classId", 1). */
    public synchronized List<Map<String, Object>> where(String table, Object... keyValues) {
        return filter(table, row -> matches(row, keyValues));
    }

    public synchronized List<Map<String, Object>> filter(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (test.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first matching row, or null. */
    public synchronized Map<String, Object> find(String table, Object... keyValues) {
        for (Map<String, Object> row : table(table)) {
            if (matches(row, keyValues)) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row; gives it the next number in idField when it has none. */
    public synchronized Map<String, Object> insert(String table, String idField, Map<String, Object> row) {
        if (idField != null && row.get(idField) == null) {
            row.put(idField, nextId(table, idField));
        }
        table(table).add(row);
        return row;
    }

    /** One more than the largest number in that field (1 for an empty table). */
    public synchronized long nextId(String table, String idField) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            Object id = row.get(idField);
            if (id != null) {
                try {
                    max = Math.max(max, Long.parseLong(id.toString()));
                } catch (NumberFormatException ignored) {
                    // not a number: not counted
                }
            }
        }
        return max + 1;
    }

    /** Puts the changes into every matching row; returns how many rows changed. */
    public synchronized int update(String table, Map<String, Object> changes, Object... keyValues) {
        List<Map<String, Object>> rows = where(table, keyValues);
        for (Map<String, Object> row : rows) {
            row.putAll(changes);
        }
        return rows.size();
    }

    /** Removes every matching row; returns how many went. */
    public synchronized int delete(String table, Object... keyValues) {
        int removed = 0;
        for (Iterator<Map<String, Object>> it = table(table).iterator(); it.hasNext(); ) {
            if (matches(it.next(), keyValues)) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    /** The teacher holding this token, or null. */
    public synchronized Map<String, Object> teacherByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return find("teachers", "token", token);
    }

    /** Gives the teacher a new token; the old one stops working. */
    public synchronized String newToken(Map<String, Object> teacher) {
        String token = UUID.randomUUID().toString().replace("-", "");
        teacher.put("token", token);
        return token;
    }

    /** Stores a file (upload) served at /files/name until the next reset. */
    public synchronized void saveFile(String name, byte[] content) {
        uploads.put(name, content);
    }

    public synchronized byte[] uploadedFile(String name) {
        return uploads.get(name);
    }

    /** Removes an uploaded file; true when there was one. */
    public synchronized boolean deleteFile(String name) {
        return uploads.remove(name) != null;
    }

    /**
     * The billing stand-in's settlement, for a test's own call only (no path leads here): marks the
     * recharge order (payOrders.orderId) paid and credits its coins to the teacher, once.
     */
    public synchronized Map<String, Object> markPaid(Object orderId) {
        Map<String, Object> order = find("payOrders", "orderId", orderId);
        if (order == null) {
            throw new IllegalArgumentException("no such order: " + orderId);
        }
        if (!same(order.get("status"), 1)) {
            Map<String, Object> teacher = find("teachers", "userId", order.get("userId"));
            teacher.put("coin", Long.parseLong(teacher.get("coin").toString()) + Long.parseLong(order.get("coin").toString()));
            order.put("status", 1);
            order.put("payTime", now());
        }
        return order;
    }

    // ---- small helpers for building answers ----

    /** A record from name/value pairs: row("classId", 1, "grade", 3). */
    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    /** A new record with just these fields of the given one (absent fields are left out). */
    public static Map<String, Object> pick(Map<String, Object> from, String... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : fields) {
            if (from.containsKey(field)) {
                row.put(field, from.get(field));
            }
        }
        return row;
    }

    /** Equal as text (null equals only null). */
    public static boolean same(Object a, Object b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    public static boolean matches(Map<String, Object> row, Object... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (!same(row.get((String) keyValues[i]), keyValues[i + 1])) {
                return false;
            }
        }
        return true;
    }

    /** "yyyy-MM-dd HH:mm:ss" of now, the form the records keep times in. */
    public static String now() {
        return time(System.currentTimeMillis());
    }

    public static String time(long millis) {
        return new SimpleDateFormat(TIME).format(millis);
    }

    public static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a time: " + time);
        }
    }
}
