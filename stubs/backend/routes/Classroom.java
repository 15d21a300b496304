// Stand-in for the app's back-end server (not part of the app): what the account, class, task and
// report areas share — a teacher's classes, groups and students, the students' reading records and
// each student's state in a task (batch).
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Req;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Tables: teachers, schools, classes, students, groups, groupMembers (school.json); readingLogs
 * (one reading session: studentId, bookId, date "yyyy-MM-dd" or daysAgo, time "HH:mm",
 * readingTime in seconds, progress in percent after it); batches (a task: type 1 aloud / 2 read,
 * classId or groupId, bookId or resourcesId, times, createtime, endTime, checked); aloudRecords;
 * batchReviews (the teacher set a student's task to done); quizResults; posts (type 2 = a
 * book note), postLikes and postComments of the circle; letters (kind "message" = unread letters to the teacher).
 */
final class Classroom {
    static final int ALOUD = 1;
    static final int READ = 2;
    /** Reading faster than this (characters a minute) is marked abnormal. */
    static final int ABNORMAL_SPEED = 1000;

    private static final Random RANDOM = new Random();

    private Classroom() {
    }

    // ---- teachers, classes, groups, students ----

    static List<Map<String, Object>> classesOf(Db db, Map<String, Object> teacher) {
        return db.where("classes", "teacherId", teacher.get("userId"));
    }

    static List<Map<String, Object>> groupsOf(Db db, Map<String, Object> teacher) {
        return db.where("groups", "teacherId", teacher.get("userId"));
    }

    static List<Map<String, Object>> classStudents(Db db, Object classId) {
        return db.where("students", "classId", classId);
    }

    static List<Map<String, Object>> groupStudents(Db db, Object groupId) {
        List<Map<String, Object>> students = new ArrayList<>();
        for (Map<String, Object> member : db.where("groupMembers", "groupId", groupId)) {
            Map<String, Object> student = db.find("students", "studentId", member.get("studentId"));
            if (student != null) {
                students.add(student);
            }
        }
        return students;
    }

    /** Every student of the teacher's classes and groups, once each. */
    static List<Map<String, Object>> studentsOf(Db db, Map<String, Object> teacher) {
        Map<String, Map<String, Object>> all = new LinkedHashMap<>();
        for (Map<String, Object> c : classesOf(db, teacher)) {
            for (Map<String, Object> s : classStudents(db, c.get("classId"))) {
                all.put(s.get("studentId").toString(), s);
            }
        }
        for (Map<String, Object> g : groupsOf(db, teacher)) {
            for (Map<String, Object> s : groupStudents(db, g.get("groupId"))) {
                all.put(s.get("studentId").toString(), s);
            }
        }
        return new ArrayList<>(all.values());
    }

    /** One of the teacher's students (in a class or group of theirs); errcode 1 otherwise. */
    static Map<String, Object> student(Db db, Map<String, Object> teacher, Object studentId) throws ApiError {
        for (Map<String, Object> s : studentsOf(db, teacher)) {
            if (Db.same(s.get("studentId"), studentId)) {
                return s;
            }
        }
        throw new ApiError(1, "学生不存在");
    }

    static Map<String, Object> ownClass(Db db, Map<String, Object> teacher, Object classId) throws ApiError {
        Map<String, Object> c = db.find("classes", "classId", classId, "teacherId", teacher.get("userId"));
        if (c == null) {
            throw new ApiError(1, "班级不存在");
        }
        return c;
    }

    static Map<String, Object> ownGroup(Db db, Map<String, Object> teacher, Object groupId) throws ApiError {
        Map<String, Object> g = db.find("groups", "groupId", groupId, "teacherId", teacher.get("userId"));
        if (g == null) {
            throw new ApiError(1, "学习组不存在");
        }
        return g;
    }

    /** The class or group a call is about: type 1 class, 2 group. */
    static final class Target {
        final int type;
        final Map<String, Object> row;
        final List<Map<String, Object>> students;

        Target(int type, Map<String, Object> row, List<Map<String, Object>> students) {
            this.type = type;
            this.row = row;
            this.students = students;
        }

        Object id() {
            return row.get(type == 1 ? "classId" : "groupId");
        }

        boolean holds(Map<String, Object> batch) {
            return Db.same(batch.get(type == 1 ? "classId" : "groupId"), id());
        }
    }

