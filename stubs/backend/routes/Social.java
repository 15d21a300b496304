// Stand-in for the app's back-end server (not part of the app): people, posts, comments and likes
// shared by the circle, book review and mine areas.
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Posts (table posts, type 1 class update, 2 book note, 3 recitation, 4 book review, 5 news),
 * their comments (postComments) and likes (postLikes). A person is (userId, roleId): roleId 2 is a
 * teacher (table teachers), 1 a student (students, userId = studentId), 3 the platform.
 */
final class Social {
    static final int STUDENT = 1;
    static final int TEACHER = 2;

    private Social() {
    }

    /** {realName, headImgUrl (absolute)} of a person; unknown people get an empty name. */
    static Map<String, Object> person(Req q, Object userId, Object roleId) {
        Map<String, Object> who = null;
        if (Db.same(roleId, TEACHER)) {
            who = q.db.find("teachers", "userId", userId);
        } else if (Db.same(roleId, STUDENT)) {
            who = q.db.find("students", "studentId", userId);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (who == null) {
            out.put("realName", Db.same(roleId, 3) ? "校园资讯" : "");
            out.put("headImgUrl", q.url("files/head_teacher.png"));
        } else {
            out.put("realName", who.get("realName"));
            out.put("headImgUrl", q.url(who.get("headImgUrl")));
        }
        return out;
    }

    static String name(Req q, Object userId, Object roleId) {
        return (String) person(q, userId, roleId).get("realName");
    }

    /** Ids of the classes the teacher teaches. */
    static Set<String> classIds(Req q, Object teacherId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> c : q.db.where("classes", "teacherId", teacherId)) {
            ids.add(c.get("classId").toString());
        }
        return ids;
    }

