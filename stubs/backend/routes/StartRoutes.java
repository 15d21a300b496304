// Stand-in for the app's back-end server (not part of the app): start-up (start-page ad, daily
// activity, token refresh) and the shared placeholder images.
package backend.routes;

import backend.Db;
import backend.Png;
import backend.Router;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StartRoutes {
    private StartRoutes() {
    }

    public static void register(Router r) {
        r.file("ad.png", () -> Png.solid(360, 640, 0xF5A623));
        r.file("head_teacher.png", () -> Png.solid(96, 96, 0x4A90E2));
        r.file("head_student.png", () -> Png.solid(96, 96, 0x7ED321));
        r.file("group.png", () -> Png.solid(96, 96, 0x9013FE));

        // params platform: the start-page ad running now for that platform, or {} (no ad)
        r.on("/startPageGet", q -> {
            String platform = q.str("platform");
            String now = Db.now();
            for (Map<String, Object> ad : q.db.table("startPages")) {
                boolean forPlatform = platform == null || ad.get("platform") == null || Db.same(ad.get("platform"), platform);
                if (forPlatform && now.compareTo(ad.get("startTime").toString()) >= 0
                        && now.compareTo(ad.get("endTime").toString()) <= 0) {
                    Map<String, Object> out = Db.pick(ad, "title", "type", "typeId");
                    out.put("coverUrl", q.url(ad.get("coverUrl")));
                    out.put("url", q.url(ad.get("url")));
                    return out;
                }
            }
            return new LinkedHashMap<>();
        });

        // params timeList="[epochMs, ...]", userId, token: records the teacher's activity days
        r.on("/active", q -> {
            Map<String, Object> teacher = q.teacher();
            Object userId = teacher.get("userId");
            for (Object time : JSON.parseArray(q.need("timeList"))) {
                String day = Db.time(Long.parseLong(time.toString())).substring(0, 10);
                if (q.db.find("activeDays", "userId", userId, "date", day) == null) {
                    q.db.insert("activeDays", null, Db.row("userId", userId, "date", day));
                }
            }
            return Db.row("days", q.db.where("activeDays", "userId", userId).size());
        });

        // params token: a new token; the old one stops working
        r.on("/refreshToken", q -> Db.row("token", q.db.newToken(q.teacher())));
    }
}
