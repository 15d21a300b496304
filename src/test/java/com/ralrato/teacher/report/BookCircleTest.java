/*
 * Seeds two posts by other users into class 1, then, as the signed-in teacher, likes both and
 * comments on one from the 书圈 feed, and in that post's detail deletes the comment and then the
 * post. Every step waits on the back end's tables (postLikes, postComments, posts) as well as on
 * the list rows, since each request answers asynchronously. The detail screen's result is handed
 * back to the main activity by hand, so the feed can react to the deletion.
 */
package com.ralrato.teacher.report;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.support.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The book circle — like and comment in the feed, then delete the comment and the post in its detail. */
public class BookCircleTest extends AppTestBase {
    /**
     * row() matches a TextView's whole text, so these strings must equal what the feed shows
     * exactly.
     */
    private static final String POST = "我读完了《夏洛的网》，想再读一遍。";
    private static final String OTHER = "我给爷爷读了《爷爷的菜园》。";

    @Test
    public void likeCommentAndDeleteFromTheReadTab() {
        Db db = backend().db();
        long now = System.currentTimeMillis();
        // Db.insert returns the row with its generated postId; the two posts are made one and two
        // minutes in the past so their creation times differ.
        Object postId = db.insert("posts", "postId", Db.row("type", 1, "userId", 103, "roleId", 1, "classId", 1,
                "postContent", POST, "createtime", Db.time(now - 60_000))).get("postId");
        Object otherId = db.insert("posts", "postId", Db.row("type", 1, "userId", 104, "roleId", 1, "classId", 1,
                "postContent", OTHER, "createtime", Db.time(now - 120_000))).get("postId");

        Activity main = signIn();
        click(main, "书圈");
        RecyclerView list = main.findViewById(R.id.rlv_book_circle);
        waitUntil(() -> row(list, POST) != null && row(list, OTHER) != null);

        // in the feed: like the other post, like and comment on this one
        row(list, OTHER).findViewById(R.id.item_ll_circle_like).performClick();
        // The like is stored for the signed-in teacher as userId 1 with roleId 2, unlike the
        // posters' roleId 1.
        waitUntil(() -> db.find("postLikes", "postId", otherId, "userId", 1, "roleId", 2) != null && likes(list, OTHER).equals("1"));
        row(list, POST).findViewById(R.id.item_ll_circle_like).performClick();
        waitUntil(() -> db.find("postLikes", "postId", postId, "userId", 1, "roleId", 2) != null && likes(list, POST).equals("1"));
        row(list, POST).findViewById(R.id.item_ll_circle_comment).performClick();
        ((EditText) view(R.id.comment_edit_content)).setText("读两遍会有新发现。");
        click(main, "发送");
        waitUntil(() -> db.find("postComments", "postId", postId, "content", "读两遍会有新发现。") != null);
        // The feed shows a comment as the commenter's name, two spaces, then the text.
        waitUntil(() -> texts(main).contains("李明  读两遍会有新发现。"));
        assertEquals("1", likes(list, POST));

        // its detail: delete the comment, then the post
        row(list, POST).performClick();
        // Tapping the row opens the post's detail; it is started for a result, which is replayed
        // below.
        Activity detail = next(main);
        RecyclerView comments = detail.findViewById(R.id.topic_recycler);
        waitUntil(() -> row(comments, "读两遍会有新发现。") != null);
        row(comments, "读两遍会有新发现。").performClick();
        click(detail, "删除");
        click(detail, "确定");
        // Deletion must clear both the table and the list, since the list can lag behind the back
        // end.
        waitUntil(() -> db.where("postComments", "postId", postId).isEmpty() && row(comments, "读两遍会有新发现。") == null);
        assertEquals("0", ((TextView) detail.findViewById(R.id.whole_text_comment_num)).getText().toString());

        // With its only comment gone, child 0 of the detail list is the post itself, whose delete
        // control removes the post.
        comments.getChildAt(0).findViewById(R.id.item_tv_circle_delete).performClick();
        click(detail, "确定");
        waitUntil(detail::isFinishing);
        assertNull(db.find("posts", "postId", postId));

        // back in the feed: the post is gone, the other keeps its like
        ShadowActivity shadow = shadowOf(detail);
        // Robolectric does not deliver results on its own: the request main started for a result
        // is taken and the detail's result code and intent are passed to main.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        waitUntil(() -> row(list, POST) == null);
        assertEquals("1", likes(list, OTHER));
        // Deleting the post also removes the likes it had.
        assertTrue(db.where("postLikes", "postId", postId).isEmpty());
    }

    /**
     * Returns an empty string when the row is not shown, so the waits above can compare without a
     * NullPointerException.
     */
    private static String likes(RecyclerView list, String post) {
        return row(list, post) == null ? "" : ((TextView) row(list, post).findViewById(R.id.item_tv_circle_like_num)).getText().toString();
    }
}