    /**
     * classId or groupId of the call (a group when only groupId is given, or when the path is a
     * group one); without either, the teacher's first class, else first group.
     */
    static Target target(Req q, Map<String, Object> teacher, boolean groupPath) throws ApiError {
        String classId = q.str("classId", null);
        String groupId = q.str("groupId", null);
        if (groupPath && groupId == null) {
            groupId = classId;
        }
        if (groupId != null && (groupPath || classId == null)) {
            Map<String, Object> g = ownGroup(q.db, teacher, groupId);
            return new Target(2, g, groupStudents(q.db, groupId));
        }
        if (classId == null) {
            List<Map<String, Object>> classes = classesOf(q.db, teacher);
            if (classes.isEmpty()) {
                List<Map<String, Object>> groups = groupsOf(q.db, teacher);
                if (groups.isEmpty()) {
                    throw new ApiError(1, "请先创建班级或学习组");
                }
                return new Target(2, groups.get(0), groupStudents(q.db, groups.get(0).get("groupId")));
            }
            classId = classes.get(0).get("classId").toString();
        }
        Map<String, Object> c = ownClass(q.db, teacher, classId);
        return new Target(1, c, classStudents(q.db, classId));
    }

    /**
     * The teacher as sign-in and getPersonalData give it (LoginBean.Teacher); a class's bookId is
     * the first textbook of its grade (the lessons ClassInFragment lists).
     */
    static Map<String, Object> teacherInfo(Req q, Map<String, Object> teacher) {
        Db db = q.db;
        Map<String, Object> school = db.find("schools", "schoolId", teacher.get("schoolId"));
        List<Map<String, Object>> classList = new ArrayList<>();
        for (Map<String, Object> c : classesOf(db, teacher)) {
            Map<String, Object> textbook = db.find("textbooks", "grade", c.get("grade"));
            classList.add(Db.row("classId", c.get("classId"), "classNum", c.get("classNum"), "grade", c.get("grade"),
                    "isSelect", classList.isEmpty() ? 1 : 0, "bookId", textbook == null ? "" : textbook.get("bookId")));
        }
        List<Map<String, Object>> groupList = new ArrayList<>();
        for (Map<String, Object> g : groupsOf(db, teacher)) {
            groupList.add(Db.row("groupId", g.get("groupId"), "id", g.get("groupId"), "groupName", g.get("groupName")));
        }
        Map<String, Object> out = Db.pick(teacher, "userId", "token", "userName", "phone", "realName");
        out.put("headImgUrl", q.url(teacher.get("headImgUrl")));
        out.put("sex", num(teacher.get("sex")));
        out.put("schoolId", num(teacher.get("schoolId")));
        out.put("schoolName", school == null ? "" : school.get("schoolName"));
        out.put("coin", num(teacher.get("coin")));
        out.put("studentNum", studentsOf(db, teacher).size());
        out.put("messageNum", db.where("messages", "teacherId", teacher.get("userId"), "isReading", 0).size());
        out.put("classList", classList);
        out.put("groupList", groupList);
        return out;
    }

    static String className(Map<String, Object> c) {
        String[] grades = {"", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};
        int grade = (int) num(c.get("grade"));
        return (grade > 0 && grade < grades.length ? grades[grade] : "") + c.get("classNum") + "班";
    }

