// Stand-in for the app's back-end server (not part of the app): reports and statistics (endpoints.md §11).
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Req;
import backend.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Reading time comes from the students' reading records (readingLogs); the evaluation from the
 * ability tests (papers) and the students' scores on them (paperScores).
 */
public final class ReportRoutes {
    private ReportRoutes() {
    }

    public static void register(Router r) {
        // params classId|groupId, currentDay (yyyy-MM-dd, default today), paging: the students by
        // reading time that day, longest first (readingTime as text, time in milliseconds)
        r.on("/chart/getClassDayReadingRank", q -> {
            String day = q.str("currentDay", Classroom.today());
            return ranking(q, Classroom.target(q, q.teacher(), false), day, day);
        });
        // params classId, startDate, endDate, paging: the same over the days
        r.on("/readingStatistics/getClassReadingTimeRankList", q ->
                ranking(q, Classroom.target(q, q.teacher(), false), q.need("startDate"), q.need("endDate")));
        // params groupId, startDate, endDate, paging
        r.on("/readingStatistics/getGroupReadingTimeRankList", q ->
                ranking(q, Classroom.target(q, q.teacher(), true), q.need("startDate"), q.need("endDate")));

        // ReportModel: the class's (or group's) reading by hour of a day, by day of a week or of a
        // month: how many of its students read then (readNum) and that share of them (readRate
        // "x%"), the average minutes and books per student, and how both changed from the period
        // before (rateOfChange 0 same, 1 down, 2 up)
        r.on("/getClassDayReport", q -> {
            Classroom.Target t = Classroom.target(q, q.teacher(), false);
            String day = q.str("searchDate", Classroom.today());
            List<String> hours = new ArrayList<>();
            for (int h = 1; h <= 24; h++) {
                hours.add(String.valueOf(h));
            }
            Map<String, Object> out = report(q, t, day, day, Classroom.shift(day, -1), Classroom.shift(day, -1), true);
            out.put("hours", hours);
            return out;
        });
        r.on("/getClassWeekReport", q -> {
            Classroom.Target t = Classroom.target(q, q.teacher(), false);
            String from = Classroom.monday(q.need("startDate"));
            Map<String, Object> out = report(q, t, from, Classroom.shift(from, 6), Classroom.shift(from, -7), Classroom.shift(from, -1), false);
            out.put("days", Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日"));
            return out;
        });
        r.on("/getClassMonthReport", q -> {
            Classroom.Target t = Classroom.target(q, q.teacher(), false);
            String from = q.need("startDate").substring(0, 8) + "01";
            String to = q.need("endDate");
            String before = Classroom.shift(from, -1);
            Map<String, Object> out = report(q, t, from, to, before.substring(0, 8) + "01", before, false);
            List<String> days = new ArrayList<>();
            for (String day = from; day.compareTo(to) <= 0; day = Classroom.shift(day, 1)) {
                days.add(String.valueOf(Integer.parseInt(day.substring(8))));
            }
            out.put("days", days);
            return out;
        });

        // params userId (the student), startDate, endDate, paging: the books read in those days,
        // last read first: time spent then, progress reached, last reading time
        r.on("/readingStatistics/getStudentReadingDetail", q -> {
            Map<String, Object> s = Classroom.student(q.db, q.teacher(), q.any("userId", "studentId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> read : Classroom.books(q.db, s.get("studentId"), q.need("startDate"), q.need("endDate")).values()) {
                Map<String, Object> book = q.db.find("books", "bookId", read.get("bookId"));
                Map<String, Object> row = Db.row("bookId", read.get("bookId"),
                        "bookName", book == null ? "" : book.get("bookName"),
                        "bookAuthor", book == null ? "" : book.get("author"),
                        "coverUrl", book == null ? "" : q.url(book.get("coverUrl")));
                row.put("duration", Classroom.duration((long) read.get("seconds")));
                row.put("seconds", read.get("seconds"));
                row.put("progress", read.get("progress"));
                row.put("lastTime", read.get("lastTime").toString().substring(0, 16));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((Map<String, Object> row) -> row.get("lastTime").toString()).reversed());
            return q.page(rows);
        });

        // params classId: the class's latest ability test: average, median and best score, the
        // share of the other classes of its grade and school it beats, who finished, the ranking
        r.on("/getClassReport", q -> {
            Map<String, Object> c = Classroom.ownClass(q.db, q.teacher(), q.need("classId"));
            Map<String, Object> paper = paper(q, c);
            List<Map<String, Object>> students = Classroom.classStudents(q.db, c.get("classId"));
            List<Map<String, Object>> ranking = new ArrayList<>();
            for (Map<String, Object> s : students) {
                Map<String, Object> score = q.db.find("paperScores", "paperId", paper.get("paperId"), "studentId", s.get("studentId"));
                if (score != null) {
                    ranking.add(Db.row("userId", s.get("studentId"), "realName", s.get("realName"),
                            "headImgUrl", q.url(s.get("headImgUrl")), "finalScore", Classroom.num(score.get("finalScore")),
                            "paperId", paper.get("paperId")));
                }
            }
            ranking.sort(Comparator.comparingLong((Map<String, Object> row) -> (long) row.get("finalScore")).reversed());
            double average = average(q, paper, c);
            int others = 0;
            int beaten = 0;
            for (Map<String, Object> other : q.db.where("classes", "schoolId", c.get("schoolId"), "grade", c.get("grade"))) {
                double theirs = average(q, paper, other);
                if (!Db.same(other.get("classId"), c.get("classId")) && theirs >= 0) {
                    others++;
                    if (average > theirs) {
                        beaten++;
                    }
                }
            }
            int n = ranking.size();
            long median = n == 0 ? 0 : n % 2 == 1 ? (long) ranking.get(n / 2).get("finalScore")
                    : ((long) ranking.get(n / 2 - 1).get("finalScore") + (long) ranking.get(n / 2).get("finalScore")) / 2;
            Map<String, Object> out = Db.row("paperId", paper.get("paperId"), "title", paper.get("title"),
                    "startTime", paper.get("startTime"));
            out.put("averScore", Math.round(Math.max(0, average)));
            out.put("midScore", median);
            out.put("mostScore", n == 0 ? 0 : ranking.get(0).get("finalScore"));
            out.put("betterThan", others == 0 ? 0 : Classroom.round((double) beaten / others, 4));
            out.put("finishStudents", n);
            out.put("totalStudents", students.size());
            out.put("classRanking", ranking);
            return out;
        });

        // params bookId: the book's quiz [title, options (JSON array text), answer (index)]
        r.on("/getQuestionList", q -> {
            q.teacher();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> question : q.db.where("questions", "bookId", q.need("bookId"))) {
                rows.add(Db.pick(question, "questionId", "title", "options", "answer"));
            }
            return rows;
        });

        // params classId, paperId: reminds the students of the class who have not taken the test
        // (recorded in reminds; no push leaves this machine)
        r.on("/sendRemind", q -> {
            Map<String, Object> c = Classroom.ownClass(q.db, q.teacher(), q.need("classId"));
            Object paperId = q.str("paperId", null) == null ? paper(q, c).get("paperId") : q.str("paperId");
            List<Object> waiting = new ArrayList<>();
            for (Map<String, Object> s : Classroom.classStudents(q.db, c.get("classId"))) {
                if (q.db.find("paperScores", "paperId", paperId, "studentId", s.get("studentId")) == null) {
                    waiting.add(s.get("studentId"));
                }
            }
            if (waiting.isEmpty()) {
                throw new ApiError(1, "全部学生已完成评测");
            }
            q.db.insert("reminds", null, Db.row("classId", c.get("classId"), "paperId", paperId,
                    "studentIds", waiting, "time", Db.now()));
            q.errmsg("已提醒" + waiting.size() + "名学生");
            return Db.row("remindNum", waiting.size());
        });
    }

    private static Map<String, Object> ranking(Req q, Classroom.Target target, String from, String to) throws ApiError {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : target.students) {
            long seconds = Classroom.seconds(Classroom.logs(q.db, s.get("studentId"), from, to));
            rows.add(Db.row("userId", s.get("studentId"), "studentName", s.get("realName"),
                    "headImgUrl", q.url(s.get("headImgUrl")), "readingTime", seconds == 0 ? "" : Classroom.duration(seconds),
                    "time", seconds * 1000));
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> (long) row.get("time")).reversed());
        return q.page(rows);
    }

    /**
     * Readers per hour of the day from..to (byHour) or per day from..to, their share of the
     * students, and the averages against those of prevFrom..prevTo.
     */
    private static Map<String, Object> report(Req q, Classroom.Target t, String from, String to,
                                              String prevFrom, String prevTo, boolean byHour) {
        List<Integer> readNum = new ArrayList<>();
        List<String> readRate = new ArrayList<>();
        int n = t.students.size();
        for (int i = 0; byHour ? i < 24 : Classroom.shift(from, i).compareTo(to) <= 0; i++) {
            String day = byHour ? from : Classroom.shift(from, i);
            int readers = 0;
            for (Map<String, Object> s : t.students) {
                for (Map<String, Object> log : Classroom.logs(q.db, s.get("studentId"), day, day)) {
                    if (!byHour || Integer.parseInt(Classroom.when(log).substring(11, 13)) == i) {
                        readers++;
                        break;
                    }
                }
            }
            readNum.add(readers);
            readRate.add((n == 0 ? 0 : Classroom.round(readers * 100.0 / n, 1)) + "%");
        }
        double[] now = averages(q, t, from, to);
        double[] before = averages(q, t, prevFrom, prevTo);
        Map<String, Object> out = Db.row("readNum", readNum, "readRate", readRate);
        out.put("aveReadTime", Math.round(now[0]));
        out.put("aveReadBookNum", Classroom.round(now[1], 1));
        out.put("rateOfChangeAveReadTime", change(Math.round(now[0]), Math.round(before[0])));
        out.put("rateOfChangeAveReadBookNum", change(Classroom.round(now[1], 1), Classroom.round(before[1], 1)));
        return out;
    }

    /** Minutes read and books read per student in the days. */
    private static double[] averages(Req q, Classroom.Target t, String from, String to) {
        long seconds = 0;
        int books = 0;
        for (Map<String, Object> s : t.students) {
            seconds += Classroom.seconds(Classroom.logs(q.db, s.get("studentId"), from, to));
            books += Classroom.books(q.db, s.get("studentId"), from, to).size();
        }
        int n = Math.max(1, t.students.size());
        return new double[]{seconds / 60.0 / n, (double) books / n};
    }

    /** {percent, rateOfChange}: 0 the same, 1 down, 2 up; the percent is of the earlier value. */
    private static Map<String, Object> change(double now, double before) {
        if (now == before) {
            return Db.row("percent", "0%", "rateOfChange", 0);
        }
        long percent = before == 0 ? 100 : Math.round(Math.abs(now - before) * 100 / before);
        return Db.row("percent", percent + "%", "rateOfChange", now < before ? 1 : 2);
    }

    /** The latest test of the class's school and grade; errcode 1 when there is none. */
    private static Map<String, Object> paper(Req q, Map<String, Object> c) throws ApiError {
        List<Map<String, Object>> papers = q.db.where("papers", "schoolId", c.get("schoolId"), "grade", c.get("grade"));
        if (papers.isEmpty()) {
            throw new ApiError(1, "该班级暂无阅读评测");
        }
        papers.sort(Comparator.comparing((Map<String, Object> p) -> p.get("startTime").toString()).reversed());
        return papers.get(0);
    }

    /** The class's average score on the test, -1 when none of its students took it. */
    private static double average(Req q, Map<String, Object> paper, Map<String, Object> c) {
        long sum = 0;
        int n = 0;
        for (Map<String, Object> s : Classroom.classStudents(q.db, c.get("classId"))) {
            Map<String, Object> score = q.db.find("paperScores", "paperId", paper.get("paperId"), "studentId", s.get("studentId"));
            if (score != null) {
                sum += Classroom.num(score.get("finalScore"));
                n++;
            }
        }
        return n == 0 ? -1 : (double) sum / n;
    }
}
