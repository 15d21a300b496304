/*
 * Exercises the screens of the 我的 tab against the local backend: profile and avatar, private
 * letters, bulletins, feedback and the list of downloaded course files. Each test signs in with
 * openMine(), follows the UI with click, next and waitUntil, then checks the backend's tables
 * through backend().db() or the app's own database through DbManager. Files a screen reads from
 * the device are written first: a picture in DCIM for the gallery picker, and course files under
 * course/ for the downloads list. The private helpers read an opened detail, delete a list row by
 * swiping it open, and seed a downloaded file with its database record.
 */
package com.ralrato.teacher.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import com.ralrato.teacher.R;
import com.ralrato.teacher.ui.LemonModifyInfoUI;
import com.ralrato.teacher.ui.MasterLessionVedioUI;
import com.ralrato.teacherbase.util.DecimalFormatUtils;
import com.ralrato.teacherbase.bean.LessionFileBean;
import com.ralrato.teacherbase.bean.MasterReadingDownloadBean;
import com.ralrato.teacherbase.dao.DbManager;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Db;
import backend.Png;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile and avatar, private messages, bulletins, feedback, my downloads. */
public class MineJobsTest extends MineTestSupport {

    /**
     * An 8×8 PNG placed in DCIM is picked through the Matisse gallery, and the test checks that
     * the server stored exactly those bytes and that the app keeps the new address.
     */
    @Test
    public void profileFromTheServerAndANewAvatarUploadedSavedAndShown() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        byte[] png = Png.solid(8, 8, 0x3889FF);
        Files.write(new File(dcim, "portrait.png").toPath(), png);

