/*
 * Drives the class tab of the teacher app under Robolectric, clicking through the real screens and
 * then waiting until the rows read through backend().db() and the visible texts show the change.
 * classTab signs in, opens the tab and waits for its list, and every test except the last starts
 * from it. scrollDown brings a list's last row on screen so that a newly appended row can be found
 * among the screen's texts. The tests change seeded rows (class 1, group 1, students 101 and 102,
 * applications 1 and 2) and then check them, so each one depends on the seed and on the order of
 * its clicks.
 */
package com.ralrato.teacher.classes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.NewBookCircleBean;
import com.ralrato.teacher.support.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Db;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class tab (classes and learning groups), join requests and a student's page,
 * from the launcher, signed in as teacher 1 (13800000000 / 123456).
 */
public class ClassJobsTest extends AppTestBase {

    /** The class tab of the signed-in home screen, its list loaded. */
    private MainActivity classTab() {
        // The wait on the seeded class's name makes sure the list has loaded before any caller
        // clicks one of its rows.
        MainActivity main = loginAs("13800000000", "123456");
        main.findViewById(R.id.home_text_class).performClick();
        waitUntil(() -> texts(main).contains("三年级1班"));
        return main;
    }

    // A class's detail shows its students; a new class code; removing a student
    @Test
    public void classDetailResetsCodeAndRemovesStudent() {
        MainActivity main = classTab();
        click(main, "三年级1班");
        Activity detail = next(main);
        waitUntil(() -> texts(detail).contains("王浩然"));

        click(detail, "重置班级代码");
        // The waits below poll this same map object instead of running a new lookup, so they see
        // the class code only as it is stored in that row.
        Map<String, Object> c = backend().db().find("classes", "classId", 1);
        // The new code is not known in advance, so the test first waits until the stored code
        // differs from the seeded one and then expects the screen to show whatever value the
        // server chose.
        waitUntil(() -> !"K3A7Q2".equals(c.get("classCode")));
        waitUntil(() -> texts(detail).contains("班级代码: " + c.get("classCode")));

        // Removal takes four steps: enter remove mode, select the student, press the button whose
        // label counts the selection (one here), then confirm.
        click(detail, "移除学生");
        click(detail, "王浩然");
        click(detail, "移除(1)");
        click(detail, "确认");
        // The removed student's row stays in the table with classId cleared, so three students
        // left in class 1 means the class started with four.
        Map<String, Object> s = backend().db().find("students", "studentId", 102);
        waitUntil(() -> s.get("classId") == null);
        waitUntil(() -> !texts(detail).contains("王浩然"));
        assertEquals(3, backend().db().where("students", "classId", 1).size());
    }