    /** The students of the teacher's classes and study groups, in class order. */
    static List<Map<String, Object>> students(Req q, Object teacherId) {
        Set<String> classes = classIds(q, teacherId);
        Set<String> ids = new LinkedHashSet<>();
        for (Map<String, Object> s : q.db.table("students")) {
            if (classes.contains(String.valueOf(s.get("classId")))) {
                ids.add(s.get("studentId").toString());
            }
        }
        for (Map<String, Object> g : q.db.where("groups", "teacherId", teacherId)) {
            for (Map<String, Object> m : q.db.where("groupMembers", "groupId", g.get("groupId"))) {
                ids.add(m.get("studentId").toString());
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> s = q.db.find("students", "studentId", id);
            if (s != null) {
                out.add(s);
            }
        }
        return out;
    }

    /** Epoch ms of a record time ("yyyy-MM-dd HH:mm:ss"). */
    static long ms(Object time) {
        return time == null ? 0 : Db.millis(time.toString());
    }

    static int num(Object value) {
        if (value == null || value.toString().isEmpty()) {
            return 0;
        }
        return (int) Double.parseDouble(value.toString());
    }

    // ---- posts ----

    static Map<String, Object> post(Req q, Object postId) throws ApiError {
        Map<String, Object> post = q.db.find("posts", "postId", postId);
        if (post == null) {
            throw new ApiError(1, "该动态已被删除");
        }
        return post;
    }

    /** The posts a teacher sees in the circle: own, the students', and the platform's news. */
    static boolean visible(Req q, Map<String, Object> teacher, Map<String, Object> post) {
        if (Db.same(post.get("roleId"), 3)) {
            return true;
        }
        if (Db.same(post.get("roleId"), TEACHER)) {
            return Db.same(post.get("userId"), teacher.get("userId"))
                    || classIds(q, teacher.get("userId")).contains(String.valueOf(post.get("classId")));
        }
        for (Map<String, Object> s : students(q, teacher.get("userId"))) {
            if (Db.same(s.get("studentId"), post.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** The teacher may delete own posts and those of the students in the teacher's classes. */
    static boolean deleteAllowed(Req q, Map<String, Object> teacher, Map<String, Object> post) {
        if (Db.same(post.get("roleId"), TEACHER)) {
            return Db.same(post.get("userId"), teacher.get("userId"));
        }
        return Db.same(post.get("roleId"), STUDENT) && visible(q, teacher, post);
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> posts) {
        posts.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("createtime"))).reversed());
        return posts;
    }

    /** A post as the feeds show it (ReadCircleBean row, plus the fields of the other post types). */
    static Map<String, Object> postRow(Req q, Map<String, Object> teacher, Map<String, Object> post) {
        Object postId = post.get("postId");
        Map<String, Object> author = person(q, post.get("userId"), post.get("roleId"));
        List<Map<String, Object>> likes = q.db.where("postLikes", "postId", postId);
        List<Map<String, Object>> comments = newestComments(q.db.where("postComments", "postId", postId));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("postId", postId);
        row.put("type", post.get("type"));
        row.put("postType", post.get("type"));
        row.put("userId", post.get("userId"));
        row.put("realName", author.get("realName"));
        row.put("headImgUrl", author.get("headImgUrl"));
        row.put("postContent", post.get("postContent"));
        row.put("content", post.get("postContent"));
        row.put("commentContent", post.get("postContent"));
        row.put("createTime", ms(post.get("createtime")));
        row.put("isChoiceness", num(post.get("isChoiceness")));
        row.put("likesCount", likes.size());
        int teaLikes = 0;
        int own = 0;
        List<Map<String, Object>> likeList = new ArrayList<>();
        for (Map<String, Object> like : likes) {
            if (Db.same(like.get("roleId"), TEACHER)) {
                teaLikes++;
            }
            if (isMe(teacher, like.get("userId"), like.get("roleId"))) {
                own = 1;
            }
            likeList.add(likeRow(q, like));
        }
        row.put("teaLikesCount", teaLikes);
        row.put("haveOwnLike", own);
        row.put("likeUserId", own == 1 ? teacher.get("userId") : 0);
        row.put("userLikeList", likeList);
        row.put("commentsCount", comments.size());
        List<Map<String, Object>> commentRows = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            commentRows.add(commentRow(q, c));
        }
        row.put("userCommentsList", commentRows);
        row.put("userComments", commentRows);
        row.put("deleteAllowed", deleteAllowed(q, teacher, post));
        row.put("voiceNoteUrl", q.url(post.get("voiceNoteUrl")));
        row.put("postVoiceUrl", q.url(post.get("voiceNoteUrl")));
        row.put("star", num(post.get("star")));
        if (post.get("bookId") != null) {
            Map<String, Object> book = q.db.find("books", "bookId", post.get("bookId"));
            Map<String, Object> bookInfo = Db.row("bookId", post.get("bookId"),
                    "bookName", book == null ? "" : book.get("bookName"),
                    "bookAuthor", book == null ? "" : book.get("author"),
                    "coverUrl", book == null ? "" : q.url(book.get("coverUrl")));
            row.put("bookInfo", bookInfo);
            if (Db.same(post.get("type"), 2)) {
                Map<String, Object> note = new LinkedHashMap<>(bookInfo);
                note.put("noteId", post.get("noteId"));
                note.put("noteContent", post.get("noteContent"));
                note.put("quoteContent", post.get("quoteContent"));
                note.put("chapterName", post.get("chapterName"));
                note.put("voiceNoteUrl", q.url(post.get("voiceNoteUrl")));
                row.put("note", note);
            }
        }
        if (Db.same(post.get("type"), 3)) {
            row.put("recordUrl", q.url(post.get("voiceNoteUrl")));
            row.put("duration", num(post.get("duration")));
            row.put("time", num(post.get("duration")));
            row.put("playType", num(post.get("playType")));
            row.put("score", num(post.get("score")));
            row.put("resourceInfo", Db.row("title", post.get("title"),
                    "resourcesCover", q.url(post.get("resourcesCover")), "times", num(post.get("times"))));
        }
        if (Db.same(post.get("type"), 5)) {
            List<String> images = new ArrayList<>();
            Object urls = post.get("newsImgUrls");
            if (urls instanceof List) {
                for (Object url : (List<?>) urls) {
                    images.add(q.url(url));
                }
            }
            row.put("newInfo", Db.row("newsTitle", post.get("newsTitle"), "newsContent", post.get("postContent"),
                    "newsImgUrls", images, "newsCreateTime", ms(post.get("createtime"))));
        }
        return row;
    }

    /**
     * The post's type as the book circle (NewBookCircleBean) numbers it: 1 book note, 2 class
     * update (the reverse of the circle list's type), 3 recitation, 4 book review, 5 news.
     */
    static int feedType(Map<String, Object> post) {
        int type = num(post.get("type"));
        return type == 1 ? 2 : type == 2 ? 1 : type;
    }

    /** A post as the book circle shows it: its postType by {@link #feedType}, recording times in ms. */
    static Map<String, Object> feedRow(Req q, Map<String, Object> teacher, Map<String, Object> post) {
        Map<String, Object> row = postRow(q, teacher, post);
        row.put("postType", feedType(post));
        if (row.containsKey("recordUrl")) {
            row.put("duration", num(post.get("duration")) * 1000);
            row.put("time", num(post.get("duration")) * 1000);
        }
        if (row.get("newInfo") != null) {
            // NewInfoBean holds one picture
            @SuppressWarnings("unchecked")
            Map<String, Object> news = (Map<String, Object>) row.get("newInfo");
            List<?> images = (List<?>) news.get("newsImgUrls");
            news.put("newsImgUrls", images.isEmpty() ? "" : images.get(0));
        }
        return row;
    }

    static boolean isMe(Map<String, Object> teacher, Object userId, Object roleId) {
        return Db.same(roleId, TEACHER) && Db.same(userId, teacher.get("userId"));
    }

    static Map<String, Object> likeRow(Req q, Map<String, Object> like) {
        Map<String, Object> who = person(q, like.get("userId"), like.get("roleId"));
        return Db.row("likeUserId", like.get("userId"), "likeRealName", who.get("realName"),
                "likeHeadImgUrl", who.get("headImgUrl"), "roleId", like.get("roleId"));
    }

    // ---- comments ----

    /** A comment under every name the beans read it by (CircleComment and UserCommentsListBean). */
    static Map<String, Object> commentRow(Req q, Map<String, Object> c) {
        Map<String, Object> from = person(q, c.get("fromUserId"), c.get("fromRoleId"));
        String to = Db.same(c.get("toUserId"), 0) ? "" : name(q, c.get("toUserId"), c.get("toRoleId"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("commentId", c.get("commentId"));
        row.put("replayId", c.get("commentId"));
        row.put("postId", c.get("postId"));
        row.put("fromUserId", c.get("fromUserId"));
        row.put("fromRoleId", c.get("fromRoleId"));
        row.put("fromRealName", from.get("realName"));
        row.put("fromUserRealName", from.get("realName"));
        row.put("fromHeadImg", from.get("headImgUrl"));
        row.put("fromHeadImgUrl", from.get("headImgUrl"));
        row.put("fromUserHeadImgUrl", from.get("headImgUrl"));
        row.put("toUserId", c.get("toUserId"));
        row.put("toRoleId", c.get("toRoleId"));
        row.put("toRealName", to);
        row.put("toUserRealName", to);
        row.put("content", c.get("content"));
        row.put("commentContent", c.get("content"));
        row.put("commentsContent", c.get("content"));
        row.put("createTime", ms(c.get("createtime")));
        row.put("children", Db.row("rows", new ArrayList<>()));
        return row;
    }

    /** Comments newest first (the app puts a new comment at the top). */
    static List<Map<String, Object>> newestComments(List<Map<String, Object>> comments) {
        Comparator<Map<String, Object>> byTime = Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("createtime")));
        comments.sort(byTime.thenComparingLong(c -> num(c.get("commentId"))).reversed());
        return comments;
    }

    /** {total, rows} of the post's comments, newest first, paged. */
    static Map<String, Object> comments(Req q, Object postId) throws ApiError {
        post(q, postId);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : newestComments(q.db.where("postComments", "postId", postId))) {
            rows.add(commentRow(q, c));
        }
        return q.page(rows);
    }

