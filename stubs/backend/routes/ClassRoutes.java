// Stand-in for the app's back-end server (not part of the app): classes, students, study groups (endpoints.md §3, §4).
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Req;
import backend.Router;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ClassRoutes {
    private static final int MAX_GROUPS = 20;

    private ClassRoutes() {
    }

    public static void register(Router r) {
        classes(r);
        students(r);
        groups(r);
        studentCircle(r);
    }

    // ---- §3 classes ----

    private static void classes(Router r) {
        // params currentPage, pageSize, token: the teacher's classes (type 1) then groups (type 2);
        // groupCount, newApplications (waiting requests to join the groups)
        r.on("/v2/classManage/getClassList", q -> {
            Map<String, Object> teacher = q.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : Classroom.classesOf(q.db, teacher)) {
                Map<String, Object> row = Db.row("type", 1);
                row.putAll(Db.pick(c, "classId", "classNum", "grade", "classCode", "validTime"));
                row.put("title", Classroom.className(c));
                rows.add(row);
            }
            List<Map<String, Object>> groups = Classroom.groupsOf(q.db, teacher);
            int waiting = 0;
            for (Map<String, Object> g : groups) {
                Map<String, Object> row = Db.row("type", 2);
                row.putAll(Db.pick(g, "groupId", "groupCode", "validTime"));
                row.put("title", g.get("groupName"));
                row.put("headUrl", q.url(g.get("headUrl")));
                rows.add(row);
                waiting += q.db.where("applications", "groupId", g.get("groupId"), "status", 0).size();
            }
            Map<String, Object> page = q.page(rows);
            page.put("groupCount", groups.size());
            page.put("newApplications", waiting);
            return page;
        });

        // params classId, currentPage, pageSize: {total, classCode, validTime, classList}
        r.on("/getStudentList", q -> {
            Map<String, Object> c = Classroom.ownClass(q.db, q.teacher(), q.need("classId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : Classroom.classStudents(q.db, c.get("classId"))) {
                rows.add(studentRow(q, s));
            }
            Map<String, Object> page = q.page(rows);
            Map<String, Object> out = Db.row("total", page.get("total"), "classCode", c.get("classCode"),
                    "validTime", c.get("validTime"));
            out.put("classList", page.get("rows"));
            return out;
        });

        // params classId: a new join code, valid 30 days; {classCode, validTime}
        r.on("/createClassCode", q -> {
            Map<String, Object> c = Classroom.ownClass(q.db, q.teacher(), q.need("classId"));
            c.put("classCode", Classroom.newCode(q.db));
            c.put("validTime", Db.time(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
            return Db.pick(c, "classCode", "validTime");
        });

        // params studentId: takes the student out of the teacher's class
        r.on("/deleteStudent", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> s = Classroom.student(q.db, teacher, q.need("studentId"));
            if (s.get("classId") == null || q.db.find("classes", "classId", s.get("classId"), "teacherId", teacher.get("userId")) == null) {
                throw new ApiError(1, "该学生不在您的班级");
            }
            s.put("classId", null);
            s.put("isAdmin", 0);
            q.errmsg("已移出班级");
            return null;
        });

        // params realName, studentId: renames the student
        r.on("/modifySName", q -> {
            Map<String, Object> s = Classroom.student(q.db, q.teacher(), q.need("studentId"));
            String name = q.need("realName").trim();
            if (name.isEmpty() || name.length() > 10) {
                throw new ApiError(1, "姓名为1~10个字");
            }
            s.put("realName", name);
            q.errmsg("修改成功");
            return null;
        });

        // params (classId), studentId: allow / forbid deleting circle comments and editing profiles
        r.on("/grantPer", q -> permission(q, 1, "已授予管理权限"));
        r.on("/cancelPer", q -> permission(q, 0, "已取消管理权限"));
    }

    private static Object permission(Req q, int value, String message) throws ApiError {
        Map<String, Object> s = Classroom.student(q.db, q.teacher(), q.need("studentId"));
        s.put("permissionOfdelSocialCircleCommentAndModifyPersonalInfo", value);
        q.errmsg(message);
        return null;
    }

    private static Map<String, Object> studentRow(Req q, Map<String, Object> s) {
        Map<String, Object> row = Db.pick(s, "studentId", "sex", "level", "isAdmin");
        row.put("studentName", s.get("realName"));
        row.put("headImgUrl", q.url(s.get("headImgUrl")));
        return row;
    }

    // ---- §3 one student ----

    private static void students(Router r) {
        // params studentId, orderType (recent books: 0 last read, 1 progress, 2 time, 3 notes)
        r.on("/v2/classManage/getStudentPersonalHomepageInfo", q -> {
            Map<String, Object> s = Classroom.student(q.db, q.teacher(), q.need("studentId"));
            Object studentId = s.get("studentId");
            Map<String, Object> c = q.db.find("classes", "classId", s.get("classId"));
            Map<String, Object> school = c == null ? null : q.db.find("schools", "schoolId", c.get("schoolId"));
            Map<String, Map<String, Object>> books = Classroom.books(q.db, studentId, null, null);
            Map<String, Object> out = Db.pick(s, "studentId", "realName", "nickName", "level",
                    "permissionOfdelSocialCircleCommentAndModifyPersonalInfo");
            out.put("headImgUrl", q.url(s.get("headImgUrl")));
            out.put("isJoinClass", c != null);
            out.put("classId", c == null ? 0 : c.get("classId"));
            out.put("grade", c == null ? 0 : c.get("grade"));
            out.put("classNum", c == null ? 0 : c.get("classNum"));
            out.put("schoolName", school == null ? "" : school.get("schoolName"));
            int finishedBooks = 0;
            Map<String, Integer> categories = new LinkedHashMap<>();
            for (Map<String, Object> read : books.values()) {
                if ((double) read.get("progress") >= 100) {
                    finishedBooks++;
                }
                Map<String, Object> book = q.db.find("books", "bookId", read.get("bookId"));
                categories.merge(Classroom.categoryName(q.db, book), 1, Integer::sum);
            }
            out.put("totalBooksNum", books.size());
            out.put("haveBeenReadBooksNum", finishedBooks);
            out.put("totalReadTime", Classroom.seconds(Classroom.logs(q.db, studentId, null, null)));
            out.put("totalReadingTimeInWeek", Classroom.seconds(Classroom.logs(q.db, studentId,
                    Classroom.monday(Classroom.today()), null)));
            List<Map<String, Object>> bookCategory = new ArrayList<>();
            categories.forEach((name, count) -> bookCategory.add(Db.row("categoryName", name,
                    "proportion", Classroom.round((double) count / books.size(), 4))));
            out.put("bookCategory", bookCategory);
            List<Map<String, Object>> recent = new ArrayList<>();
            for (Map<String, Object> detail : readBooks(q, studentId, (int) q.lng("orderType", 0))) {
                recent.add(Db.pick(detail, "bookId", "bookName", "coverUrl", "percent"));
            }
            out.put("recentReadingBooksList", recent);
            return out;
        });

        // params studentId, orderType (0 last read, 1 progress, 2 reading time, 3 notes), paging
        r.on("/getRDList", q -> {
            Map<String, Object> s = Classroom.student(q.db, q.teacher(), q.need("studentId"));
            return q.page(readBooks(q, s.get("studentId"), (int) q.lng("orderType", 0)));
        });

        // params studentId, isEnd (0 running, 1 ended, absent all), paging: the student's tasks
        r.on("/v2/classManage/getPracticeList", q -> {
            Map<String, Object> s = Classroom.student(q.db, q.teacher(), q.need("studentId"));
            String isEnd = q.str("isEnd", null);
            List<Map<String, Object>> rows = new ArrayList<>();
            int done = 0;
            for (Map<String, Object> b : newestFirst(Classroom.batchesOf(q.db, s))) {
                Map<String, Object> work = Classroom.work(q.db, b, s);
                if (Classroom.finished(work)) {
                    done++;
                }
                if (isEnd != null && Classroom.ended(b) != "1".equals(isEnd)) {
                    continue;
                }
                Map<String, Object> row = Db.pick(b, "batchId", "type", "endTime");
                row.put("status", work.get("status"));
                row.put("bookName", b.get("lessonName"));
                Map<String, Object> g = q.db.find("groups", "groupId", b.get("groupId"));
                Map<String, Object> c = q.db.find("classes", "classId", b.get("classId"));
                row.put("groupName", g == null ? "" : g.get("groupName"));
                row.put("grade", c == null ? 0 : c.get("grade"));
                row.put("classNum", c == null ? 0 : c.get("classNum"));
                row.put("readTimeRange", b.get("createtime").toString().substring(0, 10) + " ~ "
                        + b.get("endTime").toString().substring(0, 10));
                row.put("times", work.containsKey("records") ? ((List<?>) work.get("records")).size() : 0);
                rows.add(row);
            }
            Map<String, Object> page = q.page(rows);
            int[] likes = Classroom.likes(q.db, s.get("studentId"));
            page.put("doneNum", done);
            page.put("sentLikesNum", likes[0]);
            page.put("receivedLikesNum", likes[1]);
            return page;
        });

        // params studentId, paging: the student's running / ended tasks with their own work
        r.on("/getStuOngoingList", q -> studentTasks(q, false));
        r.on("/getStuCompletedList", q -> studentTasks(q, true));
    }

    /** The books a student read, as StuRDBook rows, in the order asked. */
    private static List<Map<String, Object>> readBooks(Req q, Object studentId, int orderType) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> read : Classroom.books(q.db, studentId, null, null).values()) {
            rows.add(Classroom.readDetail(q, read, studentId));
        }
        Comparator<Map<String, Object>> order;
        switch (orderType) {
            case 1:
                order = Comparator.comparingDouble(row -> (double) row.get("percent"));
                break;
            case 2:
                order = Comparator.comparingLong(row -> (long) row.get("readingTime"));
                break;
            case 3:
                order = Comparator.comparingInt(row -> (int) row.get("notesNum"));
                break;
            default:
                order = Comparator.comparing(row -> row.get("lastReadingTime").toString());
        }
        rows.sort(order.reversed());
        return rows;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> batches) {
        batches.sort(Comparator.comparing((Map<String, Object> b) -> b.get("createtime").toString()).reversed());
        return batches;
    }

    private static Object studentTasks(Req q, boolean ended) throws ApiError {
        Map<String, Object> teacher = q.teacher();
        Map<String, Object> s = Classroom.student(q.db, teacher, q.need("studentId"));
        Object studentId = s.get("studentId");
        List<Map<String, Object>> batches = newestFirst(Classroom.batchesOf(q.db, s));
        List<Map<String, Object>> rows = new ArrayList<>();
        int done = 0;
        for (Map<String, Object> b : batches) {
            Map<String, Object> work = Classroom.work(q.db, b, s);
            if (Classroom.finished(work)) {
                done++;
            }
            if (Classroom.ended(b) != ended) {
                continue;
            }
            List<Map<String, Object>> students = Classroom.batchStudents(q.db, b);
            int finishedCount = 0;
            for (Map<String, Object> other : students) {
                if (Classroom.finished(Classroom.work(q.db, b, other))) {
                    finishedCount++;
                }
            }
            Map<String, Object> row = Db.pick(b, "batchId", "type", "lessonName", "endTime", "classId", "times");
            row.put("status", work.get("status"));
            row.put("checked", Classroom.num(b.get("checked")));
            row.put("finishedCount", finishedCount);
            row.put("totalStuNumInClass", students.size());
            List<Map<String, Object>> notes = q.db.where("posts", "userId", studentId, "roleId", 1, "postType", 2, "bookId", b.get("bookId"));
            int quotes = 0;
            for (Map<String, Object> note : notes) {
                if (note.get("quoteContent") != null && !note.get("quoteContent").toString().isEmpty()) {
                    quotes++;
                }
            }
            row.put("notesNum", b.get("bookId") == null ? 0 : notes.size());
            row.put("quotesNum", b.get("bookId") == null ? 0 : quotes);
            List<Map<String, Object>> aloud = new ArrayList<>();
            List<Map<String, Object>> read = new ArrayList<>();
            if (work.containsKey("records")) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> records = (List<Map<String, Object>>) work.get("records");
                for (Map<String, Object> record : records) {
                    aloud.add(Classroom.recordRow(q, record, teacher.get("userId")));
                }
            }
            if (work.containsKey("read")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> reading = (Map<String, Object>) work.get("read");
                read.add(Classroom.readDetail(q, reading, studentId));
            }
            row.put("readAloudRecordList", aloud);
            row.put("readRecordList", read);
            rows.add(row);
        }
        Map<String, Object> page = q.page(rows);
        int[] likes = Classroom.likes(q.db, studentId);
        page.put("doneNum", done);
        page.put("totalHomeworkCount", batches.size());
        page.put("sentLikesNum", likes[0]);
        page.put("receivedLikesNum", likes[1]);
        return page;
    }

    // ---- §4 study groups ----

    private static void groups(Router r) {
        // params groupId, currentPage, pageSize: the members
        r.on("/v2/classManage/getStudyGroupStudentList", q -> {
            Map<String, Object> g = Classroom.ownGroup(q.db, q.teacher(), q.need("groupId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : Classroom.groupStudents(q.db, g.get("groupId"))) {
                Map<String, Object> row = studentRow(q, s);
                row.put("isChecked", 0);
                rows.add(row);
            }
            return q.page(rows);
        });

        // params currentPage, pageSize: requests to join the teacher's groups, newest first
        r.on("/studyGroup/getApplicationList", q -> {
            Map<String, Object> teacher = q.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : Classroom.groupsOf(q.db, teacher)) {
                for (Map<String, Object> a : q.db.where("applications", "groupId", g.get("groupId"))) {
                    Map<String, Object> s = q.db.find("students", "studentId", a.get("studentId"));
                    Map<String, Object> row = Db.pick(a, "applicationId", "content", "status", "createtime");
                    row.put("userName", s == null ? "" : s.get("realName"));
                    row.put("headImgUrl", s == null ? "" : q.url(s.get("headImgUrl")));
                    row.put("groupName", g.get("groupName"));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> a) -> a.get("createtime").toString()).reversed());
            return q.page(rows);
        });

        // params applicationId, type (1 accept, 2 refuse)
        r.on("/studyGroup/handleApplication", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> a = q.db.find("applications", "applicationId", q.need("applicationId"));
            if (a == null) {
                throw new ApiError(1, "申请不存在");
            }
            Classroom.ownGroup(q.db, teacher, a.get("groupId"));
            if (!Db.same(a.get("status"), 0)) {
                throw new ApiError(1, "该申请已处理");
            }
            long type = q.lng("type", 0);
            if (type != 1 && type != 2) {
                throw new ApiError(1, "参数 type 应为 1 或 2");
            }
            a.put("status", type);
            if (type == 1 && q.db.find("groupMembers", "groupId", a.get("groupId"), "studentId", a.get("studentId")) == null) {
                q.db.insert("groupMembers", null, Db.row("groupId", a.get("groupId"), "studentId", a.get("studentId")));
            }
            q.errmsg(type == 1 ? "已同意" : "已拒绝");
            return null;
        });

        // params title: a new group with its own code; {groupId, groupCode}
        r.on("/studyGroup/addGroup", q -> {
            Map<String, Object> teacher = q.teacher();
            String title = groupTitle(q);
            if (Classroom.groupsOf(q.db, teacher).size() >= MAX_GROUPS) {
                throw new ApiError(1, "最多只能创建" + MAX_GROUPS + "个学习组");
            }
            Map<String, Object> g = q.db.insert("groups", "groupId", Db.row("teacherId", teacher.get("userId"),
                    "groupName", title, "groupCode", Classroom.newCode(q.db), "headUrl", "",
                    "validTime", "2099-12-31 23:59:59", "createtime", Db.now()));
            return Db.pick(g, "groupId", "groupCode");
        });

        // params groupId, title
        r.on("/studyGroup/updateGroupTitle", q -> {
            Map<String, Object> g = Classroom.ownGroup(q.db, q.teacher(), q.need("groupId"));
            g.put("groupName", groupTitle(q));
            return null;
        });

        // params groupId, key (of the picture uploaded to the qiniu stand-in, served at /files/key)
        r.on("/studyGroup/updateGroupHeadUrl", q -> {
            Map<String, Object> g = Classroom.ownGroup(q.db, q.teacher(), q.need("groupId"));
            String key = q.need("key");
            g.put("headUrl", key.startsWith("http") ? key : "files/" + key);
            return Db.row("headUrl", q.url(g.get("headUrl")));
        });

        // params groupId: the group, its members and requests go
        r.on("/studyGroup/dismissGroup", q -> {
            Map<String, Object> g = Classroom.ownGroup(q.db, q.teacher(), q.need("groupId"));
            q.db.delete("groupMembers", "groupId", g.get("groupId"));
            q.db.delete("applications", "groupId", g.get("groupId"));
            q.db.delete("groups", "groupId", g.get("groupId"));
            return null;
        });

        // params studentIdsArr ("[12, 34]" or "12,34"), groupId
        r.on("/studyGroup/removeStudent", q -> {
            Map<String, Object> g = Classroom.ownGroup(q.db, q.teacher(), q.need("groupId"));
            int removed = 0;
            for (String id : q.need("studentIdsArr").replaceAll("[\\[\\]\\s\"]", "").split(",")) {
                if (!id.isEmpty()) {
                    removed += q.db.delete("groupMembers", "groupId", g.get("groupId"), "studentId", id);
                }
            }
            if (removed == 0) {
                throw new ApiError(1, "所选学生不在该学习组");
            }
            q.errmsg("已移出" + removed + "名学生");
            return null;
        });
    }

    private static String groupTitle(Req q) throws ApiError {
        String title = q.need("title").trim();
        if (title.isEmpty() || title.length() > 15) {
            throw new ApiError(1, "学习组名称为1~15个字");
        }
        return title;
    }

    // ---- §3 #10 who liked a student's post (posts and postLikes are the circle's tables) ----

    private static void studentCircle(Router r) {
        // params postId (sent as studentId by one caller), userId: who liked the post
        r.on("/getStuLikeList", q -> {
            q.teacher();
            String postId = q.any("postId", "studentId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> like : q.db.where("postLikes", "postId", postId)) {
                rows.add(Classroom.person(q, like.get("userId"), like.get("roleId")));
            }
            return q.page(rows);
        });
    }
}
