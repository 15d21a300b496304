// Stand-in for the app's back-end server (not part of the app): classes, students, study groups (endpoints.md §3, §4) and a student's own circle posts and notes (§9 #21–#26).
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

        // params studentId ("11,12,13"): takes the students out of the teacher's class
        r.on("/deleteStudent", q -> {
            Map<String, Object> teacher = q.teacher();
            List<Map<String, Object>> leaving = new ArrayList<>();
            for (String id : q.need("studentId").split(",")) {
                Map<String, Object> s = Classroom.student(q.db, teacher, id.trim());
                if (s.get("classId") == null || q.db.find("classes", "classId", s.get("classId"), "teacherId", teacher.get("userId")) == null) {
                    throw new ApiError(1, "该学生不在您的班级");
                }
                leaving.add(s);
            }
            for (Map<String, Object> s : leaving) {
                s.put("classId", null);
                s.put("isAdmin", 0);
            }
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
            // times in ms
            out.put("totalReadTime", Classroom.seconds(Classroom.logs(q.db, studentId, null, null)) * 1000);
            out.put("totalReadingTimeInWeek", Classroom.seconds(Classroom.logs(q.db, studentId,
                    Classroom.monday(Classroom.today()), null)) * 1000);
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
                if (isEnd != null && Classroom.ended(b) != "1".equals(isEnd)) {
                    continue;
                }
                // doneNum / total: the listed tasks the student finished
                Map<String, Object> work = Classroom.work(q.db, b, s);
                if (Classroom.finished(work)) {
                    done++;
                }
                Map<String, Object> row = Db.pick(b, "batchId", "endTime");
                // type: 1 aloud, 2 read for a class; 4, 5 for a group. status: 1 unfinished, 2 done,
                // 3 done late, 4 running
                row.put("type", Classroom.num(b.get("type")) + (b.get("groupId") != null ? 3 : 0));
                row.put("status", practiceStatus(work.get("status")));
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

    private static int practiceStatus(Object status) {
        switch (String.valueOf(status)) {
            case "unFinished":
                return 1;
            case "done":
                return 2;
            case "supplementary":
                return 3;
            default: // notBegun, ongoing
                return 4;
        }
    }

    /** The books a student read, as StuRDBook rows (reading time in ms), in the order asked. */
    private static List<Map<String, Object>> readBooks(Req q, Object studentId, int orderType) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> read : Classroom.books(q.db, studentId, null, null).values()) {
            Map<String, Object> row = Classroom.readDetail(q, read, studentId);
            row.put("readingTime", (long) read.get("seconds") * 1000);
            rows.add(row);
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
            List<Map<String, Object>> notes = q.db.where("posts", "userId", studentId, "roleId", 1, "type", 2, "bookId", b.get("bookId"));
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
                Map<String, Object> detail = Classroom.readDetail(q, reading, studentId);
                detail.put("duration", (long) reading.get("seconds") * 1000);
                read.add(detail);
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
        if (title.isEmpty() || title.length() > 16) {
            throw new ApiError(1, "学习组名称为1~16个字");
        }
        return title;
    }

    // ---- §9 a student's circle: posts (1 class update, 2 book note, 3 recitation), likes, comments ----

    private static void studentCircle(Router r) {
        // params studentId, currentPage, pageSize: the student's posts, newest first, with counts
        r.on("/getStuSC", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> s = Classroom.student(q.db, teacher, q.need("studentId"));
            List<Map<String, Object>> posts = posts(q, s.get("studentId"), null, false);
            int comments = 0;
            int likes = 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : posts) {
                comments += q.db.where("postComments", "postId", p.get("postId")).size();
                likes += q.db.where("postLikes", "postId", p.get("postId")).size();
                rows.add(circleItem(q, p, teacher));
            }
            return Db.row("commentsNum", comments, "postsNum", posts.size(), "receivedThumpsUpNum", likes,
                    "socialCircleList", q.page(rows));
        });

        // params studentId, currentPage, pageSize, requestTime: the student's posts as the book
        // circle shows them (StuBookCircleBean), newest first, none newer than requestTime, with counts
        r.on("/getStuBookCircleList", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> s = Classroom.student(q.db, teacher, q.need("studentId"));
            long snapshot = q.lng("requestTime", Long.MAX_VALUE);
            List<Map<String, Object>> posts = posts(q, s.get("studentId"), null, false);
            int comments = 0;
            int likes = 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : posts) {
                comments += q.db.where("postComments", "postId", p.get("postId")).size();
                likes += q.db.where("postLikes", "postId", p.get("postId")).size();
                if (Social.ms(p.get("createtime")) <= snapshot) {
                    rows.add(Social.feedRow(q, teacher, p));
                }
            }
            return Db.row("commentsNum", comments, "postsNum", posts.size(), "receivedThumpsUpNum", likes,
                    "socialCircleList", q.page(rows));
        });

        // params postId: one post as in getStuSC
        r.on("/getSCDetail", q -> {
            Map<String, Object> teacher = q.teacher();
            return circleItem(q, ownPost(q, teacher, q.need("postId")), teacher);
        });

        // params postId: deletes a student's post with its likes and comments
        r.on("/deleteStuSC", q -> {
            Map<String, Object> p = ownPost(q, q.teacher(), q.need("postId"));
            q.db.delete("postLikes", "postId", p.get("postId"));
            q.db.delete("postComments", "postId", p.get("postId"));
            q.db.delete("posts", "postId", p.get("postId"));
            q.errmsg("删除成功");
            return null;
        });

        // params studentId, bookId (optional), currentPage, pageSize: the student's book notes
        r.on("/getStuNoteList", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> s = Classroom.student(q.db, teacher, q.need("studentId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : posts(q, s.get("studentId"), q.str("bookId", null), true)) {
                rows.add(noteRow(q, p, teacher));
            }
            return q.page(rows);
        });

        // params noteId (or postId): one note as in getStuNoteList
        r.on("/getStuNoteDetail", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> p = q.str("noteId") != null ? q.db.find("posts", "noteId", q.str("noteId"), "type", 2) : null;
            return noteRow(q, ownPost(q, teacher, p != null ? p.get("postId") : q.need("postId")), teacher);
        });

        // params studentId, bookId, currentPage, pageSize: {total, rows} of the student's notes on the book
        r.on("/getReadingNotesList", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> s = Classroom.student(q.db, teacher, q.need("studentId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : posts(q, s.get("studentId"), q.str("bookId", null), true)) {
                Map<String, Object> item = circleItem(q, p, teacher);
                item.put("userComments", item.get("userCommentsList"));
                rows.add(item);
            }
            return q.page(rows);
        });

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

    private static List<Map<String, Object>> posts(Req q, Object studentId, String bookId, boolean notesOnly) {
        List<Map<String, Object>> posts = q.db.filter("posts", p -> Db.same(p.get("userId"), studentId)
                && Db.same(p.get("roleId"), 1) && (!notesOnly || Db.same(p.get("type"), 2))
                && (bookId == null || Db.same(p.get("bookId"), bookId)));
        posts.sort(Comparator.comparing((Map<String, Object> p) -> p.get("createtime").toString()).reversed());
        return posts;
    }

    /** A post of one of the teacher's students; errcode 1 otherwise. */
    private static Map<String, Object> ownPost(Req q, Map<String, Object> teacher, Object postId) throws ApiError {
        Map<String, Object> p = q.db.find("posts", "postId", postId);
        if (p == null || !Db.same(p.get("roleId"), 1)) {
            throw new ApiError(1, "动态不存在或已删除");
        }
        Classroom.student(q.db, teacher, p.get("userId"));
        return p;
    }

    /** A post as ReadCircleBean's CicleItem (createTime in epoch ms). */
    private static Map<String, Object> circleItem(Req q, Map<String, Object> p, Map<String, Object> teacher) {
        Object postId = p.get("postId");
        Map<String, Object> author = Classroom.person(q, p.get("userId"), p.get("roleId"));
        Map<String, Object> item = Db.pick(p, "postId", "type", "userId", "postContent", "isChoiceness");
        item.putAll(author);
        item.put("createTime", Db.millis(p.get("createtime").toString()));
        item.put("voiceNoteUrl", q.url(p.get("voiceNoteUrl")));
        item.put("postVoiceUrl", q.url(p.get("voiceNoteUrl")));
        List<Map<String, Object>> likes = q.db.where("postLikes", "postId", postId);
        List<Map<String, Object>> likeList = new ArrayList<>();
        for (Map<String, Object> like : likes) {
            Map<String, Object> who = Classroom.person(q, like.get("userId"), like.get("roleId"));
            likeList.add(Db.row("likeUserId", like.get("userId"), "likeRealName", who.get("realName"),
                    "likeHeadImgUrl", who.get("headImgUrl"), "roleId", like.get("roleId")));
        }
        boolean teacherLiked = q.db.find("postLikes", "postId", postId, "userId", teacher.get("userId"), "roleId", 2) != null;
        item.put("likesCount", likes.size());
        item.put("teaLikesCount", teacherLiked ? 1 : 0);
        item.put("haveOwnLike", teacherLiked ? 1 : 0);
        item.put("userLikeList", likeList);
        List<Map<String, Object>> comments = comments(q, postId);
        item.put("commentsCount", comments.size());
        item.put("userCommentsList", comments);
        if (Db.same(p.get("type"), 2)) {
            Map<String, Object> book = q.db.find("books", "bookId", p.get("bookId"));
            Map<String, Object> note = Db.pick(p, "bookId", "noteId", "noteContent", "quoteContent", "chapterName");
            note.put("bookName", book == null ? "" : book.get("bookName"));
            note.put("bookAuthor", book == null ? "" : book.get("author"));
            note.put("coverUrl", book == null ? "" : q.url(book.get("coverUrl")));
            note.put("voiceNoteUrl", q.url(p.get("voiceNoteUrl")));
            item.put("note", note);
        }
        return item;
    }

    /** A note as StuNoteBean's row. */
    private static Map<String, Object> noteRow(Req q, Map<String, Object> p, Map<String, Object> teacher) {
        Map<String, Object> item = circleItem(q, p, teacher);
        Map<String, Object> row = Db.pick(p, "noteId", "postId", "userId", "noteContent", "quoteContent", "bookId");
        row.put("realName", item.get("realName"));
        row.put("headImgUrl", item.get("headImgUrl"));
        row.put("createTime", item.get("createTime"));
        row.put("likesCount", item.get("likesCount"));
        row.put("likesNum", item.get("likesCount"));
        row.put("teaLikesCount", item.get("teaLikesCount"));
        row.put("haveOwnLike", item.get("haveOwnLike"));
        row.put("commentsCount", item.get("commentsCount"));
        row.put("userCommentsList", item.get("userCommentsList"));
        row.put("userLikeList", item.get("userLikeList"));
        row.put("note", item.get("note"));
        return row;
    }

    /** The comments of a post, newest first, in the CircleComment / UserCommentsListBean keys. */
    private static List<Map<String, Object>> comments(Req q, Object postId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> comments = q.db.where("postComments", "postId", postId);
        comments.sort(Comparator.comparing((Map<String, Object> c) -> c.get("createtime").toString()).reversed());
        for (Map<String, Object> c : comments) {
            Map<String, Object> from = Classroom.person(q, c.get("fromUserId"), c.get("fromRoleId"));
            boolean toSomeone = Classroom.num(c.get("toUserId")) != 0;
            Map<String, Object> to = toSomeone ? Classroom.person(q, c.get("toUserId"), c.get("toRoleId"))
                    : Db.row("realName", "", "headImgUrl", "");
            Map<String, Object> row = Db.pick(c, "commentId", "postId", "fromUserId", "fromRoleId", "toUserId", "toRoleId");
            row.put("content", c.get("content"));
            row.put("commentContent", c.get("content"));
            row.put("commentsContent", c.get("content"));
            row.put("fromRealName", from.get("realName"));
            row.put("fromUserRealName", from.get("realName"));
            row.put("fromHeadImgUrl", from.get("headImgUrl"));
            row.put("fromUserHeadImgUrl", from.get("headImgUrl"));
            row.put("fromHeadImg", from.get("headImgUrl"));
            row.put("toRealName", to.get("realName"));
            row.put("toUserRealName", to.get("realName"));
            row.put("createTime", Db.millis(c.get("createtime").toString()));
            rows.add(row);
        }
        return rows;
    }
}
