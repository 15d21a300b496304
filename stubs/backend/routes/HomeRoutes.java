// Stand-in for the app's back-end server (not part of the app): the home tab (home data, banner) and class notices.
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Png;
import backend.Router;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class HomeRoutes {
    private static final int HOME_TASKS = 5;

    private HomeRoutes() {
    }

    public static void register(Router r) {
        r.file("banner_read.png", () -> Png.solid(750, 300, 0x3889FF));
        r.file("banner_book.png", () -> Png.solid(750, 300, 0x15C488));

        // params classId|groupId: today's figures of the class or group and its running tasks
        // (newest first, at most 5). averageReadingNum = books read per student (all time),
        // readingRate = percent of students who read today, averageReadingTime = today's minutes
        // per student
        r.on("/getHomeData", q -> {
            Map<String, Object> teacher = q.teacher();
            Classroom.Target target = Classroom.target(q, teacher, false);
            int students = target.students.size();
            int books = 0;
            int readToday = 0;
            long secondsToday = 0;
            String today = Classroom.today();
            for (Map<String, Object> s : target.students) {
                books += Classroom.books(q.db, s.get("studentId"), null, null).size();
                long seconds = Classroom.seconds(Classroom.logs(q.db, s.get("studentId"), today, today));
                secondsToday += seconds;
                if (seconds > 0) {
                    readToday++;
                }
            }
            List<Map<String, Object>> running = q.db.filter("batches", b -> target.holds(b) && !Classroom.ended(b));
            running.sort(Comparator.comparing((Map<String, Object> b) -> b.get("createtime").toString()).reversed());
            List<Map<String, Object>> homeWorkList = new ArrayList<>();
            for (Map<String, Object> b : running.subList(0, Math.min(HOME_TASKS, running.size()))) {
                Map<String, Object> task = Classroom.taskRow(q, b);
                Map<String, Object> row = Db.pick(task, "batchId", "type", "createtime", "endTime", "finishNum",
                        "totalStudentNum", "finishPercent", "noScoreNum", "round");
                row.put("name", b.get("lessonName"));
                homeWorkList.add(row);
            }
            // the running masterpiece courses of the class or group go in among them (type 3)
            homeWorkList.addAll(MasterpieceRoutes.runningPlanRows(q, teacher, target.type == 1 ? "classId" : "groupId", target.id()));
            homeWorkList.sort(Comparator.comparing((Map<String, Object> t) -> t.get("createtime").toString()).reversed());
            homeWorkList = new ArrayList<>(homeWorkList.subList(0, Math.min(HOME_TASKS, homeWorkList.size())));
            return Db.row("averageReadingNum", students == 0 ? 0 : Classroom.round((double) books / students, 2),
                    "averageReadingTime", students == 0 ? 0 : secondsToday / 60 / students,
                    "readingRate", students == 0 ? 0 : Classroom.round(readToday * 100.0 / students, 1),
                    "homeWorkList", homeWorkList);
        });

        // params classIds|groupIds (the chosen class or group), content: one notice per class or
        // group in table bulletins (listed by /getBulletinList)
        r.on("/publishBulletin", q -> {
            Map<String, Object> teacher = q.teacher();
            String content = q.need("content").trim();
            if (content.isEmpty()) {
                throw new ApiError(1, "请输入公告内容");
            }
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> target : TaskRoutes.targets(q, teacher)) {
                Map<String, Object> bulletin = Db.row("teacherId", teacher.get("userId"), "content", content,
                        "createtime", Db.now(), "isReading", 0);
                bulletin.putAll(target);
                ids.add(q.db.insert("bulletins", "bulletinId", bulletin).get("bulletinId"));
            }
            q.errmsg("发布成功");
            return Db.row("bulletinIds", ids);
        });

        // params platform, token: the banners running now for that platform
        r.on("/getBanner", q -> {
            q.teacher();
            String platform = q.str("platform");
            String now = Db.now();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : q.db.table("banners")) {
                boolean forPlatform = platform == null || b.get("platform") == null || Db.same(b.get("platform"), platform);
                if (forPlatform && now.compareTo(b.get("startTime").toString()) >= 0 && now.compareTo(b.get("endTime").toString()) <= 0) {
                    Map<String, Object> row = Db.pick(b, "title", "type", "typeId");
                    row.put("cover", q.url(b.get("cover")));
                    row.put("url", q.url(b.get("url")));
                    out.add(row);
                }
            }
            return out;
        });
    }
}