    /** Six capitals and digits, unused by any class or group. */
    static String newCode(Db db) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(letters.charAt(RANDOM.nextInt(letters.length())));
            }
            if (db.find("classes", "classCode", code) == null && db.find("groups", "groupCode", code) == null) {
                return code.toString();
            }
        }
    }

    // ---- numbers, days and durations ----

    static long num(Object value) {
        if (value == null || value.toString().isEmpty()) {
            return 0;
        }
        return (long) Double.parseDouble(value.toString());
    }

    static double dbl(Object value) {
        return value == null || value.toString().isEmpty() ? 0 : Double.parseDouble(value.toString());
    }

    static double round(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(value * scale) / scale;
    }

    static int percent(int part, int whole) {
        return whole == 0 ? 0 : part * 100 / whole;
    }

    static String today() {
        return Db.now().substring(0, 10);
    }

    /** The day moved by some days: shift("2026-12-01", -1) = "2026-11-30". */
    static String shift(String day, int days) {
        Calendar c = calendar(day);
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Monday of the week the day is in. */
    static String monday(String day) {
        int weekday = calendar(day).get(Calendar.DAY_OF_WEEK);
        return shift(day, -((weekday + 5) % 7));
    }

    private static Calendar calendar(String day) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day.substring(0, 10)));
        } catch (ParseException | StringIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("not a day: " + day);
        }
        return c;
    }

    /** "yyyy-MM-dd HH:mm[:ss]" (or a day) as "yyyy-MM-dd HH:mm:ss". */
    static String fullTime(String time) throws ApiError {
        String t = time.trim();
        if (t.matches("\\d{4}-\\d{2}-\\d{2}")) {
            t += " 23:59:59";
        } else if (t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
            t += ":00";
        } else if (!t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
            throw new ApiError(1, "时间格式不正确: " + time);
        }
        return t;
    }

    /** Seconds as the app shows them: "<1分钟", "25分钟", "1小时5分钟". */
    static String duration(long seconds) {
        if (seconds < 60) {
            return "<1分钟";
        }
        long minutes = seconds / 60;
        return minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
    }

    // ---- reading records ----

    /** The day of a reading session (seeds may give it as days before today). */
    static String day(Map<String, Object> log) {
        Object date = log.get("date");
        if (date != null) {
            return date.toString();
        }
        return shift(today(), -(int) num(log.get("daysAgo")));
    }

    static String when(Map<String, Object> log) {
        Object time = log.get("time");
        return day(log) + " " + (time == null ? "20:00" : time) + ":00";
    }

    /** A student's reading sessions between the days (inclusive, null = open), oldest first. */
    static List<Map<String, Object>> logs(Db db, Object studentId, String from, String to) {
        List<Map<String, Object>> logs = db.filter("readingLogs", log -> Db.same(log.get("studentId"), studentId)
                && (from == null || day(log).compareTo(from) >= 0) && (to == null || day(log).compareTo(to) <= 0));
        logs.sort(Comparator.comparing(Classroom::when));
        return logs;
    }

    static long seconds(List<Map<String, Object>> logs) {
        long total = 0;
        for (Map<String, Object> log : logs) {
            total += num(log.get("readingTime"));
        }
        return total;
    }

    /**
     * Per book read in the days (in order of first reading): bookId, seconds, progress (highest),
     * lastTime, finishTime (when progress first reached 100, else absent), sessions.
     */
    static Map<String, Map<String, Object>> books(Db db, Object studentId, String from, String to) {
        Map<String, Map<String, Object>> books = new LinkedHashMap<>();
        for (Map<String, Object> log : logs(db, studentId, from, to)) {
            Map<String, Object> book = books.computeIfAbsent(log.get("bookId").toString(),
                    id -> Db.row("bookId", log.get("bookId"), "seconds", 0L, "progress", 0.0, "sessions", 0));
            book.put("seconds", (long) book.get("seconds") + num(log.get("readingTime")));
            book.put("progress", Math.min(100, Math.max((double) book.get("progress"), dbl(log.get("progress")))));
            book.put("lastTime", when(log));
            book.put("sessions", (int) book.get("sessions") + 1);
            if (dbl(log.get("progress")) >= 100 && !book.containsKey("finishTime")) {
                book.put("finishTime", when(log));
            }
        }
        return books;
    }

    /** Characters a minute over the part of the book read. */
    static double speed(Db db, Map<String, Object> read) {
        Map<String, Object> book = db.find("books", "bookId", read.get("bookId"));
        double minutes = (long) read.get("seconds") / 60.0;
        if (book == null || minutes <= 0) {
            return 0;
        }
        return round(num(book.get("wordNum")) * (double) read.get("progress") / 100 / minutes, 1);
    }

    /** The book's category: its bookCategories row's name (the book city's), else its own categoryName. */
    static String categoryName(Db db, Map<String, Object> book) {
        Map<String, Object> category = book == null ? null : db.find("bookCategories", "categoryId", book.get("categoryId"));
        Object name = category != null ? category.get("describe") : book == null ? null : book.get("categoryName");
        return name == null ? "其他" : name.toString();
    }

    static int notesNum(Db db, Object studentId, Object bookId) {
        return db.where("posts", "userId", studentId, "roleId", 1, "type", 2, "bookId", bookId).size();
    }

    /** A book read as StuReadDetail: the book and the student's reading of it. */
    static Map<String, Object> readDetail(Req q, Map<String, Object> read, Object studentId) {
        Map<String, Object> book = q.db.find("books", "bookId", read.get("bookId"));
        double speed = speed(q.db, read);
        Map<String, Object> row = Db.row("bookId", read.get("bookId"),
                "bookName", book == null ? "" : book.get("bookName"),
                "bookAuthor", book == null ? "" : book.get("author"),
                "coverUrl", book == null ? "" : q.url(book.get("coverUrl")));
        row.put("duration", read.get("seconds"));
        row.put("readingTime", read.get("seconds"));
        row.put("percent", read.get("progress"));
        row.put("progress", read.get("progress"));
        row.put("readSpeed", speed);
        row.put("lastReadingTime", read.get("lastTime"));
        row.put("notesNum", notesNum(q.db, studentId, read.get("bookId")));
        row.put("isAbnormal", speed > ABNORMAL_SPEED ? 1 : 0);
        return row;
    }

    // ---- tasks (batches) ----

    static List<Map<String, Object>> batchStudents(Db db, Map<String, Object> batch) {
        return batch.get("groupId") != null ? groupStudents(db, batch.get("groupId")) : classStudents(db, batch.get("classId"));
    }

    static boolean ended(Map<String, Object> batch) {
        return Db.now().compareTo(batch.get("endTime").toString()) > 0;
    }

    /** The batches a student has (their class's and their groups'). */
    static List<Map<String, Object>> batchesOf(Db db, Map<String, Object> student) {
        return db.filter("batches", b -> b.get("groupId") != null
                ? db.find("groupMembers", "groupId", b.get("groupId"), "studentId", student.get("studentId")) != null
                : Db.same(b.get("classId"), student.get("classId")));
    }

    static List<Map<String, Object>> records(Db db, Object batchId, Object studentId) {
        List<Map<String, Object>> records = db.where("aloudRecords", "batchId", batchId, "studentId", studentId);
        records.sort(Comparator.comparing(r -> r.get("createtime").toString()));
        return records;
    }

    /**
     * A student's work on a task: status (notBegun, ongoing, done, supplementary, unFinished),
     * started, and for a read task the reading of its book ("read"), for an aloud task the
     * recordings ("records").
     */
    static Map<String, Object> work(Db db, Map<String, Object> batch, Map<String, Object> student) {
        Object studentId = student.get("studentId");
        Map<String, Object> work = new LinkedHashMap<>();
        String finishTime = null;
        boolean started;
        if (num(batch.get("type")) == READ) {
            Map<String, Object> read = books(db, studentId, null, null).get(String.valueOf(batch.get("bookId")));
            started = read != null;
            if (read != null) {
                work.put("read", read);
                finishTime = (String) read.get("finishTime");
            }
        } else {
            List<Map<String, Object>> records = records(db, batch.get("batchId"), studentId);
            long times = Math.max(1, num(batch.get("times")));
            started = !records.isEmpty();
            work.put("records", records);
            if (records.size() >= times) {
                finishTime = records.get((int) times - 1).get("createtime").toString();
            }
        }
        String status;
        if (db.find("batchReviews", "batchId", batch.get("batchId"), "studentId", studentId, "status", 2) != null) {
            status = "done";
        } else if (finishTime != null) {
            status = finishTime.compareTo(batch.get("endTime").toString()) <= 0 ? "done" : "supplementary";
        } else if (!ended(batch)) {
            status = started ? "ongoing" : "notBegun";
        } else {
            status = "unFinished";
        }
        work.put("status", status);
        work.put("started", started);
        return work;
    }

    static boolean finished(Map<String, Object> work) {
        return "done".equals(work.get("status")) || "supplementary".equals(work.get("status"));
    }

    /** A task as the task lists show it (GoingTaskBean.GongTask.TaskBean). */
    static Map<String, Object> taskRow(Req q, Map<String, Object> batch) {
        Db db = q.db;
        List<Map<String, Object>> students = batchStudents(db, batch);
        int finishedCount = 0;
        int unFinished = 0;
        double scoreSum = 0;
        for (Map<String, Object> student : students) {
            Map<String, Object> work = work(db, batch, student);
            if (finished(work)) {
                finishedCount++;
                scoreSum += score(db, batch, work, student);
            } else if ("unFinished".equals(work.get("status"))) {
                unFinished++;
            }
        }
        boolean ended = ended(batch);
        Map<String, Object> row = Db.pick(batch, "batchId", "type", "lessonName", "createtime", "endTime", "classId", "groupId");
        row.put("classid", batch.get("classId"));
        row.put("coverUrl", q.url(cover(db, batch)));
        row.put("checkTaskType", ended ? 2 : 1);
        row.put("isOnGoing", ended ? 0 : 1);
        row.put("finishedCount", finishedCount);
        row.put("finishNum", finishedCount);
        row.put("totalStudentNum", students.size());
        row.put("finishPercent", percent(finishedCount, students.size()));
        row.put("avgScore", finishedCount == 0 ? 0 : round(scoreSum / finishedCount, 1));
        row.put("noScoreNum", ended ? unFinished : 0);
        row.put("checked", num(batch.get("checked")) == 1 ? 1 : 0);
        row.put("round", 1);
        row.put("position", 0);
        return row;
    }

    /** Aloud: the best star of the recordings; read: percent of quiz answers right. */
    static double score(Db db, Map<String, Object> batch, Map<String, Object> work, Map<String, Object> student) {
        if (num(batch.get("type")) == ALOUD) {
            long best = 0;
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> records = (List<Map<String, Object>>) work.get("records");
            for (Map<String, Object> r : records) {
                best = Math.max(best, num(r.get("star")));
            }
            return best;
        }
        int[] quiz = quiz(db, batch.get("bookId"), student.get("studentId"));
        return quiz[1] == 0 ? 0 : quiz[0] * 100.0 / quiz[1];
    }

    /** {right answers, questions} of a student's quiz on a book. */
    static int[] quiz(Db db, Object bookId, Object studentId) {
        int total = db.where("questions", "bookId", bookId).size();
        Map<String, Object> result = db.find("quizResults", "bookId", bookId, "studentId", studentId);
        return new int[]{result == null ? 0 : (int) Math.min(total, num(result.get("rightNum"))), total};
    }

    /** The book cover of a read task, the resource cover of an aloud one. */
    static Object cover(Db db, Map<String, Object> batch) {
        Map<String, Object> source = num(batch.get("type")) == READ
                ? db.find("books", "bookId", batch.get("bookId"))
                : num(batch.get("resourceType")) == 2 ? db.find("reciteResources", "resourcesId", batch.get("resourcesId")) : null;
        return source == null ? "" : source.get("coverUrl");
    }

    /** A recording as AloudTaskRecordBean: likes counted from recordLikes, teaLike by this teacher. */
    static Map<String, Object> recordRow(Req q, Map<String, Object> record, Object teacherId) {
        Map<String, Object> row = Db.pick(record, "recordId", "star", "createtime");
        // the app shows durations with DateUtils.formatClock, in ms like the player's play time
        row.put("duration", num(record.get("duration")) * 1000);
        row.put("recordUrl", q.url(record.get("recordUrl")));
        row.put("playTime", 0);
        row.put("playType", 1);
        row.put("time", record.get("duration"));
        row.put("stuLikeCount", q.db.where("recordLikes", "recordId", record.get("recordId")).size());
        row.put("teaLike", q.db.find("recordLikes", "recordId", record.get("recordId"), "userId", teacherId, "roleId", 2) == null ? 0 : 1);
        return row;
    }

    /** Likes a student gave (to recordings and posts) and got (on their recordings and posts). */
    static int[] likes(Db db, Object studentId) {
        int sent = db.where("recordLikes", "userId", studentId, "roleId", 1).size()
                + db.where("postLikes", "userId", studentId, "roleId", 1).size();
        int received = 0;
        for (Map<String, Object> r : db.where("aloudRecords", "studentId", studentId)) {
            received += db.where("recordLikes", "recordId", r.get("recordId")).size();
        }
        for (Map<String, Object> p : db.where("posts", "userId", studentId, "roleId", 1)) {
            received += db.where("postLikes", "postId", p.get("postId")).size();
        }
        return new int[]{sent, received};
    }

    /** Name and picture of whoever is behind a user id: roleId 2 teacher, else student. */
    static Map<String, Object> person(Req q, Object userId, Object roleId) {
        Map<String, Object> who = Db.same(roleId, 2) ? q.db.find("teachers", "userId", userId)
                : q.db.find("students", "studentId", userId);
        return Db.row("realName", who == null ? "" : who.get("realName"),
                "headImgUrl", who == null ? "" : q.url(who.get("headImgUrl")));
    }
}
