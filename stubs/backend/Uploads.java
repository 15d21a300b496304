// Stand-in for the app's back-end server (not part of the app): upload tokens and the upload host.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * /personal/uptoken gives an upload token in the form the qiniu SDK parses
 * ("accessKey:sign:urlsafe-base64(policy {scope, deadline})"); "/" is the upload host: the SDK's
 * form upload POSTs multipart (token, key, file) there and gets {key, hash}. The file is then
 * served at /files/key.
 */
final class Uploads {
    private static final String ACCESS_KEY = "standin";
    private static final byte[] SECRET = "standin-secret".getBytes(StandardCharsets.UTF_8);
    private static final int BLOCK = 4 * 1024 * 1024;

    private Uploads() {
    }

    static void register(Router r) {
        // params userId, token (and the bucket/key the callers may add): retobj = the token string
        r.on("/personal/uptoken", q -> {
            q.teacher();
            JSONObject policy = new JSONObject(true);
            policy.put("scope", q.str("bucket", "standin"));
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            String encoded = base64(JSON.toJSONString(policy).getBytes(StandardCharsets.UTF_8));
            return ACCESS_KEY + ":" + base64(hmac(encoded)) + ":" + encoded;
        });

        r.on("/", q -> {
            String reqId = UUID.randomUUID().toString().replace("-", "");
            String bad = check(q.str("token"));
            Req.Upload file = q.file("file");
            if (bad == null && file == null) {
                bad = "file is empty";
            }
            if (bad != null) {
                return Raw.json(bad.startsWith("file") ? 400 : 401, Db.row("error", bad)).header("X-Reqid", reqId);
            }
            String hash = etag(file.bytes);
            String key = q.str("key", hash);
            q.db.saveFile(key, file.bytes);
            return Raw.json(200, Db.row("key", key, "hash", hash)).header("X-Reqid", reqId);
        });
    }

    /** null when the token is one of ours and not expired, else the reason. */
    private static String check(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !base64(hmac(parts[2])).equals(parts[1])) {
            return "bad token";
        }
        JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
        if (policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            return "expired token";
        }
        return null;
    }

    private static byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** qiniu's hash: SHA-1 of the file (or of the 4 MB blocks' SHA-1s), prefixed 0x16 / 0x96. */
    static String etag(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] digest;
            byte prefix;
            if (data.length <= BLOCK) {
                digest = sha1.digest(data);
                prefix = 0x16;
            } else {
                for (int from = 0; from < data.length; from += BLOCK) {
                    byte[] block = Arrays.copyOfRange(data, from, Math.min(data.length, from + BLOCK));
                    sha1.update(MessageDigest.getInstance("SHA-1").digest(block));
                }
                digest = sha1.digest();
                prefix = (byte) 0x96;
            }
            byte[] out = new byte[digest.length + 1];
            out[0] = prefix;
            System.arraycopy(digest, 0, out, 1, digest.length);
            return base64(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
