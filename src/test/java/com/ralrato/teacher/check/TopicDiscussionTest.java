package com.ralrato.teacher.check;

import android.app.Activity;
import android.widget.EditText;

import com.ralrato.teacher.R;

import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J11: a reading practice's topic discussions. */
public class TopicDiscussionTest extends CheckTestBase {

    /** Topic popup › topic › the students' comments; the teacher likes one and answers it. */
    @Test
    public void likesAndAnswersAComment() {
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

        String comment = "外婆生病了，小狐狸要给她送篮子里的点心。";
        inRow(discussion, comment, R.id.item_ll_circle_like).performClick();
        waitUntil(() -> backend().db().find("topicLikes", "commentId", 2, "userId", 1, "roleId", 2) != null);
        waitUntil(() -> texts(discussion).contains("李明 赞过"));

        inRow(discussion, comment, R.id.item_ll_circle_comment).performClick();
        EditText box = (EditText) dialogView(R.id.comment_edit_content);
        box.setText("说得真好，小狐狸很孝顺。");
        click(discussion, "发送");
        waitUntil(() -> !backend().db().where("topicComments", "pCommentId", 2).isEmpty());
        Map<String, Object> reply = backend().db().where("topicComments", "pCommentId", 2).get(0);
        assertEquals("说得真好，小狐狸很孝顺。", reply.get("content"));
        assertEquals(1L, ((Number) reply.get("fromUserId")).longValue());
        waitUntil(() -> texts(discussion).toString().contains("说得真好，小狐狸很孝顺。"));
    }
}
