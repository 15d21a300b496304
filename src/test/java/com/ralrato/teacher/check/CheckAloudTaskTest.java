package com.ralrato.teacher.check;

import android.app.Activity;

import com.ralrato.teacher.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertTrue;

/** Checking a reading-aloud practice: listen, like, mark. */
public class CheckAloudTaskTest extends CheckTestBase {

    /**
     * An ended practice: a student's recording is played and liked, and a student who did not
     * record is set to done; the like and the check reach the back end.
     */
    @Test
    public void listensLikesAndMarks() {
        // the device's player: every recording plays for 20 s, after 10 ms of preparing
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 10));
        Activity list = practices();
        tab(list, "已结束(2)");
        waitUntil(() -> texts(list).contains("春晓"));
        click(list, "春晓");
        Activity check = nextLaidOut(list);
        waitUntil(() -> texts(check).contains("王浩然"));
        assertTrue(texts(check).contains("已完成(补交)"));

        click(check, "王浩然");
        waitUntil(() -> texts(check).contains("00:22"));
        inRow(check, "00:22", R.id.ex_lv_child_task_linear_like).performClick();
        waitUntil(() -> backend().db().find("recordLikes", "recordId", 5, "userId", 1, "roleId", 2) != null);
        waitUntil(() -> "1".equals(texts(check).get(texts(check).indexOf("王浩然") + 1)));

        inRow(check, "00:22", R.id.ex_lv_child_task_image_play).performClick();
        waitUntil(() -> texts(check).contains("00:01"));

        tab(check, "未完成");
        waitUntil(() -> texts(check).contains("刘子轩"));
        inRow(check, "刘子轩", R.id.ll_status_1).performClick();
        click(check, "已完成");
        click(check, "确定");
        waitUntil(() -> backend().db().find("batchReviews", "batchId", 4, "studentId", 104) != null);
        waitUntil(() -> !texts(check).contains("刘子轩"));
    }
}
