// Stand-in for the app's back-end server (not part of the app): notices, messages and profile writes (endpoints.md §10, §13).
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
 * Table letters holds both kinds, under one id sequence (bulletinId, the id the app reads for
 * both): kind "bulletin" = a notice the teacher published to a class or group, kind "message" =
 * a letter from a student to the teacher (toUserId); isReading 0 = unread. The unread messages
 * are the teacher's messageNum.
 */
public final class MineRoutes {
    private MineRoutes() {
    }

    public static void register(Router r) {
        // params classIds or groupIds (comma list), content: one notice per class or group
        r.on("/publishBulletin", q -> {
            Map<String, Object> teacher = q.teacher();
            String content = q.need("content");
            List<Object> ids = new ArrayList<>();
            for (String kind : new String[]{"classId", "groupId"}) {
                String list = q.any(kind + "s", kind);
                if (list == null) {
                    continue;
                }
                for (String id : list.split(",")) {
                    id = id.trim();
                    if (id.isEmpty()) {
                        continue;
                    }
                    String table = kind.equals("classId") ? "classes" : "groups";
                    if (q.db.find(table, kind, id, "teacherId", teacher.get("userId")) == null) {
                        throw new ApiError(1, kind.equals("classId") ? "班级不存在" : "学习小组不存在");
                    }
                    ids.add(q.db.insert("letters", "bulletinId", Db.row("kind", "bulletin", "teacherId", teacher.get("userId"),
                            kind, id, "content", content, "createtime", Db.now(), "isReading", 0)).get("bulletinId"));
                }
            }
            if (ids.isEmpty()) {
                throw new ApiError(1, "请选择班级");
            }
            return Db.row("bulletinIds", ids);
        });

        // params currentPage, pageSize: the teacher's notices, newest first
        r.on("/getBulletinList", q -> {
            Map<String, Object> teacher = q.teacher();
            return q.page(rows(q, q.db.where("letters", "kind", "bulletin", "teacherId", teacher.get("userId"))));
        });

        // params bulletinId: deletes one of the teacher's notices
        r.on("/deleteBulletin", q -> {
            Map<String, Object> teacher = q.teacher();
            if (q.db.delete("letters", "kind", "bulletin", "teacherId", teacher.get("userId"), "bulletinId", q.need("bulletinId")) == 0) {
                throw new ApiError(1, "公告不存在");
            }
            return null;
        });

        // params currentPage, pageSize: the letters to the teacher, newest first
        r.on("/getMessageList", q -> {
            Map<String, Object> teacher = q.teacher();
            return q.page(rows(q, q.db.where("letters", "kind", "message", "toUserId", teacher.get("userId"))));
        });

        // params postId, bulletinId or messageId: marks a letter or notice read; retobj.messageNum
        // = the teacher's unread letters left
        r.on("/messageIsReading", q -> {
            Map<String, Object> teacher = q.teacher();
            letter(q, teacher).put("isReading", 1);
            return Db.row("messageNum", q.db.where("letters", "kind", "message", "toUserId", teacher.get("userId"), "isReading", 0).size());
        });

        // same ids: deletes a letter (or notice)
        r.on("/deleteMessage", q -> {
            Map<String, Object> teacher = q.teacher();
            q.db.delete("letters", "bulletinId", letter(q, teacher).get("bulletinId"));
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
    }

    /** The teacher's letter or notice named by postId, bulletinId or messageId. */
    private static Map<String, Object> letter(Req q, Map<String, Object> teacher) throws ApiError {
        String id = q.any("bulletinId", "messageId", "postId", "id");
        if (id == null) {
            throw new ApiError(1, "缺少参数 bulletinId");
        }
        Map<String, Object> letter = q.db.find("letters", "bulletinId", id);
        if (letter == null || !(Db.same(letter.get("toUserId"), teacher.get("userId")) || Db.same(letter.get("teacherId"), teacher.get("userId")))) {
            throw new ApiError(1, "消息不存在");
        }
        return letter;
    }

    /** Letter rows, newest first: the sender's (message) or teacher's (notice) name and head, and the class or group. */
    private static List<Map<String, Object>> rows(Req q, List<Map<String, Object>> letters) {
        letters.sort(Comparator.comparing((Map<String, Object> l) -> String.valueOf(l.get("createtime"))).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> letter : letters) {
            Map<String, Object> who;
            Object classId = letter.get("classId");
            if ("message".equals(letter.get("kind"))) {
                Map<String, Object> student = q.db.find("students", "studentId", letter.get("fromStudentId"));
                who = Social.person(q, letter.get("fromStudentId"), Social.STUDENT);
                classId = student == null ? null : student.get("classId");
            } else {
                who = Social.person(q, letter.get("teacherId"), Social.TEACHER);
            }
            Map<String, Object> c = classId == null ? null : q.db.find("classes", "classId", classId);
            Map<String, Object> g = letter.get("groupId") == null ? null : q.db.find("groups", "groupId", letter.get("groupId"));
            rows.add(Db.row("bulletinId", letter.get("bulletinId"), "content", letter.get("content"),
                    "createtime", letter.get("createtime"), "realName", who.get("realName"), "headImgUrl", who.get("headImgUrl"),
                    "grade", c == null ? 0 : c.get("grade"), "classNum", c == null ? 0 : c.get("classNum"),
                    "groupName", g == null ? "" : g.get("groupName"), "isReading", Social.num(letter.get("isReading"))));
        }
        return rows;
    }
}
