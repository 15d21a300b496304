package com.ralrato.teacher.check;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrato.teacher.R;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A reading practice's topic discussions (a tall screen keeps both comments on it). */
@Config(qualifiers = "w360dp-h1200dp")
public class TopicDiscussionTest extends CheckTestBase {

    /** Topic popup › topic › the students' comments. */
    private Activity discussion() {
        Activity list = practices();
        click(list, "小狐狸的森林日记");
        Activity check = nextLaidOut(list);
        waitUntil(() -> texts(check).contains("话题\n讨论"));
        click(check, "话题\n讨论");
        Activity topics = next(check);
        waitUntil(() -> texts(topics).contains("你最喜欢书里的哪一段？"));
        click(topics, "小狐狸为什么要穿过黑森林？");
        Activity discussion = next(topics);
        waitUntil(() -> texts(discussion).contains("2位同学参与话题讨论"));
        return discussion;
    }

    /** The teacher likes a comment and answers it; the two who commented are the classmates listed. */
    @Test
    public void likesAndAnswersAComment() {
        Activity discussion = discussion();
        String comment = "外婆生病了，小狐狸要给她送篮子里的点心。";
        inRow(discussion, comment, R.id.item_ll_circle_like).performClick();
        waitUntil(() -> backend().db().find("topicLikes", "commentId", 2, "userId", 1, "roleId", 2) != null);
        waitUntil(() -> texts(discussion).contains("李明 赞过"));

        inRow(discussion, comment, R.id.item_ll_circle_comment).performClick();
        EditText box = view(R.id.comment_edit_content);
        box.setText("说得真好，小狐狸很孝顺。");
        click(discussion, "发送");
        waitUntil(() -> !backend().db().where("topicComments", "pCommentId", 2).isEmpty());
        Map<String, Object> reply = backend().db().where("topicComments", "pCommentId", 2).get(0);
        assertEquals("说得真好，小狐狸很孝顺。", reply.get("content"));
        assertEquals(1L, ((Number) reply.get("fromUserId")).longValue());
        waitUntil(() -> texts(discussion).toString().contains("说得真好，小狐狸很孝顺。"));

        click(discussion, "2位同学参与话题讨论");
        Activity mates = next(discussion);
        waitUntil(() -> texts(mates).contains("王浩然"));
        // 陈思琪 only answered 张小雨's comment
        assertEquals(Arrays.asList("张小雨", "王浩然"), texts(mates).subList(texts(mates).indexOf("参与话题讨论的同学") + 1, texts(mates).size()));
    }

    /**
     * A like taken back on a comment's own page shows on that comment when the teacher comes back,
     * and on no other (the page's results reached the discussion's first row).
     */
    @Test
    public void aLikeTakenBackOnTheCommentPageChangesThatComment() {
        Activity discussion = discussion();
        click(discussion, "张小雨");
        Activity comments = next(discussion);
        waitUntil(() -> texts(comments).contains("我也这么想！"));
        comments.findViewById(R.id.whole_image_like).performClick();
        waitUntil(() -> texts(comments).contains("王浩然 赞过"));
        assertTrue(backend().db().where("topicLikes", "commentId", 1, "userId", 1).isEmpty());
        close(comments);
        assertEquals("0", ((TextView) inRow(discussion, "王浩然", R.id.item_tv_circle_like_num)).getText().toString());
        assertTrue(texts(discussion).contains("王浩然 赞过"));
        assertFalse(texts(discussion).contains(" 赞过"));
    }
}
