// Stand-in for the app's back-end server (not part of the app): reading circle / social (endpoints.md §9).
package backend.routes;

import backend.ApiError;
import backend.Db;
import backend.Png;
import backend.Req;
import backend.Router;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Feeds, likes, comments and deletes of the circle. Like, comment, list and delete paths are one
 * per postType and all work on the posts of {@link Social}; book reviews (type 4) are the comments
 * of the book detail too.
 */
public final class CircleRoutes {
    private CircleRoutes() {
    }

    public static void register(Router r) {
        r.file("news_1.png", () -> Png.solid(320, 180, 0xE94E77));
        r.file("resource_1.png", () -> Png.solid(120, 160, 0x50E3C2));
        r.file("recite_3.mp3", CircleRoutes::silentMp3);

        // params currentPage, pageSize, isChoiceness (1 = only picked posts), requestTime: the
        // posts the teacher sees, newest first, none newer than requestTime (the page-1 snapshot)
        r.on("/getCircleList", q -> {
            Map<String, Object> teacher = q.teacher();
            long snapshot = q.lng("requestTime", Long.MAX_VALUE);
            boolean choiceness = "1".equals(q.str("isChoiceness"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : Social.newestFirst(new ArrayList<>(q.db.table("posts")))) {
                if (Social.visible(q, teacher, post) && Social.ms(post.get("createtime")) <= snapshot
                        && (!choiceness || Db.same(post.get("isChoiceness"), 1))) {
                    rows.add(Social.postRow(q, teacher, post));
                }
            }
            return q.page(rows);
        });

        // params currentPage, pageSize, postType (0 = every type), requestTime: the teacher's book
        // circle (NewBookCircleBean), newest first, none newer than requestTime
        r.on("/getNewBookCircleList", q -> {
            Map<String, Object> teacher = q.teacher();
            long snapshot = q.lng("requestTime", Long.MAX_VALUE);
            long postType = q.lng("postType", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : Social.newestFirst(new ArrayList<>(q.db.table("posts")))) {
                if (Social.visible(q, teacher, post) && Social.ms(post.get("createtime")) <= snapshot
                        && (postType == 0 || Social.feedType(post) == postType)) {
                    rows.add(Social.feedRow(q, teacher, post));
                }
            }
            return q.page(rows);
        });

        // params postId: one post with the fields of a shared book list when it links one
        r.on("/getCircleDetails", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> row = Social.postRow(q, teacher, Social.post(q, q.need("postId")));
            Map<String, Object> post = Social.post(q, q.need("postId"));
            row.put("typeId", post.get("bookDanId") != null ? post.get("bookDanId") : post.get("bookId"));
            row.put("url", q.url(post.get("url")));
            row.put("title", post.get("newsTitle") != null ? post.get("newsTitle") : post.get("title"));
            Map<String, Object> dan = post.get("bookDanId") == null ? null : q.db.find("bookDans", "bookDanId", post.get("bookDanId"));
            if (dan != null) {
                row.put("bookDanId", dan.get("bookDanId"));
                row.put("name", dan.get("name"));
                row.put("introduction", dan.get("introduction"));
                row.put("bookNum", ((List<?>) dan.get("bookIds")).size());
                row.put("gradeList", dan.get("gradeList"));
            }
            return row;
        });

        // params postId, currentPage, pageSize: the comments of a post (CircleComment rows)
        r.on("/getCommentsList", q -> {
            q.teacher();
            return Social.comments(q, q.need("postId"));
        });

        // comments by post type: content, fromUserId, toUserId (0 = on the post), and the post's id
        // under the name that type uses; retobj = the new comment
        r.on("/addComment", q -> Social.addComment(q, q.teacher(), q.need("postId")));
        r.on("/addFreeReplay", q -> Social.addComment(q, q.teacher(), q.need("recitationId")));
        r.on("/bookReplay", q -> Social.addComment(q, q.teacher(), q.need("commentId")));
        r.on("/newsReplay", q -> Social.addComment(q, q.teacher(), q.need("commentId")));

        // deletes by post type: the comment's id (commentId, or replayId for types 4 and 5)
        r.on("/delComment", q -> deleteComment(q));
        r.on("/delFreeReplay", q -> deleteComment(q));
        r.on("/delBookReplay", q -> deleteComment(q));
        r.on("/delNewsReplay", q -> deleteComment(q));

        // likes by post type (toggle for the teacher): {likeId} = now liked, {} = now not liked
        r.on("/setCircleLike", q -> Social.toggleLike(q, q.teacher(), q.need("postId")));
        r.on("/thumbsUp", q -> Social.toggleLike(q, q.teacher(), q.need("recitationId")));
        r.on("/updateBookCommentLike", q -> Social.toggleLike(q, q.teacher(), q.need("commentId")));
        r.on("/updateNewsCommentLike", q -> Social.toggleLike(q, q.teacher(), q.need("commentId")));

        // comment lists by post type: {total, rows} of the post's comments
        r.on("/fetchClassDynamicAndBookNoteCommentList", q -> {
            q.teacher();
            return Social.comments(q, q.need("postId"));
        });
        r.on("/getRecitationRecordCommentList", q -> {
            q.teacher();
            return Social.comments(q, q.need("recitationId"));
        });
        r.on("/fetchBookReplayList", q -> {
            q.teacher();
            return Social.comments(q, q.need("commentId"));
        });
        r.on("/fetchNewsReplayList", q -> {
            q.teacher();
            return Social.comments(q, q.need("commentId"));
        });

        // params postId: deletes a post with its comments and likes (own posts or the students')
        r.on("/deletePost", q -> {
            Social.deletePost(q, q.teacher(), q.need("postId"));
            return null;
        });
        // params postId, postType (as the book circle numbers it; book reviews: 4): the same, for a
        // post of any type
        r.on("/v3/socialCircle/delPostByType", q -> {
            Map<String, Object> teacher = q.teacher();
            Map<String, Object> post = Social.post(q, q.need("postId"));
            if (q.str("postType") != null && !Db.same(Social.feedType(post), q.str("postType"))) {
                throw new ApiError(1, "动态类型不符");
            }
            Social.deletePost(q, teacher, post.get("postId"));
            return null;
        });
    }

    private static Object deleteComment(Req q) throws ApiError {
        Social.deleteComment(q, q.teacher(), q.any("commentId", "replayId"));
        return null;
    }

    /** A few silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz): about a quarter second. */
    static byte[] silentMp3() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int frame = 0; frame < 10; frame++) {
            byte[] data = new byte[417];
            data[0] = (byte) 0xFF;
            data[1] = (byte) 0xFB;
            data[2] = (byte) 0x90;
            data[3] = (byte) 0x64;
            out.write(data, 0, data.length);
        }
        return out.toByteArray();
    }
}
