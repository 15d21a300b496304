// Stand-in for the app's back-end server (not part of the app): reading and reading-aloud tasks (endpoints.md §5, §6).
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Png;
import backend.Req;
import backend.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * A task is a batch for one class or group: type 1 reading aloud (a textbook lesson's paragraphs,
 * resourceType 1, or an extracurricular piece, resourceType 2, recorded "times" times), type 2
 * reading a book. Each student's status is worked out from their reading records or recordings
 * (see Classroom.work); the teacher can set an unfinished student to done.
 */
public final class TaskRoutes {
    private TaskRoutes() {
    }

    public static void register(Router r) {
        r.file("cover_orange.png", () -> Png.solid(120, 160, 0xF5A623));
        r.file("cover_blue.png", () -> Png.solid(120, 160, 0x4A90E2));
        r.file("cover_green.png", () -> Png.solid(120, 160, 0x7ED321));
        r.file("genre_poem.png", () -> Png.solid(64, 64, 0xD0021B));
        r.file("genre_song.png", () -> Png.solid(64, 64, 0xF8E71C));
        r.file("genre_prose.png", () -> Png.solid(64, 64, 0x50E3C2));
        r.file("aloud.mp3", () -> silentMp3(40));
        taskLists(r);
        readTasks(r);
        aloudTasks(r);
        studentCharts(r);
        topics(r);
    }

    // ---- §5 #1–#4 the task lists ----

    private static void taskLists(Router r) {
        // params classId (or groupId), currentPage, pageSize: running tasks, newest first
        r.on("/getOngoingList", q -> taskList(q, false, false));
        r.on("/getGroupOngoingList", q -> taskList(q, true, false));
        // ended tasks, newest first
        r.on("/getCompletedTaskList", q -> taskList(q, false, true));
        r.on("/getGroupCompletedList", q -> taskList(q, true, true));
    }

    /** {total, totalStudentCount, uncheckedNum (ended tasks not yet checked), rows}. */
    private static Object taskList(Req q, boolean group, boolean ended) throws ApiError {
        Map<String, Object> teacher = q.teacher();
        Classroom.Target target = Classroom.target(q, teacher, group);
        List<Map<String, Object>> batches = q.db.filter("batches", b -> target.holds(b) && Classroom.ended(b) == ended);
        batches.sort(Comparator.comparing((Map<String, Object> b) -> b.get("createtime").toString()).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        int unchecked = 0;
        for (Map<String, Object> b : batches) {
            Map<String, Object> row = Classroom.taskRow(q, b);
            row.put("position", rows.size());
            rows.add(row);
        }
        for (Map<String, Object> b : q.db.filter("batches", b -> target.holds(b) && Classroom.ended(b))) {
            if (Classroom.num(b.get("checked")) != 1) {
                unchecked++;
            }
        }
        Map<String, Object> page = q.page(rows);
        page.put("totalStudentCount", target.students.size());
        page.put("uncheckedNum", unchecked);
        return page;
    }

    // ---- deleting a task (SupportNetwork.deletePlan) ----

    private static void deleteTask(Router r) {
        // params batchId, typeId (1 aloud, 2 read): the teacher deletes the task with its
        // recordings, checks and topic discussions
        r.on("/deletePlan", q -> {
            Map<String, Object> batch = ownBatch(q, q.teacher(), (int) q.lng("typeId", 0));
            Object batchId = batch.get("batchId");
            for (Map<String, Object> record : q.db.where("aloudRecords", "batchId", batchId)) {
                q.db.delete("recordLikes", "recordId", record.get("recordId"));
            }
            q.db.delete("aloudRecords", "batchId", batchId);
            q.db.delete("batchReviews", "batchId", batchId);
            for (Map<String, Object> topic : q.db.where("topics", "batchId", batchId)) {
                for (Map<String, Object> c : q.db.where("topicComments", "topicId", topic.get("topicId"))) {
                    q.db.delete("topicLikes", "commentId", c.get("commentId"));
                }
                q.db.delete("topicComments", "topicId", topic.get("topicId"));
            }
            q.db.delete("topics", "batchId", batchId);
            q.db.delete("batches", "batchId", batchId);
            q.errmsg("删除成功");
            return null;
        });
    }

    // ---- §5 reading tasks ----

    private static void readTasks(Router r) {
        deleteTask(r);
        // params grade (0 = all), currentPage, pageSize: books for reading tasks; grade = the
        // grades there are books for (0 first)
        r.on("/getBookListFromBookDan", q -> {
            q.teacher();
            long grade = q.lng("grade", 0);
            TreeSet<Long> grades = new TreeSet<>();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> book : q.db.table("books")) {
                grades.add(Classroom.num(book.get("grade")));
                if (grade == 0 || Classroom.num(book.get("grade")) == grade) {
                    rows.add(bookRow(q, book));
                }
            }
            Map<String, Object> page = q.page(rows);
            List<Long> gradeList = new ArrayList<>();
            gradeList.add(0L);
            gradeList.addAll(grades);
            page.put("grade", gradeList);
            return page;
        });

        // params searchName (part of the title or author), grade, categoryId (optional filters),
        // sortType (optional: 1 newest first, 2 most often assigned first), currentPage, pageSize
        r.on("/getBookList", q -> {
            q.teacher();
            String search = q.str("searchName", "").trim();
            long grade = q.lng("grade", 0);
            long categoryId = q.lng("categoryId", 0);
            List<Map<String, Object>> books = new ArrayList<>();
            for (Map<String, Object> book : q.db.table("books")) {
                boolean named = book.get("bookName").toString().contains(search) || String.valueOf(book.get("author")).contains(search);
                if (named && (grade <= 0 || Classroom.num(book.get("grade")) == grade)
                        && (categoryId <= 0 || Classroom.num(book.get("categoryId")) == categoryId)) {
                    books.add(book);
                }
            }
            long sortType = q.lng("sortType", 0);
            if (sortType == 1) {
                books.sort(Comparator.comparing((Map<String, Object> b) -> String.valueOf(b.get("createtime")))
                        .thenComparingLong(b -> Classroom.num(b.get("bookId"))).reversed());
            } else if (sortType == 2) {
                books.sort(Comparator.comparingInt((Map<String, Object> b) -> -q.db.where("batches", "type", Classroom.READ, "bookId", b.get("bookId")).size()));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> book : books) {
                rows.add(bookRow(q, book));
            }
            return q.page(rows);
        });

        // params token: the book categories [caregoryId (sic), categoryName, iconUrl]
        r.on("/getBookCategoryList", q -> {
            q.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : q.db.table("bookCategories")) {
                rows.add(Db.row("caregoryId", c.get("categoryId"), "categoryName", c.get("describe"), "iconUrl", q.url(c.get("iconUrl"))));
            }
            return rows;
        });