    /** The teacher comments on a post (toUserId 0) or answers someone under it. */
    static Map<String, Object> addComment(Req q, Map<String, Object> teacher, Object postId) throws ApiError {
        Map<String, Object> post = post(q, postId);
        String content = q.need("content");
        Object toUserId = q.lng("toUserId", 0);
        Object toRoleId = 0;
        if (!Db.same(toUserId, 0)) {
            // the person answered: the author or someone who commented under the post
            toRoleId = Db.same(post.get("userId"), toUserId) ? post.get("roleId") : STUDENT;
            for (Map<String, Object> c : q.db.where("postComments", "postId", postId, "fromUserId", toUserId)) {
                toRoleId = c.get("fromRoleId");
            }
        }
        Map<String, Object> c = q.db.insert("postComments", "commentId", Db.row("postId", post.get("postId"),
                "fromUserId", teacher.get("userId"), "fromRoleId", TEACHER, "toUserId", toUserId, "toRoleId", toRoleId,
                "content", content, "createtime", Db.now()));
        return commentRow(q, c);
    }

    static void deleteComment(Req q, Map<String, Object> teacher, Object commentId) throws ApiError {
        Map<String, Object> c = q.db.find("postComments", "commentId", commentId);
        if (c == null) {
            throw new ApiError(1, "评论不存在");
        }
        Map<String, Object> post = q.db.find("posts", "postId", c.get("postId"));
        if (!isMe(teacher, c.get("fromUserId"), c.get("fromRoleId")) && (post == null || !visible(q, teacher, post))) {
            throw new ApiError(1, "没有权限删除该评论");
        }
        q.db.delete("postComments", "commentId", commentId);
    }

    /** Likes or unlikes for the teacher: {likeId} when now liked, {} when not. */
    static Map<String, Object> toggleLike(Req q, Map<String, Object> teacher, Object postId) throws ApiError {
        Map<String, Object> post = post(q, postId);
        Map<String, Object> like = q.db.find("postLikes", "postId", post.get("postId"), "userId", teacher.get("userId"), "roleId", TEACHER);
        if (like != null) {
            q.db.delete("postLikes", "likeId", like.get("likeId"));
            return new LinkedHashMap<>();
        }
        like = q.db.insert("postLikes", "likeId", Db.row("postId", post.get("postId"), "userId", teacher.get("userId"),
                "roleId", TEACHER, "createtime", Db.now()));
        return Db.row("likeId", like.get("likeId"));
    }

    static void deletePost(Req q, Map<String, Object> teacher, Object postId) throws ApiError {
        Map<String, Object> post = post(q, postId);
        if (!deleteAllowed(q, teacher, post)) {
            throw new ApiError(1, "没有权限删除该动态");
        }
        q.db.delete("posts", "postId", post.get("postId"));
        q.db.delete("postComments", "postId", post.get("postId"));
        q.db.delete("postLikes", "postId", post.get("postId"));
    }
}
