// Stand-in for the app's back-end server (not part of the app): masterpiece lessons (endpoints.md §7).
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Png;
import backend.Req;
import backend.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lessons (masterpieceLessons, each with courseware parts masterpieceLessonDetails, default topics
 * masterpieceTopics and questions masterpieceQuestions), the teachers' plans (lessonPlans, status
 * 1 ongoing / 2 finished) for classes and groups (planTargets), the plan's topics (planTopics:
 * the lesson's defaults, choice 1 when chosen, plus the teacher's own, custom 1), and the students'
 * work on a plan: reading progress (planReading), answers (questionAnswers), topic answers
 * (topicComments, star 0 = not scored yet) and their likes; lesson evaluations (lessonComments,
 * roleType 1 teacher, 2 student, 3 parent).
 * <p>
 * A student has finished a plan when reading is at 100%, every question is answered and every
 * chosen topic is answered; finishPercent is the mean of the three percentages. The score is
 * 50 × the share of right answers + 10 × the mean star of the scored topic answers.
 */
public final class MasterpieceRoutes {
    private MasterpieceRoutes() {
    }

    public static void register(Router r) {
        r.file("mp_cover_1.png", () -> Png.solid(240, 160, 0xF5A623));
        r.file("mp_cover_2.png", () -> Png.solid(240, 160, 0x7ED321));
        r.file("mp_cover_3.png", () -> Png.solid(240, 160, 0x8B572A));
        r.file("mp_teacher.png", () -> Png.solid(96, 96, 0x4A90E2));
        r.file("course.mp4", MasterpieceRoutes::mp4);
        r.file("course_plan.docx", () -> docx("名著导读课教案", "一、导入：介绍作者和时代背景。二、阅读：分组朗读精彩片段。三、讨论：围绕话题交流。"));
        r.file("course_end_plan.docx", () -> docx("名著导读收官课教案", "一、回顾：梳理全书情节。二、展示：分享读书笔记。三、总结：推荐延伸阅读。"));
        r.file("course_ppt.pptx", () -> pptx("名著导读课"));
        r.file("course_end_ppt.pptx", () -> pptx("名著导读收官课"));

        // params searchName (optional, "0" = none), currentPage, pageSize: lessons whose title or
        // book name hold the words; a grade code (the list screen's grade filter) gives the
        // lessons whose grades ("3-4") take in that grade
        r.on("/masterpiece/getMasterpieceLessons", q -> {
            q.teacher();
            String search = q.str("searchName", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> lesson : q.db.table("masterpieceLessons")) {
                if (search.isEmpty() || "0".equals(search) || String.valueOf(lesson.get("lessonTitle")).contains(search)
                        || String.valueOf(lesson.get("book_name")).contains(search) || forGrade(lesson, search)) {
                    Map<String, Object> row = Db.pick(lesson, "id", "lessonTitle", "book_name", "grades", "round");
                    row.put("masterpieceLessonsCoverKey", q.url(lesson.get("masterpieceLessonsCoverKey")));
                    rows.add(row);
                }
            }
            return q.page(rows);
        });

        // params masterpieceLessonId (round): the lesson, status 0 (not started from here);
        // a string retobj when there is no such lesson
        r.on("/masterpiece/getMasterpieceLessonInfo", q -> {
            q.teacher();
            Map<String, Object> lesson = q.db.find("masterpieceLessons", "id", q.need("masterpieceLessonId"));
            return lesson == null ? "null" : Db.row("masterpieceLessonInfo", lessonInfo(q, lesson, 0, 0));
        });

        // params planId: the plan's lesson with the plan's status (1 ongoing, 2 finished)
        r.on("/masterpiece/getMasterpieceLessonInfoByplane", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> plan = q.db.find("lessonPlans", "lessonPlanId", q.need("planId"), "teacherId", teacher.get("userId"));
            Map<String, Object> lesson = plan == null ? null : q.db.find("masterpieceLessons", "id", plan.get("lessonId"));
            return lesson == null ? "null"
                    : Db.row("masterpieceLessonInfo", lessonInfo(q, lesson, Social.num(plan.get("status")), plan.get("lessonPlanId")));
        });

        // params masterpieceLessonId: the book of the lesson (share card)
        r.on("/masterpiece/getBookByMasterpiece", q -> {
            q.teacher();
            Map<String, Object> lesson = lesson(q, q.need("masterpieceLessonId"));
            return Db.row("bookName", lesson.get("book_name"), "bookCoverKey", q.url(lesson.get("bookCoverKey")));
        });

        // params lessonId: the lesson's courseware parts with their default topics
        r.on("/masterpiece/getMasterpieceLessonDetail", q -> {
            q.teacher();
            Map<String, Object> lesson = lesson(q, q.need("lessonId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> detail : details(q, lesson.get("id"))) {
                rows.add(detailRow(q, detail, titles(sorted(q.db.where("masterpieceTopics", "lessonDetailId", detail.get("id"))))));
            }
            return Db.row("total", rows.size(), "rows", rows);
        });

        // params planId: the plan's courseware parts with the plan's chosen topics
        r.on("/masterpiece/getMasterpieceLessonDetailByPlan", q -> {
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> detail : details(q, plan.get("lessonId"))) {
                List<Map<String, Object>> topics = new ArrayList<>();
                for (Map<String, Object> topic : chosenTopics(q, plan)) {
                    if (Db.same(topic.get("lessonDetailId"), detail.get("id"))) {
                        topics.add(topic);
                    }
                }
                rows.add(detailRow(q, detail, titles(topics)));
            }
            return rows;
        });

        // params classIds, planDays, needConfirm, lessonId: starts the lesson for the classes;
        // errcode 14 (ongoing) / 15 (finished) with [{classId}] for classes that already had it
        r.on("/masterpiece/addLessonPlans", q -> addPlan(q));
        // the same for classIds and/or groupIds
        r.on("/v2/masterpiece/addLessonPlans", q -> addPlan(q));

        // params lessonPlanId, needConfirm: the switch's state before the tap (the app shows the
        // other state once this answers), so parents' confirmation becomes the other state
        r.on("/masterpiece/updateNeedConfirm", q -> {
            Map<String, Object> plan = plan(q);
            plan.put("needConfirm", q.integer("needConfirm", 0) == 0 ? 1 : 0);
            return Db.row("needConfirm", plan.get("needConfirm"));
        });

