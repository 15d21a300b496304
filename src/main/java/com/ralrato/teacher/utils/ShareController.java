/*
 * Shows a share popup for a course or a report and carries out the option the user taps. The popup
 * sends clicks back to onClick. onClick either copies a lesson link to the clipboard or, for the
 * QQ, Qzone, WeChat and WeChat Moments buttons, hands off to shareMasterpiece. That method builds
 * a UMWeb card whose title, link and description depend on shareType, with the book cover as
 * thumbnail, and shares it through Umeng's ShareAction. Results come back to shareListener, which
 * only logs them, except errors, which are shown as a toast.
 */
package com.ralrato.teacher.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.MasterpieceBean;
import com.ralrato.teacher.view.SharePopup;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.LogUtils2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 通过友盟分享课程和报告
 */
public class ShareController implements View.OnClickListener {

    private SharePopup shareDialog;
    private Activity activity;
    private View anchorView;
    private int shareId;
    private int classId;
    private int subjectId;
    private String courseCode;
    private MasterpieceBean.RetobjBean masterpiece;
    /**
     * 1 selects a course share and 2 a report share; any other value leaves title, link and
     * description as empty strings.
     */
    private int shareType;
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils2.e("onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils2.e("onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // When the message contains the marker "错误信息：", only the text from the marker on is
            // kept, after the prefix "分享失败，". For example, "code 2008 错误信息：x" becomes
            // "分享失败，错误信息：x". Otherwise the raw message is shown.
            String currentMsg = throwable.getMessage();
            String msg = "";
            if (currentMsg.contains("错误信息：")) {
                msg = "分享失败，" + currentMsg.substring(currentMsg.indexOf("错误信息："));
            } else {
                msg = currentMsg;
            }
            ToastUtils.showShort(msg);
            LogUtils2.e("onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils2.e("onCancel");
        }
    };

    public ShareController(Activity activity, View anchorView, int shareId, int classId, int subjectId, String courseCode, MasterpieceBean.RetobjBean retobjBean, int shareType) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.shareId = shareId;
        this.classId = classId;
        this.subjectId = subjectId;
        this.courseCode = courseCode;
        this.masterpiece = retobjBean;
        this.shareType = shareType;
    }

    /**
     * Dismisses any popup already on screen before making a new one, so only one shows at a time.
     * It opens at the bottom of the window that anchorView belongs to.
     */
    public void showShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = new SharePopup(activity, this);
        shareDialog.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Copying always builds the lesson link from classId, subjectId and courseCode,
            // whatever shareType is, and needs no masterpiece.
            case R.id.img_layout_share_copy_link:
                String courseShareUrl = ReportUrls.buildLessonUrl(classId, subjectId, courseCode);
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", courseShareUrl));
                ToastUtils.showShort("复制链接成功");
                break;
            case R.id.img_layout_share_qq:
                // Each platform button does nothing when no masterpiece was given, since the title
                // and thumbnail come from it.
                if (masterpiece != null) {
                    shareMasterpiece(masterpiece, SHARE_MEDIA.QQ);
                }
                break;
            case R.id.img_layout_share_qq_zone:
                if (masterpiece != null) {
                    shareMasterpiece(masterpiece, SHARE_MEDIA.QZONE);
                }
                break;
            case R.id.img_layout_share_wx:
                if (masterpiece != null) {
                    shareMasterpiece(masterpiece, SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.img_layout_share_wxf:
                if (masterpiece != null) {
                    shareMasterpiece(masterpiece, SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
        }
    }

    private void shareMasterpiece(MasterpieceBean.RetobjBean masterpiece, SHARE_MEDIA shareMedia) {
        if (masterpiece == null) {
            return;
        }
        String title = "";
        String url = "";
        String description = "";
        // A course share formats a string resource with the book name and links to the lesson
        // page. A report share builds its title from TeaContactInfo names and links to the report
        // for shareId.
        if(shareType == 1){//课程分享
            title = String.format(activity.getResources().getString(R.string.course_share_title), masterpiece.getBookName());
            url = ReportUrls.buildLessonUrl(classId, subjectId, courseCode);
            description = "课程视频、教案、话题、报告帮你备齐\n——轻松上好阅读课";
        }else if(shareType == 2){//报告分享
            title = TeaContactInfo.getShareTeaName() + "老师的" + TeaContactInfo.getShareCourseName() + "报告";
            url = ReportUrls.buildReportUrl(shareId, 1, courseCode);
            description = "轻松上好阅读课，\n让孩子们爱上阅读";
        }


        LogUtils.e("分享的URL==", "分享的URL==" + url);


        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        String bookCoverKey = masterpiece.getBookCoverKey();
        LogUtils.e("分享的URL==", "分享的picURL==" + bookCoverKey);
        UMImage image = new UMImage(activity, bookCoverKey);
        web.setThumb(image);  //缩略图
        new ShareAction(activity)
                .setPlatform(shareMedia)//传入平台
                .setCallback(shareListener)//设置监听器
                .withMedia(web)
                .share();
        // The popup closes once the share is handed off, not when its result arrives.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
}