        // params bookId, classIds|groupIds, endTime "yyyy-MM-dd 23:59", title, content,
        // topicTitles (comma-joined): one read task per class or group; errcode 5 with the reason
        r.on("/addReadPlan", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> book = q.db.find("books", "bookId", q.need("bookId"));
            if (book == null) {
                throw new ApiError(5, "图书不存在");
            }
            String endTime = endTime(q, 5);
            List<Map<String, Object>> targets = targets(q, teacher);
            for (Map<String, Object> t : targets) {
                for (Map<String, Object> b : q.db.where("batches", "type", Classroom.READ, "bookId", book.get("bookId"))) {
                    if (!Classroom.ended(b) && Db.same(b.get("classId"), t.get("classId")) && Db.same(b.get("groupId"), t.get("groupId"))) {
                        throw new ApiError(5, "《" + book.get("bookName") + "》已布置给" + targetName(q, t) + "，请勿重复布置");
                    }
                }
            }
            String title = q.str("title", "").trim();
            List<Object> batchIds = new ArrayList<>();
            for (Map<String, Object> t : targets) {
                Map<String, Object> batch = Db.row("type", Classroom.READ, "teacherId", teacher.get("userId"));
                batch.putAll(t);
                batch.put("bookId", book.get("bookId"));
                batch.put("lessonName", title.isEmpty() ? book.get("bookName") : title);
                batch.put("content", q.str("content", ""));
                batch.put("topicTitles", q.str("topicTitles", ""));
                batch.put("createtime", Db.now());
                batch.put("endTime", endTime);
                batch.put("checked", 0);
                q.db.insert("batches", "batchId", batch);
                for (String topic : q.str("topicTitles", "").split(",")) {
                    if (!topic.trim().isEmpty()) {
                        q.db.insert("topics", "topicId", Db.row("batchId", batch.get("batchId"), "title", topic.trim()));
                    }
                }
                batchIds.add(batch.get("batchId"));
            }
            q.errmsg("布置成功");
            return Db.row("batchIds", batchIds);
        });

        // params planId (batchId), currentPage, pageSize: the students by status
        // {unFinished (everyone not finished yet), ongoing, done (with supplementary), notBegun}
        r.on("/v3/readingAloudInClass/getReadHomeWorkList", TaskRoutes::readStudents);
        r.on("/v3/readingAloudInClass/getGroupReadHomeWorkList", TaskRoutes::readStudents);
        r.on("/v2/readingAloudInClass/getReadHomeWorkList", TaskRoutes::readStudents);

        // params planId|batchId, studentId|studentNo, status (2 done, 1 not done): the teacher's
        // check of one student's read task
        r.on("/setStudentReadStatus", q -> setStatus(q, Classroom.READ));
    }

    private static Map<String, Object> bookRow(Req q, Map<String, Object> book) {
        Map<String, Object> row = Db.pick(book, "bookId", "bookName", "author", "grade", "introduction", "lang", "media");
        row.put("categoryName", Classroom.categoryName(q.db, book));
        row.put("coverUrl", q.url(book.get("coverUrl")));
        row.put("isHaveQuestion", q.db.find("questions", "bookId", book.get("bookId")) == null ? 0 : 1);
        return row;
    }

    private static Object readStudents(Req q) throws ApiError {
        Map<String, Object> teacher = q.teacher();
        Map<String, Object> batch = ownBatch(q, teacher, Classroom.READ);
        Map<String, List<Map<String, Object>>> lists = statusLists(false);
        for (Map<String, Object> s : Classroom.batchStudents(q.db, batch)) {
            Map<String, Object> work = Classroom.work(q.db, batch, s);
            @SuppressWarnings("unchecked")
            Map<String, Object> read = (Map<String, Object>) work.get("read");
            int[] quiz = Classroom.quiz(q.db, batch.get("bookId"), s.get("studentId"));
            double speed = read == null ? 0 : Classroom.speed(q.db, read);
            double rate = quiz[1] == 0 ? 0 : Classroom.round(quiz[0] * 100.0 / quiz[1], 1);
            Map<String, Object> row = personRow(q, s);
            row.put("bookId", batch.get("bookId"));
            row.put("percent", read == null ? 0.0 : read.get("progress"));
            row.put("totalReadTime", read == null ? 0L : (long) read.get("seconds") * 1000);
            row.put("readSpeed", speed);
            row.put("isAbnormal", speed > Classroom.ABNORMAL_SPEED ? 1 : 0);
            row.put("notesNum", Classroom.notesNum(q.db, s.get("studentId"), batch.get("bookId")));
            row.put("rightNum", quiz[0]);
            row.put("totalNum", quiz[1]);
            row.put("rate", rate);
            row.put("pass", quiz[1] > 0 && rate >= 60);
            row.put("status", checkStatus(work));
            lists.get(Classroom.finished(work) ? "done" : "unFinished").add(row);
        }
        return lists;
    }

    /**
     * A student's status on the check screens, which list the finished (done, or supplementary
     * when late) and everyone else as unFinished, also while the task runs.
     */
    private static String checkStatus(Map<String, Object> work) {
        return Classroom.finished(work) ? work.get("status").toString() : "unFinished";
    }

    // ---- §6 reading aloud ----

    private static void aloudTasks(Router r) {
        // params token: the textbooks by grade [gradeName, bookList[bookId, grade, press, term]]
        r.on("/getTeachingMaterial", q -> {
            q.teacher();
            Map<String, Map<String, Object>> grades = new LinkedHashMap<>();
            List<Map<String, Object>> books = new ArrayList<>(q.db.table("textbooks"));
            books.sort(Comparator.comparingLong(b -> Classroom.num(b.get("grade"))));
            for (Map<String, Object> book : books) {
                Map<String, Object> grade = grades.computeIfAbsent(book.get("gradeName").toString(),
                        name -> Db.row("gradeName", name, "bookList", new ArrayList<Map<String, Object>>()));
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> list = (List<Map<String, Object>>) grade.get("bookList");
                list.add(Db.pick(book, "bookId", "grade", "press", "term"));
            }
            return new ArrayList<>(grades.values());
        });

        // params bookId (textbook): its lessons by unit [groupName, lessonList[lessonId, lessonName, lessonNum]]
        r.on("/getGroupLesson", q -> {
            q.teacher();
            List<Map<String, Object>> lessons = q.db.where("lessons", "bookId", q.need("bookId"));
            lessons.sort(Comparator.comparingLong(l -> Classroom.num(l.get("lessonNum"))));
            Map<String, Map<String, Object>> units = new LinkedHashMap<>();
            for (Map<String, Object> lesson : lessons) {
                Map<String, Object> unit = units.computeIfAbsent(lesson.get("groupName").toString(),
                        name -> Db.row("groupName", name, "lessonList", new ArrayList<Map<String, Object>>()));
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> list = (List<Map<String, Object>>) unit.get("lessonList");
                list.add(Db.pick(lesson, "lessonId", "lessonName", "lessonNum"));
            }
            return new ArrayList<>(units.values());
        });

        // params lessonId: its paragraphs in order
        r.on("/getParagraphList", q -> {
            q.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : q.db.where("paragraphs", "lessonId", q.need("lessonId"))) {
                rows.add(Db.pick(p, "paragraphId", "content", "sort"));
            }
            rows.sort(Comparator.comparingLong(p -> Classroom.num(p.get("sort"))));
            return rows;
        });

        // params token: {genreList[genre, name, iconUrl]}
        r.on("/recitePk/getResourcesGenreList", q -> {
            q.teacher();
            List<Map<String, Object>> genres = new ArrayList<>();
            for (Map<String, Object> g : q.db.table("reciteGenres")) {
                Map<String, Object> row = Db.pick(g, "genre", "name");
                row.put("iconUrl", q.url(g.get("iconUrl")));
                genres.add(row);
            }
            return Db.row("genreList", genres);
        });

        // params type (how the list is made: 1 by grade, 2 by genre, 3 most often assigned first,
        // 4 newest first, 5 search), genre, grade (0 or none = all), searchName, currentPage,
        // pageSize: the extracurricular pieces
        r.on("/recitePk/getMoreReciteResourcesList", q -> q.page(reciteResources(q)));

        // params resourcesId: one piece with its text, sample recording and how often it was assigned
        r.on("/getResourcesDetail", q -> {
            q.teacher();
            Map<String, Object> res = q.db.find("reciteResources", "resourcesId", q.need("resourcesId"));
            if (res == null) {
                throw new ApiError(1, "朗读资源不存在");
            }
            Map<String, Object> row = Db.pick(res, "resourcesId", "name", "author", "content", "genre", "grade", "type");
            row.put("coverUrl", q.url(res.get("coverUrl")));
            row.put("mp3Url", q.url(res.get("mp3Url")));
            row.put("useTimes", useTimes(q, res));
            return row;
        });

        // params classIds|groupIds, endTime, type (1 textbook lesson, 2 extracurricular piece),
        // resourcesId (lessonId or resourcesId), paragraphs (the lesson's paragraph numbers, lesson
        // only; none = all),
        // times: one aloud task per class or group
        r.on("/addBatch", q -> {
            Map<String, Object> teacher = q.teacher();
            long type = q.lng("type", 1);
            String name;
            String paragraphs = "";
            if (type == 1) {
                Map<String, Object> lesson = q.db.find("lessons", "lessonId", q.need("resourcesId"));
                if (lesson == null) {
                    throw new ApiError(1, "课文不存在");
                }
                name = lesson.get("lessonName").toString();
                List<String> chosen = new ArrayList<>();
                for (String id : q.str("paragraphs", "").split(",")) {
                    if (!id.trim().isEmpty()) {
                        if (q.db.find("paragraphs", "sort", id.trim(), "lessonId", lesson.get("lessonId")) == null) {
                            throw new ApiError(1, "段落 " + id.trim() + " 不属于该课文");
                        }
                        chosen.add(id.trim());
                    }
                }
                paragraphs = String.join(",", chosen);
            } else if (type == 2) {
                Map<String, Object> res = q.db.find("reciteResources", "resourcesId", q.need("resourcesId"));
                if (res == null) {
                    throw new ApiError(1, "朗读资源不存在");
                }
                name = res.get("name").toString();
            } else {
                throw new ApiError(1, "参数 type 应为 1 或 2");
            }
            long times = q.lng("times", 1);
            if (times < 1) {
                throw new ApiError(1, "朗读次数至少为1次");
            }
            String endTime = endTime(q, 1);
            List<Object> batchIds = new ArrayList<>();
            for (Map<String, Object> t : targets(q, teacher)) {
                Map<String, Object> batch = Db.row("type", Classroom.ALOUD, "teacherId", teacher.get("userId"));
                batch.putAll(t);
                batch.put("resourceType", type);
                batch.put("resourcesId", q.need("resourcesId"));
                batch.put("paragraphs", paragraphs);
                batch.put("times", times);
                batch.put("lessonName", name);
                batch.put("createtime", Db.now());
                batch.put("endTime", endTime);
                batch.put("checked", 0);
                batchIds.add(q.db.insert("batches", "batchId", batch).get("batchId"));
            }
            q.errmsg("布置成功");
            return Db.row("batchIds", batchIds);
        });

        // params batchId: the students by status {unFinished (everyone not finished yet), ongoing,
        // done (with supplementary), notBegun, supplementary}
        r.on("/v3/readingAloudInClass/getReadAloudListByBatchIdGrpByStatus", TaskRoutes::aloudStudents);
        r.on("/v3/readingAloudInClass/getGroupReadAloudListByBatchIdGrpByStatus", TaskRoutes::aloudStudents);

        // params batchId, studentId (or userId), status (2 done, 1 not done)
        r.on("/setStudentAloudStatus", q -> setStatus(q, Classroom.ALOUD));

        // params recordId: the teacher likes the recording, or takes the like back; retobj an
        // object {likeId, stuLikeCount} when now liked, a string when now not liked
        r.on("/v2/readingAloudInClass/like", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> record = ownRecord(q, teacher);
            Object recordId = record.get("recordId");
            if (q.db.delete("recordLikes", "recordId", recordId, "userId", teacher.get("userId"), "roleId", 2) > 0) {
                q.errmsg("已取消点赞");
                return "已取消点赞";
            }
            Map<String, Object> like = q.db.insert("recordLikes", "likeId", Db.row("recordId", recordId,
                    "userId", teacher.get("userId"), "roleId", 2));
            q.errmsg("点赞成功");
            return Db.row("likeId", like.get("likeId"), "stuLikeCount", q.db.where("recordLikes", "recordId", recordId).size());
        });

        // params recordId, currentPage, pageSize: who liked the recording
        r.on("/v2/readingAloudInClass/getLikesList", q -> {
            Map<String, Object> record = ownRecord(q, q.teacher());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> like : q.db.where("recordLikes", "recordId", record.get("recordId"))) {
                rows.add(Classroom.person(q, like.get("userId"), like.get("roleId")));
            }
            return q.page(rows);
        });
    }

    private static boolean fits(Req q, Map<String, Object> row, String field) {
        String wanted = q.str(field, null);
        return wanted == null || "0".equals(wanted) || Db.same(row.get(field), wanted);
    }

    /** The pieces a list call asks for (see getMoreReciteResourcesList), in the order its type gives. */
    private static List<Map<String, Object>> reciteResources(Req q) throws ApiError {
        q.teacher();
        long type = q.lng("type", 0);
        String search = q.str("searchName", "").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> res : q.db.table("reciteResources")) {
            boolean named = res.get("name").toString().contains(search) || String.valueOf(res.get("author")).contains(search);
            if (named && fits(q, res, "genre") && fits(q, res, "grade")) {
                found.add(res);
            }
        }
        if (type == 1) {
            found.sort(Comparator.comparingLong(res -> Classroom.num(res.get("grade"))));
        } else if (type == 3) {
            found.sort(Comparator.comparingInt(res -> -useTimes(q, res)));
        } else if (type == 4) {
            found.sort(Comparator.comparingLong(res -> -Classroom.num(res.get("resourcesId"))));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> res : found) {
            Map<String, Object> row = Db.pick(res, "resourcesId", "name", "author", "genre", "grade", "introduction", "type");
            row.put("coverUrl", q.url(res.get("coverUrl")));
            rows.add(row);
        }
        return rows;
    }

    private static int useTimes(Req q, Map<String, Object> res) {
        return q.db.where("batches", "type", Classroom.ALOUD, "resourceType", 2, "resourcesId", res.get("resourcesId")).size();
    }

    private static Object aloudStudents(Req q) throws ApiError {
        Map<String, Object> teacher = q.teacher();
        Map<String, Object> batch = ownBatch(q, teacher, Classroom.ALOUD);
        Map<String, List<Map<String, Object>>> lists = statusLists(true);
        for (Map<String, Object> s : Classroom.batchStudents(q.db, batch)) {
            Map<String, Object> work = Classroom.work(q.db, batch, s);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> records = (List<Map<String, Object>>) work.get("records");
            List<Map<String, Object>> recordList = new ArrayList<>();
            long star = 0;
            long likes = 0;
            for (Map<String, Object> record : records) {
                Map<String, Object> row = Classroom.recordRow(q, record, teacher.get("userId"));
                star = Math.max(star, Classroom.num(row.get("star")));
                likes += Classroom.num(row.get("stuLikeCount"));
                recordList.add(row);
            }
            Map<String, Object> row = personRow(q, s);
            row.put("status", checkStatus(work));
            row.put("star", star);
            row.put("isOpen", 0);
            row.put("finshedTimes", records.size());
            row.put("targetTimes", batch.get("times"));
            row.put("stuLikesCount", likes);
            row.put("recordList", recordList);
            lists.get(Classroom.finished(work) ? "done" : "unFinished").add(row);
        }
        return lists;
    }

    private static Map<String, List<Map<String, Object>>> statusLists(boolean supplementary) {
        Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
        List<String> names = new ArrayList<>(Arrays.asList("unFinished", "ongoing", "done", "notBegun"));
        if (supplementary) {
            names.add("supplementary");
        }
        for (String name : names) {
            lists.put(name, new ArrayList<>());
        }
        return lists;
    }

    private static Map<String, Object> personRow(Req q, Map<String, Object> s) {
        return Db.row("studentId", s.get("studentId"), "userId", s.get("studentId"), "realName", s.get("realName"),
                "headImgUrl", q.url(s.get("headImgUrl")));
    }

    /** The teacher sets one student's task to done (2) or takes that back (1); the task counts as checked. */
    private static Object setStatus(Req q, int type) throws ApiError {
        Map<String, Object> teacher = q.teacher();
        Map<String, Object> batch = ownBatch(q, teacher, type);
        String studentId = q.any("studentId", "studentNo", "userId");
        Map<String, Object> student = null;
        for (Map<String, Object> s : Classroom.batchStudents(q.db, batch)) {
            if (Db.same(s.get("studentId"), studentId)) {
                student = s;
            }
        }
        if (student == null) {
            throw new ApiError(1, "该学生没有这项练习");
        }
        long status = q.lng("status", 2);
        q.db.delete("batchReviews", "batchId", batch.get("batchId"), "studentId", studentId);
        if (status == 2) {
            if (Classroom.finished(Classroom.work(q.db, batch, student))) {
                throw new ApiError(1, student.get("realName") + "已完成该练习");
            }
            q.db.insert("batchReviews", null, Db.row("batchId", batch.get("batchId"), "studentId", student.get("studentId"),
                    "status", 2, "time", Db.now()));
        }
        batch.put("checked", 1);
        q.errmsg("修改成功");
        return Db.row("status", Classroom.work(q.db, batch, student).get("status"));
    }

    /** The teacher's task named by planId or batchId, of the given type; errcode 1 otherwise. */
    private static Map<String, Object> ownBatch(Req q, Map<String, Object> teacher, int type) throws ApiError {
        String id = q.any("planId", "batchId");
        if (id == null) {
            throw new ApiError(1, "缺少参数 planId");
        }
        Map<String, Object> batch = q.db.find("batches", "batchId", id, "teacherId", teacher.get("userId"));
        if (batch == null || Classroom.num(batch.get("type")) != type) {
            throw new ApiError(1, "练习不存在或已删除");
        }
        return batch;
    }

    private static Map<String, Object> ownRecord(Req q, Map<String, Object> teacher) throws ApiError {
        Map<String, Object> record = q.db.find("aloudRecords", "recordId", q.need("recordId"));
        if (record == null || q.db.find("batches", "batchId", record.get("batchId"), "teacherId", teacher.get("userId")) == null) {
            throw new ApiError(1, "录音不存在");
        }
        return record;
    }

    /** The end time parameter as a full time, not in the past; errcode as given otherwise. */
    private static String endTime(Req q, int errcode) throws ApiError {
        String endTime = Classroom.fullTime(q.need("endTime"));
        if (endTime.compareTo(Db.now()) < 0) {
            throw new ApiError(errcode, "截止时间不能早于现在");
        }
        return endTime;
    }

    /**
     * The classes (classIds / classId) or groups (groupIds / groupId) a publishing call names,
     * as {classId} / {groupId}; each must be the teacher's.
     */
    static List<Map<String, Object>> targets(Req q, Map<String, Object> teacher) throws ApiError {
        List<Map<String, Object>> targets = new ArrayList<>();
        String classIds = q.any("classIds", "classId");
        String groupIds = q.any("groupIds", "groupId");
        for (String id : (classIds == null ? "" : classIds).split(",")) {
            if (!id.trim().isEmpty()) {
                targets.add(Db.row("classId", Classroom.ownClass(q.db, teacher, id.trim()).get("classId")));
            }
        }
        for (String id : (groupIds == null ? "" : groupIds).split(",")) {
            if (!id.trim().isEmpty()) {
                targets.add(Db.row("groupId", Classroom.ownGroup(q.db, teacher, id.trim()).get("groupId")));
            }
        }
        if (targets.isEmpty()) {
            throw new ApiError(1, "请选择班级或学习组");
        }
        return targets;
    }

    private static String targetName(Req q, Map<String, Object> target) {
        if (target.get("classId") != null) {
            return Classroom.className(q.db.find("classes", "classId", target.get("classId")));
        }
        return q.db.find("groups", "groupId", target.get("groupId")).get("groupName").toString();
    }

    // ---- one student's reading in a read task (StuReadTaskDetailActivity, DayReportApi) ----

    private static void studentCharts(Router r) {
        // params planId, userId (the student): [the student's reading of the task's book] (times
        // in ms, lastReadingTime "yyyy年MM月dd日 HH时"); empty before the first session
        r.on("/getStuReadDetails", q -> {
            Map<String, Object> batch = ownBatch(q, q.teacher(), Classroom.READ);
            Object studentId = taskStudent(q, batch).get("studentId");
            Map<String, Object> read = Classroom.books(q.db, studentId, null, null).get(String.valueOf(batch.get("bookId")));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (read != null) {
                Map<String, Object> row = Classroom.readDetail(q, read, studentId);
                row.put("duration", (long) read.get("seconds") * 1000);
                row.put("readingTime", (long) read.get("seconds") * 1000);
                String last = read.get("lastTime").toString();
                row.put("lastReadingTime", last.substring(0, 4) + "年" + last.substring(5, 7) + "月" + last.substring(8, 10) + "日 "
                        + last.substring(11, 13) + "时");
                rows.add(row);
            }
            return rows;
        });

        // params planId, searchDate, userId: the book's reading that day by hour (keys "1".."24",
        // the hour under way; ms)
        r.on("/getStuDayReport", q -> {
            Map<String, Object> batch = ownBatch(q, q.teacher(), Classroom.READ);
            String day = q.need("searchDate");
            double[] ms = new double[24];
            for (Map<String, Object> log : bookLogs(q, batch, day, day)) {
                Object time = log.get("time");
                int hour = time == null ? 20 : Integer.parseInt(time.toString().substring(0, 2));
                ms[hour] += Classroom.num(log.get("readingTime")) * 1000.0;
            }
            List<String> keys = new ArrayList<>();
            for (int h = 1; h <= 24; h++) {
                keys.add(String.valueOf(h));
            }
            return chart(keys, ms);
        });

        // params planId, startDate, endDate (a Monday to Sunday), userId: the book's reading by day
        // (keys 周一..周日; ms)
        r.on("/getStuWeekReport", q -> {
            Map<String, Object> batch = ownBatch(q, q.teacher(), Classroom.READ);
            String monday = Classroom.monday(q.need("startDate"));
            String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            double[] ms = new double[7];
            for (int i = 0; i < 7; i++) {
                String day = Classroom.shift(monday, i);
                ms[i] = Classroom.seconds(bookLogs(q, batch, day, day)) * 1000.0;
            }
            return chart(Arrays.asList(names), ms);
        });

        // params planId, date (any day of the month), userId: the book's reading by day of the month
        // (keys "1".."28|29|30|31"; ms)
        r.on("/getStuMonthReport", q -> {
            Map<String, Object> batch = ownBatch(q, q.teacher(), Classroom.READ);
            String first = q.need("date").substring(0, 8) + "01";
            List<String> keys = new ArrayList<>();
            List<Double> values = new ArrayList<>();
            for (String day = first; day.startsWith(first.substring(0, 8)); day = Classroom.shift(day, 1)) {
                keys.add(String.valueOf(Integer.parseInt(day.substring(8))));
                values.add(Classroom.seconds(bookLogs(q, batch, day, day)) * 1000.0);
            }
            double[] ms = new double[values.size()];
            for (int i = 0; i < ms.length; i++) {
                ms[i] = values.get(i);
            }
            return chart(keys, ms);
        });
    }

    /** The student of the task named by userId (or studentId); errcode 1 otherwise. */
    private static Map<String, Object> taskStudent(Req q, Map<String, Object> batch) throws ApiError {
        String studentId = q.any("userId", "studentId");
        for (Map<String, Object> s : Classroom.batchStudents(q.db, batch)) {
            if (Db.same(s.get("studentId"), studentId)) {
                return s;
            }
        }
        throw new ApiError(1, "该学生没有这项练习");
    }

    /** The task student's sessions on the task's book between the days. */
    private static List<Map<String, Object>> bookLogs(Req q, Map<String, Object> batch, String from, String to) throws ApiError {
        List<Map<String, Object>> logs = new ArrayList<>();
        for (Map<String, Object> log : Classroom.logs(q.db, taskStudent(q, batch).get("studentId"), from, to)) {
            if (Db.same(log.get("bookId"), batch.get("bookId"))) {
                logs.add(log);
            }
        }
        return logs;
    }

    /** DayReportBean.DayReport: the keys and the values per key, with the average and the top. */
    private static Map<String, Object> chart(List<String> keys, double[] ms) {
        List<Double> values = new ArrayList<>();
        double sum = 0;
        double max = 0;
        for (double v : ms) {
            values.add(v);
            sum += v;
            max = Math.max(max, v);
        }
        return Db.row("arrKeys", keys, "arrDays", values, "arrAllDay", values,
                "aveTime", ms.length == 0 ? 0 : Classroom.round(sum / ms.length, 1), "maxTime", max, "updateTime", Db.now());
    }

    // ---- a read task's topic discussions (ReadingTaskApi) ----

    private static void topics(Router r) {
        // params planId, classId, currentPage, pageSize: the task's topics [topicId, title]
        r.on("/getTopicList", q -> {
            Map<String, Object> batch = ownBatch(q, q.teacher(), Classroom.READ);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> topic : q.db.where("topics", "batchId", batch.get("batchId"))) {
                rows.add(Db.pick(topic, "topicId", "title"));
            }
            rows.sort(Comparator.comparingLong(t -> Classroom.num(t.get("topicId"))));
            return q.page(rows);
        });

        // params topicId: the students' comments on the topic, newest first, each with its three
        // newest replies, the reply count, who liked it ("A,B") and the teacher's likeId (-1 none);
        // joinSum = students who commented
        r.on("/getTopicDiscuss", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> topic = ownTopic(q, teacher, q.need("topicId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            TreeSet<String> joined = new TreeSet<>();
            for (Map<String, Object> c : newestFirst(q.db.where("topicComments", "topicId", topic.get("topicId"), "pCommentId", 0))) {
                if (Db.same(c.get("fromRoleId"), 1)) {
                    joined.add(c.get("fromUserId").toString());
                }
                Map<String, Object> who = Classroom.person(q, c.get("fromUserId"), c.get("fromRoleId"));
                Map<String, Object> comment = Db.row("commentId", c.get("commentId"), "content", c.get("content"),
                        "createTime", Db.millis(c.get("createtime").toString()), "fromUserId", c.get("fromUserId"),
                        "fromUserRealName", who.get("realName"), "fromHeadImg", who.get("headImgUrl"));
                List<Map<String, Object>> likes = newestFirst(q.db.where("topicLikes", "commentId", c.get("commentId")));
                Map<String, Object> own = q.db.find("topicLikes", "commentId", c.get("commentId"), "userId", teacher.get("userId"), "roleId", 2);
                List<String> names = new ArrayList<>();
                for (Map<String, Object> like : likes) {
                    names.add(Classroom.person(q, like.get("userId"), like.get("roleId")).get("realName").toString());
                }
                comment.put("likeCount", likes.size());
                comment.put("likeId", own == null ? -1 : own.get("likeId"));
                comment.put("allowDelete", true);
                List<Map<String, Object>> children = replies(q, c.get("commentId"));
                rows.add(Db.row("comment", comment, "childComments", new ArrayList<>(children.subList(0, Math.min(3, children.size()))),
                        "childCommentsTotal", children.size(), "likeUsers", String.join(",", names)));
            }
            return Db.row("joinSum", joined.size(), "rows", rows);
        });

        // params topicId: the students who commented on it [realName, headImg] (joinSum counts them)
        r.on("/getTopicClassmates", q -> {
            Map<String, Object> topic = ownTopic(q, q.teacher(), q.need("topicId"));
            Map<String, Map<String, Object>> mates = new LinkedHashMap<>();
            for (Map<String, Object> c : q.db.where("topicComments", "topicId", topic.get("topicId"), "pCommentId", 0, "fromRoleId", 1)) {
                Map<String, Object> who = Classroom.person(q, c.get("fromUserId"), 1);
                mates.put(c.get("fromUserId").toString(), Db.row("realName", who.get("realName"), "headImg", who.get("headImgUrl")));
            }
            return new ArrayList<>(mates.values());
        });

        // params commentId: the teacher likes a comment; errcode 1 when already liked
        r.on("/likeTopicComment", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> c = ownComment(q, teacher);
            if (q.db.find("topicLikes", "commentId", c.get("commentId"), "userId", teacher.get("userId"), "roleId", 2) != null) {
                throw new ApiError(1, "已经点过赞了");
            }
            Map<String, Object> like = q.db.insert("topicLikes", "likeId", Db.row("commentId", c.get("commentId"),
                    "userId", teacher.get("userId"), "roleId", 2, "createtime", Db.now()));
            q.errmsg("点赞成功");
            return Db.row("likeId", like.get("likeId"));
        });

        // params commentId: the teacher takes the like back; errcode 1 when there is none
        r.on("/cancelLikeTopicComment", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> c = ownComment(q, teacher);
            if (q.db.delete("topicLikes", "commentId", c.get("commentId"), "userId", teacher.get("userId"), "roleId", 2) == 0) {
                throw new ApiError(1, "还没有点赞");
            }
            q.errmsg("取消点赞成功");
            return null;
        });

        // params topicId, commentId (the comment answered), toUserId (optional: the student
        // answered), content: the teacher's reply under the topic comment; {insertId}
        r.on("/replyTopicComment", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> c = ownComment(q, teacher);
            String content = q.str("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(1, "请输入评论内容");
            }
            Object parent = Classroom.num(c.get("pCommentId")) == 0 ? c.get("commentId") : c.get("pCommentId");
            long toUserId = q.lng("toUserId", 0);
            Map<String, Object> reply = q.db.insert("topicComments", "commentId", Db.row("topicId", c.get("topicId"),
                    "pCommentId", parent, "fromUserId", teacher.get("userId"), "fromRoleId", 2, "toUserId", toUserId,
                    "toRoleId", toUserId == 0 ? 0 : Db.same(toUserId, teacher.get("userId")) ? 2 : 1,
                    "content", content, "createtime", Db.now()));
            q.errmsg("评论成功");
            return Db.row("insertId", reply.get("commentId"));
        });

        // params commentId, type (1 a topic comment, 2 a reply): removes the comment, with its
        // replies and likes
        r.on("/updateTopicCommentType", q -> {
            Map<String, Object> c = ownComment(q, q.teacher());
            for (Map<String, Object> reply : q.db.where("topicComments", "pCommentId", c.get("commentId"))) {
                q.db.delete("topicLikes", "commentId", reply.get("commentId"));
            }
            q.db.delete("topicComments", "pCommentId", c.get("commentId"));
            q.db.delete("topicLikes", "commentId", c.get("commentId"));
            q.db.delete("topicComments", "commentId", c.get("commentId"));
            q.errmsg("删除成功");
            return null;
        });

        // params commentId: {children: {total, rows}} the replies under a topic comment, newest first
        r.on("/getTopicChildComments", q -> {
            Map<String, Object> c = ownComment(q, q.teacher());
            List<Map<String, Object>> rows = replies(q, c.get("commentId"));
            return Db.row("children", Db.row("total", rows.size(), "rows", rows));
        });
    }

    /** A topic of one of the teacher's tasks; errcode 1 otherwise. */
    private static Map<String, Object> ownTopic(Req q, Map<String, Object> teacher, Object topicId) throws ApiError {
        Map<String, Object> topic = q.db.find("topics", "topicId", topicId);
        if (topic == null || q.db.find("batches", "batchId", topic.get("batchId"), "teacherId", teacher.get("userId")) == null) {
            throw new ApiError(1, "话题不存在或已删除");
        }
        return topic;
    }

    /** The topic comment named by commentId, under one of the teacher's tasks; errcode 1 otherwise. */
    private static Map<String, Object> ownComment(Req q, Map<String, Object> teacher) throws ApiError {
        Map<String, Object> c = q.db.find("topicComments", "commentId", q.need("commentId"));
        if (c == null) {
            throw new ApiError(1, "评论不存在或已删除");
        }
        ownTopic(q, teacher, c.get("topicId"));
        return c;
    }

    /** The replies under a topic comment, newest first (UserCommentsListBean). */
    private static List<Map<String, Object>> replies(Req q, Object commentId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(q.db.where("topicComments", "pCommentId", commentId))) {
            Map<String, Object> from = Classroom.person(q, c.get("fromUserId"), c.get("fromRoleId"));
            boolean answer = Classroom.num(c.get("toUserId")) != 0;
            String to = answer ? Classroom.person(q, c.get("toUserId"), c.get("toRoleId")).get("realName").toString() : "";
            Map<String, Object> row = Db.pick(c, "commentId", "pCommentId", "fromUserId", "toUserId", "content");
            row.put("fromUserRealName", from.get("realName"));
            row.put("fromRealName", from.get("realName"));
            row.put("fromHeadImg", from.get("headImgUrl"));
            row.put("fromUserHeadImgUrl", from.get("headImgUrl"));
            row.put("toUserRealName", to);
            row.put("toRealName", to);
            row.put("commentContent", c.get("content"));
            row.put("createTime", Db.millis(c.get("createtime").toString()));
            rows.add(row);
        }
        return rows;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> c) -> c.get("createtime").toString()).reversed());
        return rows;
    }

    /** Silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, mono), about 26 ms each. */
    static byte[] silentMp3(int frames) {
        int size = 144 * 128000 / 44100;
        byte[] mp3 = new byte[size * frames];
        for (int i = 0; i < frames; i++) {
            mp3[i * size] = (byte) 0xFF;
            mp3[i * size + 1] = (byte) 0xFB;
            mp3[i * size + 2] = (byte) 0x90;
            mp3[i * size + 3] = (byte) 0xC0;
        }
        return mp3;
    }
}