    /** Scrolls the list on the screen to its last row. */
    private void scrollDown(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows that are not laid out are missing from the texts the tests search, so the list is
        // scrolled to its last adapter position first; an empty adapter would give position -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    // Create a learning group; rename one, give it a new picture from the gallery, remove a
    // member, dismiss it
    @Test
    public void learningGroupCreatedAndManaged() throws IOException {
        MainActivity main = classTab();
        click(main, "创建学习组");
        Activity create = next(main);
        ((EditText) create.findViewById(R.id.edt_name)).setText("星星读书会");
        click(create, "创建");
        waitUntil(() -> texts(create).contains("学习组创建成功"));
        // Exactly one row with this name for teacher 1 shows that the create request was stored
        // once.
        assertEquals(1, backend().db().where("groups", "groupName", "星星读书会", "teacherId", 1).size());
        // A key-up event for the back key finishes the create screen, and the assertion that
        // follows checks this.
        create.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(create.isFinishing());
        // The scroll runs again on each poll so that, if the list reloads after the create screen
        // closes, the appended row is still brought into view.
        waitUntil(() -> {
            scrollDown(main);
            return texts(main).contains("星星读书会");
        });

        click(main, "阅读兴趣小组");
        Activity group = next(main);
        waitUntil(() -> texts(group).contains("王浩然"));
        // The settings icon opens the group's settings inside the same activity, and the dismiss
        // entry showing up marks them as loaded.
        group.findViewById(R.id.iv_setting).performClick();
        waitUntil(() -> texts(group).contains("解散学习组"));
        // The rename and picture checks below read this row for group 1 after each save.
        Map<String, Object> g = backend().db().find("groups", "groupId", 1);

        click(group, "学习组名称");
        EditText name = group.findViewById(R.id.edt_name);
        name.setText("阅读小达人");
        click(group, "保存");
        waitUntil(() -> texts(group).contains("阅读小达人") && texts(group).contains("解散学习组"));
        assertEquals("阅读小达人", g.get("groupName"));

        // A small file is written to the public pictures folder so that the gallery picker has an
        // image to list; its exact bytes are compared with the uploaded bytes later.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(new File(dir, "shot.png"))) {
            out.write(picture);
        }
        // The permission is granted beforehand so that the album choice leads straight to the
        // picker.
        shadowOf(group.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(group, "学习组头像");
        click(group, "从相册选择");
        waitUntil(() -> shadowOf(group).peekNextStartedActivity() != null);
        // The started intent is kept so that the picker's result can be delivered back to the
        // group screen by hand with receiveResult.
        Intent pick = shadowOf(group).peekNextStartedActivity();
        Activity picker = next(group);
        click(picker, "shot.png");
        click(picker, "确定(1)");
        shadowOf(group).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // When the upload finishes, headUrl on the group row ends with the file name; the part
        // after the files/ prefix is the key under which the backend stored the bytes.
        waitUntil(() -> String.valueOf(g.get("headUrl")).endsWith("shot.png"));
        String key = g.get("headUrl").toString().substring("files/".length());
        assertTrue(Arrays.equals(picture, backend().db().uploadedFile(key)));

        click(group, "移除成员");
        // Remove mode lists the members again, so the test waits for the row before it selects it.
        waitUntil(() -> texts(group).contains("王浩然"));
        click(group, "王浩然");
        click(group, "移除");
        click(group, "确认");
        // The membership row is deleted outright, and two rows left means group 1 had three
        // members before the removal.
        waitUntil(() -> backend().db().find("groupMembers", "groupId", 1, "studentId", 102) == null);
        assertEquals(2, backend().db().where("groupMembers", "groupId", 1).size());

        // Back leaves the removal view, while the group activity stays open until the dismissal,
        // as the isFinishing wait below shows.
        group.onBackPressed();
        click(group, "解散学习组");
        long shown = System.currentTimeMillis();
        // the tips dialog takes a tap 500 ms after the last one (ClickDebouncer)
        waitUntil(() -> System.currentTimeMillis() - shown >= 500);
        click(group, "确定");
        // Confirming the dismissal finishes the group screen and deletes group 1's row.
        waitUntil(group::isFinishing);
        assertNull(backend().db().find("groups", "groupId", 1));
    }

    // Accept one request to join a learning group and refuse another; the badge counts the rest
    @Test
    public void joinRequestsAcceptedAndRefused() {
        MainActivity main = classTab();
        // In the seed, the badge on the class tab shows the pending count 2, and the test looks
        // for that text anywhere on the screen.
        assertTrue(texts(main).contains("2"));
        click(main, "新的申请");
        Activity apply = next(main);
        waitUntil(() -> texts(apply).contains("申请人：陈思琪"));
        // newest first: 孙嘉豪 (application 2), 陈思琪 (application 1), 刘子轩 (refused before)
        RecyclerView list = apply.findViewById(R.id.recycler_view);
        // Adapter position 0 holds application 2; refusing it sets status 2, and agreeing to
        // position 1 (application 1) sets status 1.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_appose).performClick();
        waitUntil(() -> Db.same(backend().db().find("applications", "applicationId", 2).get("status"), 2));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_agree).performClick();
        waitUntil(() -> Db.same(backend().db().find("applications", "applicationId", 1).get("status"), 1));
        // The accepted row's label is checked after scrolling to it, and the scroll repeats on
        // each poll in case the list rebinds its rows.
        waitUntil(() -> {
            list.scrollToPosition(1);
            return texts(apply).contains("已同意");
        });
        // Refusing adds no membership for student 202, while accepting adds exactly one membership
        // in group 1 for student 103.
        assertNull(backend().db().find("groupMembers", "groupId", 1, "studentId", 202));
        assertEquals(1, backend().db().where("groupMembers", "groupId", 1, "studentId", 103).size());

        apply.findViewById(R.id.base_iv_back).performClick();
        // Once both pending applications are handled, no text equal to 2 may remain on the class
        // tab.
        waitUntil(() -> !texts(main).contains("2"));
    }