        // params lessonPlanId: the word limit, the lesson's default topics (choice = chosen) and
        // the teacher's own topics, by position
        r.on("/masterpiece/getTopicPlanList", q -> {
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> defaults = new ArrayList<>();
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> topic : sorted(q.db.where("planTopics", "lessonPlanId", plan.get("lessonPlanId")))) {
                Map<String, Object> row = Db.row("topicId", topic.get("topicId"), "tpId", topic.get("tpId"), "title", topic.get("title"),
                        "position", Social.num(topic.get("position")), "isDefault", Social.num(topic.get("custom")),
                        "choice", Db.same(topic.get("choice"), 1));
                (Db.same(topic.get("custom"), 1) ? own : defaults).add(row);
            }
            return Db.row("wordsLimit", Social.num(plan.get("wordsLimit")), "arrangeTopics", own, "defaultTopics", defaults);
        });

        // params arr ([{topicId, position}]), lessonPlanId, wordsLimit: the topics' new order
        r.on("/masterpiece/updateTopicPlans", q -> {
            Map<String, Object> plan = plan(q);
            JSONArray arr = JSON.parseArray(q.need("arr"));
            for (int i = 0; i < arr.size(); i++) {
                JSONObject item = arr.getJSONObject(i);
                q.db.update("planTopics", Db.row("position", item.getIntValue("position")),
                        "lessonPlanId", plan.get("lessonPlanId"), "topicId", item.get("topicId"));
            }
            plan.put("wordsLimit", q.integer("wordsLimit", Social.num(plan.get("wordsLimit"))));
            return null;
        });

        // params topicId, lessonPlanId, position: chooses a default topic for the plan
        r.on("/masterpiece/choiceTopic", q -> {
            Map<String, Object> topic = planTopic(q, plan(q));
            topic.put("choice", 1);
            if (q.str("position") != null) {
                topic.put("position", q.integer("position", 0));
            }
            return null;
        });

        // params topicId, lessonPlanId: leaves a default topic out of the plan
        r.on("/masterpiece/unChoiceTopic", q -> {
            planTopic(q, plan(q)).put("choice", 0);
            return null;
        });

        // params lessonPlanId, title, position: the teacher's own topic; retobj.topicId
        r.on("/masterpiece/addTopicPlans", q -> {
            Map<String, Object> plan = plan(q);
            long topicId = Math.max(1001, q.db.nextId("planTopics", "topicId"));
            q.db.insert("planTopics", "tpId", Db.row("lessonPlanId", plan.get("lessonPlanId"), "topicId", topicId,
                    "lessonDetailId", 0, "position", q.integer("position", q.db.where("planTopics", "lessonPlanId", plan.get("lessonPlanId")).size() + 1),
                    "custom", 1, "choice", 1, "title", q.need("title")));
            return Db.row("topicId", topicId);
        });

        // params topicId, lessonPlanId: deletes one of the teacher's own topics and its answers
        r.on("/masterpiece/deleteTopic", q -> {
            Map<String, Object> topic = planTopic(q, plan(q));
            if (!Db.same(topic.get("custom"), 1)) {
                throw new ApiError(1, "默认话题不能删除");
            }
            q.db.delete("topicComments", "tpId", topic.get("tpId"));
            q.db.delete("planTopics", "tpId", topic.get("tpId"));
            return null;
        });

        // params masterpieceLessonId: the lesson's questions [title, options, answer]
        r.on("/masterpiece/getBookQuestionList", q -> {
            q.teacher();
            Map<String, Object> lesson = lesson(q, q.need("masterpieceLessonId"));
            return questionRows(q.db.where("masterpieceQuestions", "lessonId", lesson.get("id")), 0);
        });

        // params planId, lessonDetailId (0 = all parts): the plan's questions
        r.on("/masterpiece/getQuestionList", q -> {
            Map<String, Object> plan = plan(q);
            return questionRows(questions(q, plan), q.integer("lessonDetailId", 0));
        });

        // params planId: title, status, start time, share of finished students (0-100) and
        // isHaveScore (1 = every topic answer is scored)
        r.on("/masterpiece/getMasterpieceLessonManage", q -> {
            Map<String, Object> plan = plan(q);
            Map<String, Object> lesson = q.db.find("masterpieceLessons", "id", plan.get("lessonId"));
            List<Map<String, Object>> students = students(q, plan, null);
            int finished = 0;
            for (Map<String, Object> s : students) {
                finished += finished(q, plan, s) ? 1 : 0;
            }
            boolean allScored = true;
            for (Map<String, Object> answer : answers(q, plan, null)) {
                allScored &= Social.num(answer.get("star")) > 0;
            }
            return Db.row("title", lesson == null ? "" : lesson.get("lessonTitle"), "status", Social.num(plan.get("status")),
                    "createtime", plan.get("createtime"), "finishPercent", percent(finished, students.size()),
                    "isHaveScore", allScored ? 1 : 0);
        });

        // params planId: ends the plan (status 2)
        r.on("/masterpiece/finishMasterpieceLesson", q -> {
            plan(q).put("status", 2);
            return null;
        });

        // params planId: per class (and group): students, unfinished, finished % and mean reading %
        r.on("/masterpiece/getMasterpieceLessonClassPercent", q -> {
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> target : q.db.where("planTargets", "lessonPlanId", plan.get("lessonPlanId"))) {
                String targetId = String.valueOf(target.get("classId") != null ? target.get("classId") : target.get("groupId"));
                List<Map<String, Object>> students = students(q, plan, targetId);
                int finished = 0;
                double reading = 0;
                for (Map<String, Object> s : students) {
                    finished += finished(q, plan, s) ? 1 : 0;
                    reading += readingPercent(q, plan, s);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("classId", Social.num(targetId));
                if (target.get("classId") != null) {
                    Map<String, Object> c = q.db.find("classes", "classId", target.get("classId"));
                    row.put("class", c == null ? 0 : c.get("classNum"));
                    row.put("grade", c == null ? 0 : c.get("grade"));
                } else {
                    Map<String, Object> g = q.db.find("groups", "groupId", target.get("groupId"));
                    row.put("groupId", target.get("groupId"));
                    row.put("groupName", g == null ? "" : g.get("groupName"));
                    row.put("class", 0);
                    row.put("grade", 0);
                }
                row.put("studentNum", students.size());
                row.put("noFinishNum", students.size() - finished);
                row.put("finishPercent", percent(finished, students.size()));
                row.put("classReadPercent", students.isEmpty() ? 0 : round1(reading / students.size()));
                row.put("isRemind", Social.num(target.get("isRemind")));
                rows.add(row);
            }
            return rows;
        });

        // params planId: how many questions and chosen topics the plan has
        r.on("/masterpiece/readingCommon", q -> {
            Map<String, Object> plan = plan(q);
            return Db.row("getBookQuestionCount", Db.row("count", questions(q, plan).size()),
                    "getTopicCount", Db.row("count", chosenTopics(q, plan).size()));
        });

        // params planId, classId (optional): per chosen topic the answers and the share scored;
        // percentComplete = share of all answers scored (fractions 0-1)
        r.on("/masterpiece/readingCheckTopic", q -> {
            Map<String, Object> plan = plan(q);
            String classId = classFilter(q);
            int all = 0;
            int scored = 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> topic : chosenTopics(q, plan)) {
                List<Map<String, Object>> topicAnswers = answers(q, plan, classId, topic.get("tpId"));
                int topicScored = 0;
                for (Map<String, Object> answer : topicAnswers) {
                    topicScored += Social.num(answer.get("star")) > 0 ? 1 : 0;
                }
                all += topicAnswers.size();
                scored += topicScored;
                rows.add(Db.row("tpId", topic.get("tpId"), "title", topic.get("title"), "topicCount", topicAnswers.size(),
                        "checkPercentComplete", fraction(topicScored, topicAnswers.size()), "planId", plan.get("lessonPlanId"),
                        "lessonDetailId", topic.get("lessonDetailId")));
            }
            return Db.row("percentComplete", fraction(scored, all), "getMymasterpieceTopicPlans", rows);
        });

        // params planId, classId (optional): progress = share of students who answered every
        // question, isRight = share of right answers, per question the share of each option
        r.on("/masterpiece/readingCheckQuestion", q -> {
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> students = students(q, plan, classFilter(q));
            List<Map<String, Object>> questions = questions(q, plan);
            int done = 0;
            int answered = 0;
            int right = 0;
            for (Map<String, Object> s : students) {
                int mine = 0;
                for (Map<String, Object> question : questions) {
                    Map<String, Object> answer = answer(q, plan, question, s);
                    if (answer != null) {
                        mine++;
                        right += Db.same(answer.get("option"), question.get("answer")) ? 1 : 0;
                    }
                }
                answered += mine;
                done += mine == questions.size() ? 1 : 0;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> question : questions) {
                Map<String, Object> row = Db.row("id", question.get("questionId"), "title", question.get("title"),
                        "options", question.get("options"), "answer", question.get("answer"));
                row.put("optionPercent", optionShares(q, plan, question, students).get("optionPercent"));
                rows.add(row);
            }
            return Db.row("progress", fraction(done, students.size()), "isRight", fraction(right, answered),
                    "getUnfinishedQuestionCount", students.size() - done, "getMyBookQuestion", rows);
        });

        // params questionPlanId (the question), planId, classId: who chose which option, and who
        // has not answered
        r.on("/masterpiece/readingCheckQuestionInfo", q -> {
            Map<String, Object> plan = plan(q);
            Map<String, Object> question = q.db.find("masterpieceQuestions", "questionId", q.need("questionPlanId"), "lessonId", plan.get("lessonId"));
            if (question == null) {
                throw new ApiError(1, "题目不存在");
            }
            Map<String, Object> out = Db.row("answer", question.get("answer"), "options", question.get("options"));
            out.putAll(optionShares(q, plan, question, students(q, plan, classFilter(q))));
            return out;
        });

        // params topicPlanId, classId, orderBy ("desc" newest first, else oldest first), planId:
        // the answers to one topic and how many are not scored yet
        r.on("/masterpiece/topicInfo", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> plan = plan(q);
            Map<String, Object> topic = q.db.find("planTopics", "tpId", q.need("topicPlanId"), "lessonPlanId", plan.get("lessonPlanId"));
            if (topic == null) {
                throw new ApiError(1, "话题不存在");
            }
            List<Map<String, Object>> topicAnswers = answers(q, plan, classFilter(q), topic.get("tpId"));
            topicAnswers.sort(Comparator.comparing((Map<String, Object> a) -> String.valueOf(a.get("createtime"))));
            if ("desc".equalsIgnoreCase(q.str("orderBy"))) {
                java.util.Collections.reverse(topicAnswers);
            }
            int notChecked = 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> answer : topicAnswers) {
                notChecked += Social.num(answer.get("star")) == 0 ? 1 : 0;
                Map<String, Object> who = Social.person(q, answer.get("studentId"), Social.STUDENT);
                rows.add(Db.row("topicCommentid", answer.get("topicCommentId"), "studentId", answer.get("studentId"),
                        "real_name", who.get("realName"), "head_img_key", who.get("headImgUrl"), "content", answer.get("content"),
                        "createtime", Social.ms(answer.get("createtime")), "star", Social.num(answer.get("star")), "common", answer.get("common"),
                        "likeCount", q.db.where("topicCommentLikes", "topicCommentId", answer.get("topicCommentId")).size(),
                        "isOwnLike", q.db.find("topicCommentLikes", "topicCommentId", answer.get("topicCommentId"),
                                "userId", teacher.get("userId"), "roleId", Social.TEACHER) == null ? 0 : 1));
            }
            return Db.row("getNotCheckTopicByTopicPlanId", Db.row("count", notChecked), "getTopicInfo", rows);
        });

        // params id (topic answer), star (1-5), common (remark, "" allowed): the teacher's score
        r.on("/masterpiece/teacherScore", q -> {
            Map<String, Object> answer = topicAnswer(q, q.need("id"));
            int star = q.integer("star", 0);
            if (star < 1 || star > 5) {
                throw new ApiError(1, "请选择1到5星");
            }
            answer.put("star", star);
            answer.put("common", q.str("common", ""));
            return null;
        });

        // params topicsCommentsId: the teacher likes or unlikes a topic answer
        r.on("/masterpiece/clickLike", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> answer = topicAnswer(q, q.need("topicsCommentsId"));
            Object id = answer.get("topicCommentId");
            if (q.db.delete("topicCommentLikes", "topicCommentId", id, "userId", teacher.get("userId"), "roleId", Social.TEACHER) == 0) {
                q.db.insert("topicCommentLikes", null, Db.row("topicCommentId", id, "userId", teacher.get("userId"), "roleId", Social.TEACHER));
            }
            return Db.row("likeCount", q.db.where("topicCommentLikes", "topicCommentId", id).size());
        });

        // params planId, classId (0 or none = all), currentPage, pageSize: each student's
        // finished, reading, question and topic percentages (0-100)
        r.on("/masterpiece/getMasterpieceLessonStuPercent", q -> {
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : students(q, plan, classFilter(q))) {
                Map<String, Object> row = Db.row("studentId", s.get("studentId"), "readName", s.get("realName"),
                        "headImgUrl", q.url(s.get("headImgUrl")));
                row.putAll(progress(q, plan, s));
                rows.add(row);
            }
            return q.page(rows);
        });

        // params planId, classId (0 = every class of the plan), isPushParent: reminds the
        // unfinished students (and parents); isRemind becomes 1; retobj.remindNum
        r.on("/masterpiece/remindPush", q -> {
            Map<String, Object> plan = plan(q);
            String classId = classFilter(q);
            List<Map<String, Object>> targets = q.db.where("planTargets", "lessonPlanId", plan.get("lessonPlanId"));
            if (classId != null) {
                Map<String, Object> target = q.db.find("planTargets", "lessonPlanId", plan.get("lessonPlanId"), "classId", classId);
                if (target == null) {
                    target = q.db.find("planTargets", "lessonPlanId", plan.get("lessonPlanId"), "groupId", classId);
                }
                if (target == null) {
                    throw new ApiError(1, "该班级未开启本课程");
                }
                targets = java.util.Collections.singletonList(target);
            }
            int reminded = 0;
            for (Map<String, Object> s : students(q, plan, classId)) {
                reminded += finished(q, plan, s) ? 0 : 1;
            }
            for (Map<String, Object> target : targets) {
                target.put("isRemind", 1);
                target.put("isPushParent", q.integer("isPushParent", 0));
            }
            q.errmsg("已提醒" + reminded + "人");
            return Db.row("remindNum", reminded);
        });

        // reports (the app only logs these; the report pages are H5)
        // params planId, userId (student), classId: the student's progress, answers and topic answers
        r.on("/masterpiece/getLessonStudentReport", q -> studentReport(q));
        r.on("/masterpiece/getQuestionAndTopicReport", q -> studentReport(q));

        // params planId: per class mean score and finished share
        r.on("/masterpiece/getLessonClassReport", q -> {
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> target : q.db.where("planTargets", "lessonPlanId", plan.get("lessonPlanId"))) {
                String targetId = String.valueOf(target.get("classId") != null ? target.get("classId") : target.get("groupId"));
                List<Map<String, Object>> students = students(q, plan, targetId);
                int finished = 0;
                double score = 0;
                for (Map<String, Object> s : students) {
                    finished += finished(q, plan, s) ? 1 : 0;
                    score += score(q, plan, s);
                }
                rows.add(Db.row("classId", Social.num(targetId), "studentNum", students.size(), "finishNum", finished,
                        "finishPercent", percent(finished, students.size()),
                        "averageScore", students.isEmpty() ? 0 : round1(score / students.size())));
            }
            return rows;
        });

        // params planId: the students by score, best first
        r.on("/masterpiece/getLessonReportRank", q -> {
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : students(q, plan, null)) {
                rows.add(Db.row("studentId", s.get("studentId"), "realName", s.get("realName"),
                        "headImgUrl", q.url(s.get("headImgUrl")), "score", score(q, plan, s), "finished", finished(q, plan, s)));
            }
            rows.sort(Comparator.comparingInt((Map<String, Object> row) -> (Integer) row.get("score")).reversed());
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("rank", i + 1);
            }
            return rows;
        });

        // params planId: the questions by share of wrong answers, most missed first
        r.on("/masterpiece/getLessonReportErrorQuestion", q -> {
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> question : questions(q, plan)) {
                List<Map<String, Object>> all = q.db.where("questionAnswers", "lessonPlanId", plan.get("lessonPlanId"), "questionId", question.get("questionId"));
                int wrong = 0;
                for (Map<String, Object> answer : all) {
                    wrong += Db.same(answer.get("option"), question.get("answer")) ? 0 : 1;
                }
                rows.add(Db.row("questionId", question.get("questionId"), "title", question.get("title"), "options", question.get("options"),
                        "answer", question.get("answer"), "answerNum", all.size(), "wrongNum", wrong, "errorRate", fraction(wrong, all.size())));
            }
            rows.sort(Comparator.comparingDouble((Map<String, Object> row) -> (Double) row.get("errorRate")).reversed());
            return rows;
        });

        // params planId: the topic answers scored 4 or 5 stars, best and most liked first
        r.on("/masterpiece/getLessonReportWonderfulTopicList", q -> {
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> answer : answers(q, plan, null)) {
                if (Social.num(answer.get("star")) >= 4) {
                    Map<String, Object> topic = q.db.find("planTopics", "tpId", answer.get("tpId"));
                    rows.add(Db.row("topicCommentId", answer.get("topicCommentId"), "title", topic == null ? "" : topic.get("title"),
                            "studentId", answer.get("studentId"), "realName", Social.name(q, answer.get("studentId"), Social.STUDENT),
                            "content", answer.get("content"), "star", Social.num(answer.get("star")),
                            "likeCount", q.db.where("topicCommentLikes", "topicCommentId", answer.get("topicCommentId")).size()));
                }
            }
            rows.sort(Comparator.comparingInt((Map<String, Object> row) -> (Integer) row.get("star") * 1000 + (Integer) row.get("likeCount")).reversed());
            return rows;
        });

        // params lessonId and round (planId 0), or planId and lessonDetailId: the default topics
        r.on("/masterpiece/getDefaultTopics", q -> {
            q.teacher();
            if (q.integer("planId", 0) == 0) {
                Map<String, Object> lesson = lesson(q, q.need("lessonId"));
                return titles(sorted(q.db.where("masterpieceTopics", "lessonId", lesson.get("id"))));
            }
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> topics = new ArrayList<>();
            for (Map<String, Object> topic : sorted(q.db.where("planTopics", "lessonPlanId", plan.get("lessonPlanId"), "custom", 0))) {
                if (forPart(q, topic)) {
                    topics.add(topic);
                }
            }
            return titles(topics);
        });

        // same params: the topics students discuss (the plan's chosen and own topics)
        r.on("/masterpiece/getTopicList", q -> {
            q.teacher();
            if (q.integer("planId", 0) == 0) {
                Map<String, Object> lesson = lesson(q, q.need("lessonId"));
                return titles(sorted(q.db.where("masterpieceTopics", "lessonId", lesson.get("id"))));
            }
            List<Map<String, Object>> topics = new ArrayList<>();
            for (Map<String, Object> topic : chosenTopics(q, plan(q))) {
                if (forPart(q, topic)) {
                    topics.add(topic);
                }
            }
            return titles(topics);
        });

        // params classId (optional), planId: students by score band (90+ perfect, 80+ well, 70+
        // good, 60+ qualified, below poor) and those who have not finished
        r.on("/masterpiece/getStudentScore", q -> {
            Map<String, Object> plan = plan(q);
            String[] bands = {"perfect", "well", "good", "qualified", "poor"};
            Map<String, Object> out = new LinkedHashMap<>();
            for (String band : bands) {
                out.put(band, new ArrayList<Map<String, Object>>());
            }
            out.put("unfinish", new ArrayList<Map<String, Object>>());
            for (Map<String, Object> s : students(q, plan, classFilter(q))) {
                int score = score(q, plan, s);
                String band = !finished(q, plan, s) ? "unfinish"
                        : bands[score >= 90 ? 0 : score >= 80 ? 1 : score >= 70 ? 2 : score >= 60 ? 3 : 4];
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> list = (List<Map<String, Object>>) out.get(band);
                list.add(Db.row("studentId", s.get("studentId"), "realName", s.get("realName"),
                        "headImgKey", q.url(s.get("headImgUrl")), "score", score));
            }
            return out;
        });

        // params planId: the plan's classes
        r.on("/masterpiece/getClassListByPlanId", q -> {
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> target : q.db.where("planTargets", "lessonPlanId", plan.get("lessonPlanId"))) {
                Map<String, Object> c = target.get("classId") == null ? null : q.db.find("classes", "classId", target.get("classId"));
                if (c != null) {
                    rows.add(classRow(c));
                }
            }
            return rows;
        });

        // params planId: the plan's classes (type 1) and groups (type 2)
        r.on("/masterpiece/getClassAndGroupsListByPlanId", q -> {
            Map<String, Object> plan = plan(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> target : q.db.where("planTargets", "lessonPlanId", plan.get("lessonPlanId"))) {
                if (target.get("classId") != null) {
                    Map<String, Object> c = q.db.find("classes", "classId", target.get("classId"));
                    if (c != null) {
                        Map<String, Object> row = classRow(c);
                        row.put("type", 1);
                        rows.add(row);
                    }
                } else {
                    Map<String, Object> g = q.db.find("groups", "groupId", target.get("groupId"));
                    if (g != null) {
                        rows.add(Db.row("type", 2, "groupId", g.get("groupId"), "groupName", g.get("groupName"),
                                "headUrl", q.url(g.get("headUrl"))));
                    }
                }
            }
            return rows;
        });

        // params classId (optional), planId: percentComplete = mean finished share of the
        // students (0-1), notCheckTopicCountP = topic answers not scored yet, and the class
        r.on("/masterpiece/readingCheckSchedule", q -> {
            Map<String, Object> plan = plan(q);
            String classId = classFilter(q);
            List<Map<String, Object>> students = students(q, plan, classId);
            double sum = 0;
            for (Map<String, Object> s : students) {
                sum += (Double) progress(q, plan, s).get("finishPercent");
            }
            int notChecked = 0;
            for (Map<String, Object> answer : answers(q, plan, classId)) {
                notChecked += Social.num(answer.get("star")) == 0 ? 1 : 0;
            }
            Map<String, Object> c = classId == null ? null : q.db.find("classes", "classId", classId);
            return Db.row("percentComplete", students.isEmpty() ? 0.0 : Math.round(sum / students.size() * 10) / 1000.0,
                    "notCheckTopicCountP", notChecked, "classId", classId == null ? 0 : Social.num(classId),
                    "classNum", c == null ? 0 : c.get("classNum"), "grade", c == null ? 0 : c.get("grade"));
        });

        // params lessonId: allowed one hour after the teacher first opened the lesson (errcode
        // 15 with minutesLeft before that); counts the visit; retobj = the teacher's own
        // evaluation (lessonCommentId 0 when none)
        r.on("/masterpiece/commentLessonEntrance", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> lesson = lesson(q, q.need("lessonId"));
            mayComment(q, teacher, lesson);
            Map<String, Object> visits = q.db.find("lessonEntrances", "lessonId", lesson.get("id"), "userId", teacher.get("userId"));
            if (visits == null) {
                visits = q.db.insert("lessonEntrances", null, Db.row("lessonId", lesson.get("id"), "userId", teacher.get("userId"), "count", 0));
            }
            visits.put("count", Social.num(visits.get("count")) + 1);
            Map<String, Object> own = ownComment(q, teacher, lesson);
            return own == null ? Db.row("lessonCommentId", 0) : commentRow(q, own);
        });

        // params lessonId, filter (all, goodComments, mediumComments, poorComments,
        // teacherComments, studentComments, parentComments), currentPage, pageSize
        r.on("/masterpiece/getLessonComments", q -> {
            q.teacher();
            Map<String, Object> lesson = lesson(q, q.need("lessonId"));
            String filter = q.str("filter", "all");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : lessonComments(q, lesson)) {
                int star = Social.num(c.get("star"));
                int role = Social.num(c.get("roleType"));
                boolean keep;
                switch (filter) {
                    case "goodComments": keep = star >= 4; break;
                    case "mediumComments": keep = star == 3; break;
                    case "poorComments": keep = star <= 2; break;
                    case "teacherComments": keep = role == 1; break;
                    case "studentComments": keep = role == 2; break;
                    case "parentComments": keep = role == 3; break;
                    default: keep = true;
                }
                if (keep) {
                    rows.add(commentRow(q, c));
                }
            }
            Map<String, Object> out = q.page(rows);
            out.putAll(statistics(q, q.teacher(), lesson));
            out.put("total", rows.size());
            return out;
        });

        // params lessonId: star means, praise rate (share of 4-5 stars), counts by stars and
        // by role, and whether the teacher has evaluated the lesson
        r.on("/masterpiece/getCommentsStatistics", q -> statistics(q, q.teacher(), lesson(q, q.need("lessonId"))));

        // params lessonId, content, star, picUrl (comma list of uploaded keys): the teacher's
        // evaluation (one per lesson, after the hour)
        r.on("/masterpiece/addLessonComment", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> lesson = lesson(q, q.need("lessonId"));
            long openTime = mayComment(q, teacher, lesson);
            if (ownComment(q, teacher, lesson) != null) {
                throw new ApiError(1, "您已经评价过该课程");
            }
            String realName = String.valueOf(teacher.get("realName"));
            Map<String, Object> c = q.db.insert("lessonComments", "lessonCommentId", Db.row("lessonId", lesson.get("id"),
                    "userId", teacher.get("userId"), "roleType", 1, "nameDisplay", (realName.isEmpty() ? "" : realName.substring(0, 1)) + "老师",
                    "star", star(q), "picUrl", q.str("picUrl", ""), "content", q.need("content"), "commentTime", Db.now(),
                    "openTime", Db.time(openTime), "hasUpdate", 0));
            return Db.row("lessonCommentId", c.get("lessonCommentId"));
        });

        // params lessonCommentId, content, star, picUrl: changes the teacher's evaluation (once)
        r.on("/masterpiece/updateLessonComment", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> c = q.db.find("lessonComments", "lessonCommentId", q.need("lessonCommentId"),
                    "userId", teacher.get("userId"), "roleType", 1);
            if (c == null) {
                throw new ApiError(1, "评价不存在");
            }
            if (Db.same(c.get("hasUpdate"), 1)) {
                throw new ApiError(1, "该评价已修改过一次，不能再修改");
            }
            c.put("content", q.need("content"));
            c.put("star", star(q));
            c.put("picUrl", q.str("picUrl", ""));
            c.put("hasUpdate", 1);
            return null;
        });

        // params keys (JSON array of uploaded keys): deletes those images
        r.on("/masterpiece/deleteQiniuSrc", q -> {
            q.teacher();
            int deleted = 0;
            for (Object key : JSON.parseArray(q.need("keys"))) {
                deleted += q.db.deleteFile(String.valueOf(key)) ? 1 : 0;
            }
            return Db.row("count", deleted);
        });
    }

    /**
     * The teacher's running plans (status 1) for one class or group, as rows of the home task
     * list: batchId = the plan, type 3, name = the book, endTime = start + planDays.
     */
    static List<Map<String, Object>> runningPlanRows(Req q, Map<String, Object> teacher, String kind, Object id) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> plan : q.db.where("lessonPlans", "teacherId", teacher.get("userId"), "status", 1)) {
            Map<String, Object> lesson = q.db.find("masterpieceLessons", "id", plan.get("lessonId"));
            if (lesson == null || q.db.find("planTargets", "lessonPlanId", plan.get("lessonPlanId"), kind, id) == null) {
                continue;
            }
            List<Map<String, Object>> students = students(q, plan, String.valueOf(id));
            int finished = 0;
            for (Map<String, Object> s : students) {
                finished += finished(q, plan, s) ? 1 : 0;
            }
            long days = Social.num(plan.get("planDays"));
            rows.add(Db.row("batchId", plan.get("lessonPlanId"), "type", 3, "createtime", plan.get("createtime"),
                    "endTime", Db.time(Social.ms(plan.get("createtime")) + days * 24 * 3600 * 1000L),
                    "finishNum", finished, "totalStudentNum", students.size(), "finishPercent", percent(finished, students.size()),
                    "noScoreNum", 0, "round", lesson.get("round"), "name", lesson.get("book_name")));
        }
        return rows;
    }

    // ---- lessons ----

    private static boolean forGrade(Map<String, Object> lesson, String grade) {
        if (!grade.matches("\\d+")) {
            return false;
        }
        String[] range = String.valueOf(lesson.get("grades")).split("-");
        int g = Integer.parseInt(grade);
        return range[0].matches("\\d+") && g >= Integer.parseInt(range[0])
                && g <= Integer.parseInt(range[range.length - 1].matches("\\d+") ? range[range.length - 1] : range[0]);
    }

    private static Map<String, Object> lesson(Req q, Object id) throws ApiError {
        Map<String, Object> lesson = q.db.find("masterpieceLessons", "id", id);
        if (lesson == null) {
            throw new ApiError(1, "课程不存在");
        }
        return lesson;
    }

    private static Map<String, Object> lessonInfo(Req q, Map<String, Object> lesson, int status, Object planId) {
        Map<String, Object> info = Db.row("lessonId", lesson.get("id"), "lessonPlanId", planId, "round", lesson.get("round"),
                "status", status, "bookId", lesson.get("bookId"), "bookName", lesson.get("book_name"),
                "bookAuthor", lesson.get("bookAuthor"), "bookCoverKey", q.url(lesson.get("bookCoverKey")));
        info.putAll(Db.pick(lesson, "bookTag", "bookReadingAbility", "grades", "introduction", "publisher", "publisherIntroduction"));
        info.put("headImageKey", q.url(lesson.get("headImageKey")));
        info.put("lessonVideo", q.url(lesson.get("lessonVideo")));
        return info;
    }

    private static List<Map<String, Object>> details(Req q, Object lessonId) {
        List<Map<String, Object>> details = q.db.where("masterpieceLessonDetails", "lessonId", lessonId);
        details.sort(Comparator.comparingInt((Map<String, Object> d) -> Social.num(d.get("sort"))));
        return details;
    }

    private static Map<String, Object> detailRow(Req q, Map<String, Object> detail, List<Map<String, Object>> topics) {
        Map<String, Object> row = Db.row("id", detail.get("id"), "lessonDetailId", detail.get("id"));
        for (String field : new String[]{"lessonVideo", "teachingPlan", "lessonPpt", "endVideo", "endTeachingPlan", "endPpt"}) {
            row.put(field, q.url(detail.get(field)));
        }
        row.put("readingActivity", detail.get("readingActivity"));
        row.put("topics", topics);
        return row;
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> topics) {
        topics.sort(Comparator.comparingInt((Map<String, Object> t) -> Social.num(t.get("position"))));
        return topics;
    }

    private static List<Map<String, Object>> titles(List<Map<String, Object>> topics) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> topic : topics) {
            rows.add(Db.row("topicId", topic.get("topicId"), "title", topic.get("title")));
        }
        return rows;
    }

    /** When lessonDetailId is given: the topic belongs to that part (own topics to every part). */
    private static boolean forPart(Req q, Map<String, Object> topic) throws ApiError {
        int part = q.integer("lessonDetailId", 0);
        return part == 0 || Db.same(topic.get("lessonDetailId"), part) || Db.same(topic.get("lessonDetailId"), 0);
    }

    private static List<Map<String, Object>> questionRows(List<Map<String, Object>> questions, int lessonDetailId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> question : questions) {
            if (lessonDetailId == 0 || Db.same(question.get("lessonDetailId"), lessonDetailId)) {
                rows.add(Db.row("id", question.get("questionId"), "title", question.get("title"),
                        "options", question.get("options"), "answer", question.get("answer")));
            }
        }
        return rows;
    }

    // ---- plans ----

    /** The teacher's plan named by planId or lessonPlanId; errcode 1 when it is not the teacher's. */
    private static Map<String, Object> plan(Req q) throws ApiError {
        Map<String, Object> teacher = q.teacher();
        String id = q.any("planId", "lessonPlanId");
        Map<String, Object> plan = id == null ? null : q.db.find("lessonPlans", "lessonPlanId", id, "teacherId", teacher.get("userId"));
        if (plan == null) {
            throw new ApiError(1, "课程方案不存在");
        }
        return plan;
    }

    private static Object addPlan(Req q) throws ApiError {
        Map<String, Object> teacher = q.teacher();
        Map<String, Object> lesson = lesson(q, q.need("lessonId"));
        List<Map<String, Object>> targets = new ArrayList<>();
        for (String kind : new String[]{"classId", "groupId"}) {
            String list = q.str(kind + "s");
            if (list == null) {
                continue;
            }
            // a comma list, also in list form "[1, 2]" as the app sends it
            for (String id : list.replaceAll("[\\[\\]]", "").split(",")) {
                id = id.trim();
                if (id.isEmpty()) {
                    continue;
                }
                if (q.db.find(kind.equals("classId") ? "classes" : "groups", kind, id, "teacherId", teacher.get("userId")) == null) {
                    throw new ApiError(1, kind.equals("classId") ? "班级不存在" : "学习小组不存在");
                }
                targets.add(Db.row(kind, Long.parseLong(id)));
            }
        }
        if (targets.isEmpty()) {
            throw new ApiError(1, "请选择班级");
        }
        List<Map<String, Object>> ongoing = new ArrayList<>();
        List<Map<String, Object>> finished = new ArrayList<>();
        for (Map<String, Object> plan : q.db.where("lessonPlans", "lessonId", lesson.get("id"), "teacherId", teacher.get("userId"))) {
            for (Map<String, Object> target : targets) {
                String kind = target.containsKey("classId") ? "classId" : "groupId";
                if (q.db.find("planTargets", "lessonPlanId", plan.get("lessonPlanId"), kind, target.get(kind)) != null) {
                    (Db.same(plan.get("status"), 2) ? finished : ongoing).add(target);
                }
            }
        }
        if (!ongoing.isEmpty()) {
            throw new ApiError(14, "班级正在进行该课程，不能重复开启", ongoing);
        }
        if (!finished.isEmpty()) {
            throw new ApiError(15, "班级已经上过该课程，不能重复开启", finished);
        }
        Map<String, Object> plan = q.db.insert("lessonPlans", "lessonPlanId", Db.row("lessonId", lesson.get("id"),
                "teacherId", teacher.get("userId"), "needConfirm", q.integer("needConfirm", 0), "planDays", q.str("planDays", ""),
                "wordsLimit", 0, "status", 1, "createtime", Db.now()));
        for (Map<String, Object> target : targets) {
            Map<String, Object> row = Db.row("lessonPlanId", plan.get("lessonPlanId"), "isRemind", 0);
            row.putAll(target);
            q.db.insert("planTargets", null, row);
        }
        for (Map<String, Object> topic : sorted(q.db.where("masterpieceTopics", "lessonId", lesson.get("id")))) {
            q.db.insert("planTopics", "tpId", Db.row("lessonPlanId", plan.get("lessonPlanId"), "topicId", topic.get("topicId"),
                    "lessonDetailId", topic.get("lessonDetailId"), "position", topic.get("position"), "custom", 0, "choice", 1,
                    "title", topic.get("title")));
        }
        return Db.row("lessonPlanId", plan.get("lessonPlanId"));
    }

    private static Map<String, Object> planTopic(Req q, Map<String, Object> plan) throws ApiError {
        Map<String, Object> topic = q.db.find("planTopics", "lessonPlanId", plan.get("lessonPlanId"), "topicId", q.need("topicId"));
        if (topic == null) {
            throw new ApiError(1, "话题不存在");
        }
        return topic;
    }

    /** The topics students answer: chosen defaults and the teacher's own, by position. */
    private static List<Map<String, Object>> chosenTopics(Req q, Map<String, Object> plan) {
        return sorted(q.db.where("planTopics", "lessonPlanId", plan.get("lessonPlanId"), "choice", 1));
    }

    private static List<Map<String, Object>> questions(Req q, Map<String, Object> plan) {
        return q.db.where("masterpieceQuestions", "lessonId", plan.get("lessonId"));
    }

    /** The classId parameter when it names one class (absent, "" or 0 = all). */
    private static String classFilter(Req q) {
        String classId = q.str("classId");
        return classId == null || classId.isEmpty() || "0".equals(classId) ? null : classId;
    }

    /** The students of the plan's classes and groups (of one class or group when targetId is given). */
    private static List<Map<String, Object>> students(Req q, Map<String, Object> plan, String targetId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> target : q.db.where("planTargets", "lessonPlanId", plan.get("lessonPlanId"))) {
            List<Map<String, Object>> members = new ArrayList<>();
            if (target.get("classId") != null) {
                if (targetId == null || Db.same(target.get("classId"), targetId)) {
                    members = q.db.where("students", "classId", target.get("classId"));
                }
            } else if (targetId == null || Db.same(target.get("groupId"), targetId)) {
                for (Map<String, Object> m : q.db.where("groupMembers", "groupId", target.get("groupId"))) {
                    Map<String, Object> s = q.db.find("students", "studentId", m.get("studentId"));
                    if (s != null) {
                        members.add(s);
                    }
                }
            }
            for (Map<String, Object> s : members) {
                if (!out.contains(s)) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    /** The plan's topic answers (of one class's students when classId is given, of one topic when tpId is). */
    private static List<Map<String, Object>> answers(Req q, Map<String, Object> plan, String classId, Object... tpId) {
        List<Map<String, Object>> students = students(q, plan, classId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> answer : q.db.where("topicComments", "lessonPlanId", plan.get("lessonPlanId"))) {
            boolean ofTopic = tpId.length == 0 || Db.same(answer.get("tpId"), tpId[0]);
            boolean chosen = q.db.find("planTopics", "tpId", answer.get("tpId"), "choice", 1) != null;
            if (ofTopic && chosen && students.stream().anyMatch(s -> Db.same(s.get("studentId"), answer.get("studentId")))) {
                out.add(answer);
            }
        }
        return out;
    }

    private static Map<String, Object> topicAnswer(Req q, String id) throws ApiError {
        Map<String, Object> teacher = q.teacher();
        Map<String, Object> answer = q.db.find("topicComments", "topicCommentId", id);
        if (answer == null || q.db.find("lessonPlans", "lessonPlanId", answer.get("lessonPlanId"), "teacherId", teacher.get("userId")) == null) {
            throw new ApiError(1, "话题回答不存在");
        }
        return answer;
    }

    private static Map<String, Object> answer(Req q, Map<String, Object> plan, Map<String, Object> question, Map<String, Object> s) {
        return q.db.find("questionAnswers", "lessonPlanId", plan.get("lessonPlanId"), "questionId", question.get("questionId"),
                "studentId", s.get("studentId"));
    }

    /** For one question: optionPercent (share per option, 0-1), answers (who per option) and notAnswerStudent. */
    private static Map<String, Object> optionShares(Req q, Map<String, Object> plan, Map<String, Object> question,
                                                    List<Map<String, Object>> students) {
        int options = ((List<?>) question.get("options")).size();
        List<List<Map<String, Object>>> chosen = new ArrayList<>();
        for (int i = 0; i < options; i++) {
            chosen.add(new ArrayList<>());
        }
        List<Map<String, Object>> notAnswered = new ArrayList<>();
        int answered = 0;
        for (Map<String, Object> s : students) {
            Map<String, Object> who = Db.row("studentId", s.get("studentId"), "realName", s.get("realName"),
                    "headImgKey", q.url(s.get("headImgUrl")));
            Map<String, Object> answer = answer(q, plan, question, s);
            int option = answer == null ? -1 : Social.num(answer.get("option"));
            if (option < 0 || option >= options) {
                notAnswered.add(who);
            } else {
                chosen.get(option).add(who);
                answered++;
            }
        }
        List<Double> shares = new ArrayList<>();
        for (List<Map<String, Object>> list : chosen) {
            shares.add(fraction(list.size(), answered));
        }
        return Db.row("optionPercent", shares, "answers", chosen, "notAnswerStudent", notAnswered);
    }

    private static int readingPercent(Req q, Map<String, Object> plan, Map<String, Object> s) {
        Map<String, Object> reading = q.db.find("planReading", "lessonPlanId", plan.get("lessonPlanId"), "studentId", s.get("studentId"));
        return reading == null ? 0 : Social.num(reading.get("readingPercent"));
    }

    /** finishPercent, readingPercent, quesionPercent, topicPercent (0-100) of one student. */
    private static Map<String, Object> progress(Req q, Map<String, Object> plan, Map<String, Object> s) {
        List<Map<String, Object>> questions = questions(q, plan);
        int answered = 0;
        for (Map<String, Object> question : questions) {
            answered += answer(q, plan, question, s) == null ? 0 : 1;
        }
        List<Map<String, Object>> topics = chosenTopics(q, plan);
        int discussed = 0;
        for (Map<String, Object> topic : topics) {
            discussed += q.db.find("topicComments", "tpId", topic.get("tpId"), "studentId", s.get("studentId")) == null ? 0 : 1;
        }
        double reading = readingPercent(q, plan, s);
        // nothing to answer counts as all answered
        double question = questions.isEmpty() ? 100.0 : percent(answered, questions.size());
        double topic = topics.isEmpty() ? 100.0 : percent(discussed, topics.size());
        return Db.row("finishPercent", round1((reading + question + topic) / 3), "readingPercent", reading,
                "quesionPercent", question, "topicPercent", topic);
    }

    private static boolean finished(Req q, Map<String, Object> plan, Map<String, Object> s) {
        return (Double) progress(q, plan, s).get("finishPercent") >= 100;
    }

    private static int score(Req q, Map<String, Object> plan, Map<String, Object> s) {
        int answered = 0;
        int right = 0;
        for (Map<String, Object> question : questions(q, plan)) {
            Map<String, Object> answer = answer(q, plan, question, s);
            if (answer != null) {
                answered++;
                right += Db.same(answer.get("option"), question.get("answer")) ? 1 : 0;
            }
        }
        int scored = 0;
        int stars = 0;
        for (Map<String, Object> answer : q.db.where("topicComments", "lessonPlanId", plan.get("lessonPlanId"), "studentId", s.get("studentId"))) {
            if (Social.num(answer.get("star")) > 0 && q.db.find("planTopics", "tpId", answer.get("tpId"), "choice", 1) != null) {
                scored++;
                stars += Social.num(answer.get("star"));
            }
        }
        int total = questions(q, plan).size();
        return (int) Math.round((total == 0 ? 0 : 50.0 * right / total) + (scored == 0 ? 0 : 10.0 * stars / scored));
    }

    private static Object studentReport(Req q) throws ApiError {
        Map<String, Object> plan = plan(q);
        String studentId = q.any("studentId", "userId");
        Map<String, Object> s = null;
        for (Map<String, Object> one : students(q, plan, null)) {
            if (Db.same(one.get("studentId"), studentId)) {
                s = one;
            }
        }
        if (s == null) {
            // no such student of the plan: the report of every student (of classId when given)
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> one : students(q, plan, classFilter(q))) {
                all.add(studentReport(q, plan, one));
            }
            return all;
        }
        return studentReport(q, plan, s);
    }

    private static Map<String, Object> studentReport(Req q, Map<String, Object> plan, Map<String, Object> s) {
        Map<String, Object> out = Db.row("studentId", s.get("studentId"), "realName", s.get("realName"), "score", score(q, plan, s),
                "finished", finished(q, plan, s));
        out.putAll(progress(q, plan, s));
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Map<String, Object> question : questions(q, plan)) {
            Map<String, Object> answer = answer(q, plan, question, s);
            questions.add(Db.row("title", question.get("title"), "answer", question.get("answer"),
                    "myAnswer", answer == null ? null : answer.get("option"),
                    "isRight", answer != null && Db.same(answer.get("option"), question.get("answer"))));
        }
        out.put("questions", questions);
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Map<String, Object> topic : chosenTopics(q, plan)) {
            Map<String, Object> answer = q.db.find("topicComments", "tpId", topic.get("tpId"), "studentId", s.get("studentId"));
            topics.add(Db.row("title", topic.get("title"), "content", answer == null ? null : answer.get("content"),
                    "star", answer == null ? 0 : Social.num(answer.get("star")), "common", answer == null ? "" : answer.get("common")));
        }
        out.put("topics", topics);
        return out;
    }

    private static Map<String, Object> classRow(Map<String, Object> c) {
        String[] names = {"", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};
        int grade = Social.num(c.get("grade"));
        return Db.row("classId", c.get("classId"), "grade", grade, "classNum", c.get("classNum"),
                "gradeName", (grade < names.length ? names[grade] : grade + "年级") + c.get("classNum") + "班");
    }

    // ---- evaluations ----

    /** The time the teacher first opened the lesson; errcode 15 with minutesLeft within the first hour. */
    private static long mayComment(Req q, Map<String, Object> teacher, Map<String, Object> lesson) throws ApiError {
        long opened = Long.MAX_VALUE;
        for (Map<String, Object> plan : q.db.where("lessonPlans", "lessonId", lesson.get("id"), "teacherId", teacher.get("userId"))) {
            opened = Math.min(opened, Social.ms(plan.get("createtime")));
        }
        if (opened == Long.MAX_VALUE) {
            throw new ApiError(1, "开启课程后才能评价");
        }
        long minutes = (System.currentTimeMillis() - opened) / 60000;
        if (minutes < 60) {
            throw new ApiError(15, "课程开启1小时后才能评价", Db.row("minutesLeft", 60 - minutes));
        }
        return opened;
    }

    private static Map<String, Object> ownComment(Req q, Map<String, Object> teacher, Map<String, Object> lesson) {
        return q.db.find("lessonComments", "lessonId", lesson.get("id"), "userId", teacher.get("userId"), "roleType", 1);
    }

    private static List<Map<String, Object>> lessonComments(Req q, Map<String, Object> lesson) {
        List<Map<String, Object>> comments = q.db.where("lessonComments", "lessonId", lesson.get("id"));
        comments.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("commentTime"))).reversed());
        return comments;
    }

    private static Map<String, Object> commentRow(Req q, Map<String, Object> c) {
        List<String> pictures = new ArrayList<>();
        for (String key : String.valueOf(c.get("picUrl")).split(",")) {
            if (!key.trim().isEmpty() && !"null".equals(key.trim())) {
                pictures.add(q.fileUrl(key.trim()));
            }
        }
        return Db.row("lessonCommentId", c.get("lessonCommentId"), "userId", c.get("userId"), "roleType", c.get("roleType"),
                "nameDisplay", c.get("nameDisplay"), "content", c.get("content"), "star", Social.num(c.get("star")),
                "picUrl", pictures, "commentTime", Social.ms(c.get("commentTime")), "openTime", Social.ms(c.get("openTime")),
                "isHasUpdate", Db.same(c.get("hasUpdate"), 1), "hasUpdate", Db.same(c.get("hasUpdate"), 1));
    }

    private static Map<String, Object> statistics(Req q, Map<String, Object> teacher, Map<String, Object> lesson) {
        List<Map<String, Object>> comments = lessonComments(q, lesson);
        int[] count = new int[4];
        int[] stars = new int[4];
        int praise = 0;
        int medium = 0;
        int poor = 0;
        int all = 0;
        for (Map<String, Object> c : comments) {
            int star = Social.num(c.get("star"));
            int role = Math.max(0, Math.min(3, Social.num(c.get("roleType"))));
            count[role]++;
            stars[role] += star;
            all += star;
            praise += star >= 4 ? 1 : 0;
            medium += star == 3 ? 1 : 0;
            poor += star <= 2 ? 1 : 0;
        }
        return Db.row("avgStar", mean(all, comments.size()), "praiseRate", fraction(praise, comments.size()),
                "teachersStar", mean(stars[1], count[1]), "parentsStar", mean(stars[3], count[3]), "studentsStar", mean(stars[2], count[2]),
                "praiseCount", praise, "mediumCount", medium, "poorCount", poor, "teachersCount", count[1],
                "parentsCount", count[3], "studentsCount", count[2], "haveCommented", ownComment(q, teacher, lesson) != null,
                "total", comments.size());
    }

    private static int star(Req q) throws ApiError {
        int star = q.integer("star", 0);
        if (star < 1 || star > 5) {
            throw new ApiError(1, "请选择1到5星");
        }
        return star;
    }

    // ---- numbers ----

    /** part / whole as 0-1 with three decimals (0 for an empty whole). */
    private static double fraction(int part, int whole) {
        return whole == 0 ? 0.0 : Math.round(1000.0 * part / whole) / 1000.0;
    }

    /** part / whole as 0-100 with one decimal. */
    private static double percent(int part, int whole) {
        return whole == 0 ? 0.0 : round1(100.0 * part / whole);
    }

    private static double mean(int sum, int count) {
        return count == 0 ? 0.0 : round1((double) sum / count);
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    // ---- courseware files ----

    /** An MP4 header (ftyp box) with an empty media box: a placeholder for the lesson video. */
    private static byte[] mp4() {
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        byte[] free = {0, 0, 0, 8, 'f', 'r', 'e', 'e'};
        byte[] out = new byte[ftyp.length + free.length];
        System.arraycopy(ftyp, 0, out, 0, ftyp.length);
        System.arraycopy(free, 0, out, ftyp.length, free.length);
        return out;
    }

    /** A one-page Word document (OOXML) with a title and a paragraph. */
    private static byte[] docx(String title, String text) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        parts.put("[Content_Types].xml", BookRoutes.utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>"));
        parts.put("_rels/.rels", BookRoutes.utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>"));
        parts.put("word/document.xml", BookRoutes.utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                + "<w:p><w:r><w:rPr><w:b/></w:rPr><w:t>" + BookRoutes.esc(title) + "</w:t></w:r></w:p>"
                + "<w:p><w:r><w:t>" + BookRoutes.esc(text) + "</w:t></w:r></w:p></w:body></w:document>"));
        return BookRoutes.zip(parts);
    }

    /** A one-slide presentation package (OOXML) whose slide shows the title. */
    private static byte[] pptx(String title) {
        String rels = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        Map<String, byte[]> parts = new LinkedHashMap<>();
        parts.put("[Content_Types].xml", BookRoutes.utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                + "<Override PartName=\"/ppt/presentation.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml\"/>"
                + "<Override PartName=\"/ppt/slides/slide1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.presentationml.slide+xml\"/></Types>"));
        parts.put("_rels/.rels", BookRoutes.utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                + "<Relationship Id=\"rId1\" Type=\"" + rels + "/officeDocument\" Target=\"ppt/presentation.xml\"/></Relationships>"));
        parts.put("ppt/_rels/presentation.xml.rels", BookRoutes.utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                + "<Relationship Id=\"rId1\" Type=\"" + rels + "/slide\" Target=\"slides/slide1.xml\"/></Relationships>"));
        parts.put("ppt/presentation.xml", BookRoutes.utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<p:presentation xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\" xmlns:r=\"" + rels + "\">"
                + "<p:sldIdLst><p:sldId id=\"256\" r:id=\"rId1\"/></p:sldIdLst><p:sldSz cx=\"9144000\" cy=\"6858000\"/>"
                + "<p:notesSz cx=\"6858000\" cy=\"9144000\"/></p:presentation>"));
        parts.put("ppt/slides/slide1.xml", BookRoutes.utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<p:sld xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\" xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\">"
                + "<p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>"
                + "<p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Title\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr>"
                + "<p:spPr><a:xfrm><a:off x=\"457200\" y=\"2743200\"/><a:ext cx=\"8229600\" cy=\"1371600\"/></a:xfrm></p:spPr>"
                + "<p:txBody><a:bodyPr/><a:p><a:r><a:t>" + BookRoutes.esc(title) + "</a:t></a:r></a:p></p:txBody></p:sp>"
                + "</p:spTree></p:cSld></p:sld>"));
        return BookRoutes.zip(parts);
    }
}