        Activity main = openMine();
        Map<String, Object> teacher = teacher();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains(teacher.get("realName")));
        assertTrue(texts.toString(), texts.contains(String.valueOf(teacher.get("coin"))));
        // the unread letters of the seed (two) show as the badge
        TextView badge = main.findViewById(R.id.lemon_text_message_num);
        // The expected badge is counted from the unread rows of teacher 1 rather than written as a
        // fixed number.
        assertEquals(String.valueOf(backend().db().where("messages", "teacherId", 1, "isReading", 0).size()), badge.getText().toString());

        click(main, "编辑");
        LemonModifyInfoUI modify = next(main);
        modify.findViewById(R.id.modify_image_portrait_icon).performClick();
        click(modify, "从相册选择");
        // The picker is started for a result, so the test waits for that request before building
        // the picker from it.
        waitUntil(() -> shadowOf(modify).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(modify).getNextStartedActivityForResult().intent;
        // The picker runs as a separate Robolectric activity, and its result is handed back to the
        // profile screen by receiveResult, as the system would do.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        click(picker, "portrait.png");
        // The confirm label carries the number of picked images, here one.
        click(picker, "确定(1)");
        shadowOf(modify).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        waitUntil(() -> String.valueOf(teacher.get("headImgUrl")).endsWith("portrait.png"));
        // The stored path starts with "files/"; stripping that prefix gives the upload key, so
        // "files/x/portrait.png" becomes "x/portrait.png".
        String key = teacher.get("headImgUrl").toString().substring("files/".length());
        assertArrayEquals(png, backend().db().uploadedFile(key));
        String url = backend().url() + "/files/" + key;
        // The app keeps the full address, made of the backend URL, "/files/" and the key.
        waitUntil(() -> url.equals(DbManager.getInstance().getCurrentHeadImgUrl()));
    }

    /** The text of the opened letter or notice, once its detail shows. */
    private String detailText(Activity screen) {
        // The detail opens inside the same activity, so the wait is for its text view to appear.
        waitUntil(() -> screen.findViewById(R.id.notice_detail_text_desc) != null);
        return ((TextView) screen.findViewById(R.id.notice_detail_text_desc)).getText().toString();
    }

    /** Opens the row's delete button (as a swipe to the left does) and taps it. */
    private void deleteRow(Activity screen, String title) {
        ListView list = screen.findViewById(R.id.notice_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.item_notice_text_title)).getText().toString())) {
                ((SwipeLayout) row.findViewById(R.id.notice_swipe)).open(false);
                row.findViewById(R.id.item_notice_linear_delete).performClick();
                return;
            }
        }
        // The failure message lists the screen's texts so that a missing title can be traced.
        throw new AssertionError("no row titled " + title + ": " + texts(screen));
    }

    @Test
    public void privateMessagesAreListedReadAndDeleted() {
        Activity main = openMine();
        main.findViewById(R.id.lemon_image_letter).performClick();
        Activity letters = next(main);
        waitUntil(() -> texts(letters).contains("张小雨") && texts(letters).contains("陈思琪"));

        // an unread letter: marked read on the server, then shown in full
        click(letters, "张小雨");
        // Letter 1001 is the one tapped, and opening it is expected to set its isReading to 1 on
        // the server.
        Map<String, Object> letter = backend().db().find("messages", "messageId", 1001);
        waitUntil(() -> Db.same(1, letter.get("isReading")));
        assertEquals(letter.get("content"), detailText(letters));

        letters.findViewById(R.id.notice_detail_image_back).performClick();
        waitUntil(() -> texts(letters).contains("陈思琪"));
        deleteRow(letters, "陈思琪");
        waitUntil(() -> backend().db().find("messages", "messageId", 1003) == null);
        waitUntil(() -> !texts(letters).contains("陈思琪"));
        assertTrue(ShadowToast.showedToast("删除成功!"));
        // After letter 1003 is removed, teacher 1 is expected to have two letters left.
        assertEquals(2, backend().db().where("messages", "teacherId", 1).size());
    }

    @Test
    public void bulletinsAreListedByClassOrGroupOpenedAndDeleted() {
        Activity main = openMine();
        click(main, "我的公告");
        Activity notices = next(main);
        waitUntil(() -> texts(notices).contains("三年级1班") && texts(notices).contains("阅读兴趣小组"));

        click(notices, "三年级1班");
        Map<String, Object> notice = backend().db().find("bulletins", "bulletinId", 1);
        assertEquals(notice.get("content"), detailText(notices));
        // The detail's title shows the generic label, while its name field shows the class the
        // bulletin belongs to.
        assertEquals("公告", ((TextView) notices.findViewById(R.id.notice_detail_text_title)).getText().toString());
        assertEquals("三年级1班", ((TextView) notices.findViewById(R.id.notice_detail_text_name)).getText().toString());

        notices.findViewById(R.id.notice_detail_image_back).performClick();
        waitUntil(() -> texts(notices).contains("阅读兴趣小组"));
        deleteRow(notices, "阅读兴趣小组");
        waitUntil(() -> backend().db().find("bulletins", "bulletinId", 2) == null);
        waitUntil(() -> !texts(notices).contains("阅读兴趣小组"));
        // Only bulletin 2 was deleted, so the class bulletin stays in the list.
        assertTrue(texts(notices).contains("三年级1班"));
    }

    @Test
    public void feedbackIsStoredByTheServer() {
        Activity main = openMine();
        click(main, "意见反馈");
        Activity feedback = next(main);
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("希望能按年级筛选朗读练习。");
        click(feedback, "提交");
        // After a successful submit the screen finishes itself, and that is what the wait detects.
        waitUntil(feedback::isFinishing);
        Map<String, Object> opinion = backend().db().find("opinions", "content", "希望能按年级筛选朗读练习。");
        // The stored opinion belongs to user 1, the signed-in teacher.
        assertTrue(Db.same(1, opinion.get("userId")));
        assertTrue(ShadowToast.showedToast("提交成功"));
    }

    /** The course file as a course's materials page downloads it: on the device under course/, recorded in the app's database. */
    private File downloaded(String url, String name, int fileType, String fileName) throws Exception {
        // The path matches the one the materials page writes to, course/ plus the file name.
        File file = new File(Environment.getExternalStorageDirectory(), "course/" + fileName);
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            // Files.copy throws FileAlreadyExistsException if the target already exists, so each
            // file name may be seeded only once per run.
            Files.copy(in, file.toPath());
        }
        LessionFileBean record = new LessionFileBean();
        record.setUserId(1L);
        record.setLessionId(1L);
        record.setDownload_file_name(name);
        record.setDownload_file_size((int) file.length());
        record.setDownload_file_path(file.getAbsolutePath());
        record.setDownload_file_time(System.currentTimeMillis());
        record.setFileType(fileType);
        // Type 1 gets the video icon and any other type gets the document icon.
        record.setResourseId(fileType == 1 ? R.mipmap.icon_vedio : R.mipmap.icon_wps);
        record.setFileNamePath(url);
        record.setIsChecked(0);
        DbManager.getInstance().saveLessionFile(record);
        return file;
    }

    @Test
    public void downloadedCourseFilesAreListedOpenedAndDeleted() throws Exception {
        Activity main = openMine();
        File plan = downloaded(backend().url() + "/files/course_plan.docx", "导读课教案", 2, "西游记导读课教案.docx");
        // Type 2 marks the lesson plan as a document and type 1 marks the video.
        File video = downloaded(backend().url() + "/files/course.mp4", "导读课视频", 1, "西游记导读课视频.mp4");
        // This record groups the seeded files under lesson 1 with the name 西游记, which is the entry
        // the downloads list shows.
        MasterReadingDownloadBean lesson = new MasterReadingDownloadBean();
        lesson.setUserId(1L);
        lesson.setLessionId(1L);
        lesson.setLessionnane("西游记");
        lesson.setIsOpen(0);
        DbManager.getInstance().saveMasterReadingDownload(lesson);

        click(main, "我的下载");
        Activity downloads = next(main);
        // Tapping the lesson entry expands it to list its files.
        click(downloads, "西游记");
        assertTrue(texts(downloads).containsAll(Arrays.asList("导读课教案", "导读课视频")));

        // a downloaded file opens from the device, not from the server
        click(downloads, "导读课教案");
        MasterLessionVedioUI opened = next(downloads);
        // Size is shown in kilobytes rounded up: 1500 bytes gives (1500 + 1023) / 1024 = 2 KB, and
        // 1024 bytes gives 1 KB.
        assertTrue(texts(opened).toString(), texts(opened).contains("西游记导读课教案.docx\n" + (plan.length() + 1023) / 1024 + " KB"));

        click(downloads, "全部选择");
        // The delete button's label includes the selected count and the total size formatted by
        // DecimalFormatUtils.formatSize, so the test builds the same text in order to click it.
        click(downloads, "删除已选的2个课件，共" + DecimalFormatUtils.formatSize((int) (plan.length() + video.length())));
        click(downloads, "确认删除");
        waitUntil(() -> texts(downloads).contains("尚未下载任何课件"));
        assertFalse(plan.exists() || video.exists());
        assertTrue(DbManager.getInstance().getLessionFiles(1).isEmpty());
        // Deleting removes both files from the device, their file records and the lesson's
        // download record.
        assertTrue(DbManager.getInstance().getMasterReadingDownloads().isEmpty());
    }
}