    // A student's page: cancel the permission, set the name, the posts, practices and books read
    @Test
    public void studentPage() {
        MainActivity main = classTab();
        click(main, "三年级1班");
        Activity detail = next(main);
        waitUntil(() -> texts(detail).contains("张小雨"));
        click(detail, "张小雨");
        // Tapping a student shows the profile inside the class detail activity, so its school and
        // class line and its counts are read from detail.
        waitUntil(() -> texts(detail).contains("阳光实验小学 三年级1班"));
        // The nickname line and the two book counts are matched as whole texts taken from the
        // seeded data for student 101.
        assertTrue(texts(detail).containsAll(Arrays.asList("昵称 : 小雨", "2本", "3本")));
        Map<String, Object> s = backend().db().find("students", "studentId", 101);

        // The switch starts on; one click must set the row's permission field to 0 and leave the
        // switch off, so the screen follows the stored value.
        Switch permission = detail.findViewById(R.id.class_ph_swith_ps);
        assertTrue(permission.isChecked());
        permission.performClick();
        waitUntil(() -> Db.same(s.get("permissionOfdelSocialCircleCommentAndModifyPersonalInfo"), 0)
                && !permission.isChecked());

        click(detail, "设置姓名");
        // The name editor is an activity of its own that finishes after saving, and by then
        // realName on the row already holds the new name.
        Activity name = next(detail);
        ((EditText) name.findViewById(R.id.edt_name)).setText("张雨涵");
        click(name, "保存");
        waitUntil(name::isFinishing);
        assertEquals("张雨涵", s.get("realName"));
        waitUntil(() -> texts(detail).contains("张雨涵"));

        // The posts, practices and books entries each start an activity from detail, and each is
        // checked for a seeded entry and a figure shown as a whole text.
        click(detail, "书圈动态");
        Activity posts = next(detail);
        waitUntil(() -> texts(posts).contains("外婆的小屋真温暖。"));
        assertTrue(texts(posts).contains("5"));

        click(detail, "练习汇总");
        Activity practices = next(detail);
        waitUntil(() -> texts(practices).contains("《静夜思》"));
        assertTrue(texts(practices).contains("3/4"));

        View bookDetail = detail.findViewById(R.id.class_stu_text_read_book_detail);
        // The book-detail entry lies below the visible area, so it is scrolled into view at once
        // before it is clicked by its label.
        bookDetail.requestRectangleOnScreen(new Rect(0, 0, bookDetail.getWidth(), bookDetail.getHeight()), true);
        click(detail, "阅读明细");
        Activity books = next(detail);
        waitUntil(() -> texts(books).contains("小狐狸的森林日记"));
        assertTrue(texts(books).contains("2笔记"));
    }

    // learning groups: a name of letters, digits or Chinese (2 to 16) only; at most 20 groups
    @Test
    public void learningGroupNameAndLimit() {
        // Eighteen groups, numbered 2 to 19, are inserted for teacher 1 directly in the backend,
        // which leaves room for exactly one more created through the app.
        for (int i = 2; i <= 19; i++) {
            backend().db().insert("groups", "groupId", Db.row("teacherId", 1, "groupName", "小组" + i,
                    "groupCode", "GC" + i, "headUrl", "", "validTime", "2099-12-31 23:59:59", "createtime", "2025-09-10 16:00:00"));
        }
        MainActivity main = classTab();
        click(main, "创建学习组");
        Activity create = next(main);
        EditText name = create.findViewById(R.id.edt_name);
        // A name containing a punctuation mark is refused on the client with a toast.
        name.setText("星星!");
        click(create, "创建");
        assertEquals("请输入正确的名称", ShadowToast.getTextOfLatestToast());
        name.setText("星星读书会");
        click(create, "创建");
        waitUntil(() -> texts(create).contains("学习组创建成功"));
        // The 18 inserted groups, 1 seeded group and the new one make 20, the limit.
        assertEquals(20, backend().db().where("groups", "teacherId", 1).size());
        create.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        waitUntil(() -> {
            scrollDown(main);
            return texts(main).contains("星星读书会");
        });
        click(main, "创建学习组");
        // At 20 groups, the create entry shows a toast and starts no activity.
        assertEquals("学习组数已达到上限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    // a student's page from a book-circle avatar (StuPHPagerActivity) changes the permission too
    @Test
    public void permissionFromCircleAvatar() {
        // This test starts from the reading tab instead of the class tab, so it signs in directly.
        MainActivity main = loginAs("13800000000", "123456");
        main.findViewById(R.id.home_text_read).performClick();
        // The wait needs the list view to exist and its first row to be bound, because the row's
        // portrait is clicked next.
        waitUntil(() -> main.findViewById(R.id.rlv_book_circle) != null
                && ((RecyclerView) main.findViewById(R.id.rlv_book_circle)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView circle = main.findViewById(R.id.rlv_book_circle);
        // The first post's bean supplies the author's user id, which is used as the student id to
        // fetch the row whose permission changes.
        NewBookCircleBean.RetobjBean.RowsBean post =
                (NewBookCircleBean.RetobjBean.RowsBean) ((BaseQuickAdapter) circle.getAdapter()).getData().get(0);
        Map<String, Object> s = backend().db().find("students", "studentId", post.getUserId());
        // The stored value is read before the click, so the test does not assume a seed value and
        // checks the flip in either direction.
        Object before = s.get("permissionOfdelSocialCircleCommentAndModifyPersonalInfo");
        circle.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_civ_circle_portrait).performClick();
        Activity page = next(main);
        waitUntil(() -> texts(page).contains("昵称 : " + s.get("nickName")));
        page.findViewById(R.id.class_ph_swith_ps).performClick();
        // After the click, the switch must be on exactly when the old value was 0, and the stored
        // value becomes 1 if it was 0 and 0 otherwise.
        waitUntil(() -> ((Switch) page.findViewById(R.id.class_ph_swith_ps)).isChecked() == Db.same(before, 0));
        assertEquals(Db.same(before, 0) ? 1 : 0, ((Number) s.get("permissionOfdelSocialCircleCommentAndModifyPersonalInfo")).intValue());
    }
}
