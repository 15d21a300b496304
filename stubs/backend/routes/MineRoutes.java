// Stand-in for the app's back-end server (not part of the app): notices, messages, profile writes and feedback (endpoints.md §10, §13).
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Req;
import backend.Router;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Notices (table bulletins: one per class or group, written by /publishBulletin in HomeRoutes)
 * and letters from students to the teacher (table messages: teacherId = the addressee, isReading
 * 0 = unread, counted as the teacher's messageNum). The app reads both kinds' id as bulletinId
 * and marks either read through one path, so message ids are kept apart from notice ids (from
 * 1001 on).
 */
public final class MineRoutes {
    private static final long FIRST_MESSAGE_ID = 1001;

    private MineRoutes() {
    }

    public static void register(Router r) {
        // params currentPage, pageSize: the teacher's notices, newest first; a notice is titled
        // by its class or group, so it carries the teacher's head but no sender name
        r.on("/getBulletinList", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> head = Db.row("headImgUrl", Social.person(q, teacher.get("userId"), Social.TEACHER).get("headImgUrl"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : newestFirst(q.db.where("bulletins", "teacherId", teacher.get("userId")))) {
                rows.add(row(q, b.get("bulletinId"), b, head, b.get("classId")));
            }
            return q.page(rows);
        });

        // params bulletinId: deletes one of the teacher's notices
        r.on("/deleteBulletin", q -> {
            Map<String, Object> teacher = q.teacher();
            if (q.db.delete("bulletins", "teacherId", teacher.get("userId"), "bulletinId", q.need("bulletinId")) == 0) {
                throw new ApiError(1, "公告不存在");
            }
            return null;
        });

        // params currentPage, pageSize: the letters to the teacher, newest first
        r.on("/getMessageList", q -> {
            Map<String, Object> teacher = q.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : newestFirst(q.db.where("messages", "teacherId", teacher.get("userId")))) {
                Map<String, Object> student = q.db.find("students", "studentId", m.get("studentId"));
                rows.add(row(q, m.get("messageId"), m, Social.person(q, m.get("studentId"), Social.STUDENT),
                        student == null ? null : student.get("classId")));
            }
            return q.page(rows);
        });

        // params postId, bulletinId or messageId: marks a letter or notice read; retobj.messageNum
        // = the teacher's unread letters left
        r.on("/messageIsReading", q -> {
            Map<String, Object> teacher = q.teacher();
            letter(q, teacher).put("isReading", 1);
            return Db.row("messageNum", q.db.where("messages", "teacherId", teacher.get("userId"), "isReading", 0).size());
        });

        // same ids: deletes a letter (or notice)
        r.on("/deleteMessage", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> letter = letter(q, teacher);
            if (letter.containsKey("messageId")) {
                q.db.delete("messages", "messageId", letter.get("messageId"));
            } else {
                q.db.delete("bulletins", "bulletinId", letter.get("bulletinId"));
            }
            return null;
        });

        // params imgKey (an uploaded file's key): the teacher's new head image; retobj.imgUrl
        r.on("/personal/saveHeadimg", q -> {
            Map<String, Object> teacher = q.teacher();
            String key = q.need("imgKey");
            if (q.db.uploadedFile(key) == null) {
                throw new ApiError(1, "图片未上传");
            }
            teacher.put("headImgUrl", "files/" + key);
            return Db.row("imgUrl", q.fileUrl(key));
        });

        // params content, userId, sourceType (4 = the teacher app): stores a feedback opinion
        r.on("/submitOpinion", q -> {
            Map<String, Object> teacher = q.teacher();
            String content = q.need("content").trim();
            if (content.isEmpty()) {
                throw new ApiError(1, "请输入您要提交的意见");
            }
            q.db.insert("opinions", "opinionId", Db.row("userId", teacher.get("userId"), "content", content,
                    "sourceType", q.integer("sourceType", 4), "createtime", Db.now()));
            return null;
        });
    }

    /** The teacher's letter (id from 1001) or notice named by postId, bulletinId or messageId. */
    private static Map<String, Object> letter(Req q, Map<String, Object> teacher) throws ApiError {
        String id = q.any("messageId", "bulletinId", "postId", "id");
        if (id == null) {
            throw new ApiError(1, "缺少参数 bulletinId");
        }
        Map<String, Object> letter = Long.parseLong(id) >= FIRST_MESSAGE_ID
                ? q.db.find("messages", "messageId", id, "teacherId", teacher.get("userId"))
                : q.db.find("bulletins", "bulletinId", id, "teacherId", teacher.get("userId"));
        if (letter == null) {
            throw new ApiError(1, "消息不存在");
        }
        return letter;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> l) -> String.valueOf(l.get("createtime"))).reversed());
        return rows;
    }

    /** A Letterbean row: the sender's name and head, the class (classNum 0 = a group's notice). */
    private static Map<String, Object> row(Req q, Object id, Map<String, Object> letter, Map<String, Object> who, Object classId) {
        Map<String, Object> c = classId == null ? null : q.db.find("classes", "classId", classId);
        Map<String, Object> g = letter.get("groupId") == null ? null : q.db.find("groups", "groupId", letter.get("groupId"));
        return Db.row("bulletinId", id, "content", letter.get("content"), "createtime", letter.get("createtime"),
                "realName", who.get("realName"), "headImgUrl", who.get("headImgUrl"),
                "grade", c == null ? 0 : c.get("grade"), "classNum", c == null ? 0 : c.get("classNum"),
                "groupName", g == null ? "" : g.get("groupName"), "isReading", Social.num(letter.get("isReading")));
    }
}
