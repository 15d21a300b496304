/*
 * Shows one lesson resource chosen by the integer "fileType" extra: types 1 and 4 are videos
 * played in the embedded LemonVideoView, and types 2, 3, 5 and 6 are documents shown in the
 * FileReaderView. initData builds a fixed local path under the external storage "course" folder
 * and asks DbManager whether that file was recorded before. If it was, the local copy is used; if
 * not, document types start a download at once while video types stream the remote URL.
 * startDownload stores its target in fields and then calls onDownloadClickEvent directly on Wi-Fi,
 * or shows a DialogHelper2 tip on mobile data. onDownloadClickEvent runs the OkGo request, whose
 * callback updates the status text, saves database and SpUtils records, and points the player or
 * reader at the new file. Because downloadUrl, downloadFileName and downloadPath are shared
 * fields, each request uses whatever target the latest startDownload call stored.
 */
package com.ralrato.teacher.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.LemonVideoView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.fanneng.android.web.file.FileReaderView;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.reading.TipsConfirmEvent;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.utils.CacheUtils;
import com.ralrato.teacher.utils.LogUtils2;
import com.ralrato.teacher.utils.VideoThumbnails;
import com.ralrato.teacherbase.bean.LessionFileBean;
import com.ralrato.teacherbase.bean.MasterReadingDownloadBean;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.DecimalFormatUtils;
import com.ralrato.teacherbase.util.LogUtil;
import com.ralrato.teacherbase.util.NetworkUtils;
import com.ralrato.teacherbase.util.SpUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.io.File;
import java.net.URL;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterLessionVedioUI extends BaseEventActivity {

    /**
     * Remote lead-in video URL from the "lessonVideoUrl" extra; initData overwrites it with
     * localVideoPath when a database record exists, so later readers may see either the remote URL
     * or the local path.
     */
    private String videoUrl;
    private String localVideoPath;
    private int lessionId;
    /**
     * Selects the branch in initData, downloadPhone, download and the download callback; only 1 to
     * 6 are handled, and initData toasts and finishes for any other value.
     */
    private int fileType;
    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptyLayout;
    @BindView(R.id.ll_vedio)
    LinearLayout llVedio;
    @BindView(R.id.ll_download_phone)
    LinearLayout llDownloadPhone;
    @BindView(R.id.ll_download_computer)
    LinearLayout llDownloadComputer;
    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    @BindView(R.id.base_view_line)
    View baseViewLine;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;
    @BindView(R.id.documentReaderView)
    FileReaderView mDocumentReaderView;
    @BindView(R.id.tv_down_info)
    TextView tvDownInfo;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * URL and target-path pairs for the other five resource types; initData fills only the pair
     * that matches fileType, and the rest stay null.
     */
    private String teachingPlanUrl;
    private String teachingPlanPath;
    private String pptUrl;
    private String pptPath;
    private String endVideoPath;
    private String endVideoUrl;
    private String endTeachingPlanUrl;
    private String endTeachingPlanPath;
    private String endPptUrl;
    private String endPptPath;
    private DownloadInfo downloadTask;
    /**
     * Set in onSuccess for the two video types and consumed once by download() for type 1 to
     * reload the player from the saved file.
     */
    private boolean cacheNeeded;
    /**
     * Decides whether tapping tvDownInfo starts a download or plays; true once a local copy is
     * known to exist.
     */
    private boolean downloaded;
    private String bookName;
    private String lessionName;
    /**
     * Part of the DbManager lookup key together with lessionId and the resource label, and stored
     * as the recorded download size.
     */
    private int fileLength;
    /**
     * Display-only size string from the intent, inserted into the mobile-data dialog text; it is
     * never computed here.
     */
    private String fileSize;

    @BindView(R.id.videoPlayer)
    LemonVideoView videoPlayer;
    /**
     * Target of the most recent startDownload call, read later by onDownloadClickEvent and its
     * callback rather than passed along.
     */
    private String downloadUrl;
    private String downloadFileName;
    private String downloadPath;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_master_lession_vedio;
    }

    @Override
    protected void initData() {
        // Paints the status bar white before any content is shown.
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"));
        downloaded = false;
        cacheNeeded = false;

        // The loading state stays up until a branch calls hideLayout; for a document with no local
        // copy that happens only in onSuccess.
        emptyLayout.showLoading();
        Intent intent = getIntent();
        // Both int extras default to 0 when missing, and a fileType of 0 falls to the default
        // branch.
        fileLength = intent.getIntExtra("fileLength", 0);
        fileSize = intent.getStringExtra("fileSize");
        lessionName = intent.getStringExtra("lessionName");
        bookName = intent.getStringExtra("book_name");
        lessionId = intent.getIntExtra("lessionId", 0);
        fileType = intent.getIntExtra("fileType", 0);

        baseTvTitle.setText(lessionName);
        switch (fileType) {
            case 1:
                emptyLayout.hideLayout();
                mDocumentReaderView.setVisibility(View.GONE);
                videoUrl = intent.getStringExtra("lessonVideoUrl");
                // Built by string concatenation, so with bookName "A" the path is the external
                // storage root plus "/course/A" followed by the fixed video label and ".mp4"; a
                // null bookName becomes the text "null".
                localVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/course/" + bookName + "导读课视频.mp4";
                // currentUrl keeps the remote URL even when videoUrl is switched to the local path
                // below, so copyUrl always shares the remote address.
                currentUrl = videoUrl;
                // A non-null record means onSuccess saved this label for the same lesson and
                // length earlier, so the local file is played and the phone-download button is
                // hidden.
                if (DbManager.getInstance().getLessionFile(fileLength, lessionId, "导读课视频") != null) {
                    videoUrl = localVideoPath;
                    tvDownInfo.setVisibility(View.VISIBLE);
                    llDownloadPhone.setVisibility(View.GONE);
                    tvDownInfo.setText("播放");
                    downloaded = true;
                }
                // Receives either the remote URL or the local path depending on the lookup above;
                // the same value is used to build the cover.
                initVideo(videoUrl);
                loadCover(videoUrl);
                break;
            case 2:
                llVedio.setVisibility(View.GONE);
                teachingPlanUrl = intent.getStringExtra("teachingPlan");
                teachingPlanPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/course/" + bookName + "导读课教案.docx";
                currentUrl = teachingPlanUrl;
                // Documents need a local file to be shown, so a missing record triggers a download
                // immediately, and the loading layout stays until it finishes.
                if (DbManager.getInstance().getLessionFile(fileLength, lessionId, "导读课教案") == null) {
                    startDownload(teachingPlanUrl, bookName + "导读课教案.docx", teachingPlanPath);
                } else {
                    emptyLayout.hideLayout();
                    tvDownInfo.setVisibility(View.VISIBLE);
                    llDownloadPhone.setVisibility(View.GONE);
                    tvDownInfo.setVisibility(View.GONE);
                    tvDownInfo.setText("打开");
                    downloaded = true;
                    // The reader opens the previously downloaded file directly; no network request
                    // is made in this branch.
                    mDocumentReaderView.show(teachingPlanPath);
                }

                break;
            case 3:
                llVedio.setVisibility(View.GONE);
                pptUrl = intent.getStringExtra("lessonPpt");
                pptPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/course/" + bookName + "导读课ppt.pptx";
                currentUrl = pptUrl;
                if (DbManager.getInstance().getLessionFile(fileLength, lessionId, "导读课ppt")
                        == null) {
                    startDownload(pptUrl, bookName + "导读课ppt.pptx", pptPath);
                } else {
                    emptyLayout.hideLayout();
                    tvDownInfo.setVisibility(View.VISIBLE);
                    llDownloadPhone.setVisibility(View.GONE);
                    tvDownInfo.setVisibility(View.GONE);
                    tvDownInfo.setText("打开");
                    downloaded = true;
                    mDocumentReaderView.show(pptPath);
                }

                break;
            case 4:
                emptyLayout.hideLayout();
                mDocumentReaderView.setVisibility(View.GONE);
                endVideoUrl = intent.getStringExtra("end_video");
                endVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/course/" + bookName + "收官课视频.mp4";
                currentUrl = endVideoUrl;
                if (DbManager.getInstance().getLessionFile(fileLength, lessionId, "收官课视频") != null) {
                    endVideoUrl = endVideoPath;
                    tvDownInfo.setVisibility(View.VISIBLE);
                    llDownloadPhone.setVisibility(View.GONE);
                    tvDownInfo.setText("播放");
                    downloaded = true;
                }
                initVideo(endVideoUrl);
                loadCover(endVideoUrl);
                break;
            case 5:
                llVedio.setVisibility(View.GONE);
                endTeachingPlanUrl = intent.getStringExtra("endTeachingPlan");
                endTeachingPlanPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/course/" + bookName + "收官课教案.docx";
                currentUrl = endTeachingPlanUrl;
                if (DbManager.getInstance().getLessionFile(fileLength, lessionId, "收官课教案") == null) {
                    startDownload(endTeachingPlanUrl, bookName + "收官课教案.docx", endTeachingPlanPath);
                } else {
                    emptyLayout.hideLayout();
                    tvDownInfo.setVisibility(View.VISIBLE);
                    llDownloadPhone.setVisibility(View.GONE);
                    tvDownInfo.setVisibility(View.GONE);
                    tvDownInfo.setText("打开");
                    downloaded = true;
                    mDocumentReaderView.show(endTeachingPlanPath);
                }
                break;
            case 6:
                llVedio.setVisibility(View.GONE);
                endPptUrl = intent.getStringExtra("endPpt");
                endPptPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/course/" + bookName + "收官课ppt.pptx";
                currentUrl = endPptUrl;
                if (DbManager.getInstance().getLessionFile(fileLength, lessionId, "收官课ppt") == null) {
                    startDownload(endPptUrl, bookName + "收官课ppt.pptx", endPptPath);
                } else {
                    emptyLayout.hideLayout();
                    tvDownInfo.setVisibility(View.VISIBLE);
                    llDownloadPhone.setVisibility(View.GONE);
                    tvDownInfo.setVisibility(View.GONE);
                    tvDownInfo.setText("打开");
                    downloaded = true;
                    mDocumentReaderView.show(endPptPath);
                }
                break;
            // Unknown types have nothing to show, so the screen closes after a toast.
            default:
                ToastUtils2.show(this, "资源文件错误");
                finish();
                break;
        }
    }

    /**
     * An empty URL hides the player entirely; otherwise the URL is passed to settLoadUrl and then
     * set up through loadVideo.
     */
    private void initVideo(String videoUrl) {
        LogUtils2.log("initVideo");
        if (DecimalFormatUtils.isEmpty(videoUrl)) {
            videoPlayer.setVisibility(View.GONE);
        } else {
            videoPlayer.settLoadUrl(videoUrl);
            loadVideo(videoUrl, false);
            videoPlayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The cover file name depends only on bookName and lessionId, for example "A_12.png" for book
     * "A" and lesson 12, so both video types of the same lesson share one saved cover.
     */
    private void loadCover(final String url) {
        if (DecimalFormatUtils.isEmpty(url)) {
            return;
        }
        final String coverName = bookName + "_" + lessionId + ".png";
        String coverPath = VideoThumbnails.getSavedBitmapPath(coverName);
        // With no saved cover, a frame is extracted on a background thread, because it may read
        // the remote video, and the image view is updated back on the UI thread.
        if (TextUtils.isEmpty(coverPath)) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The frame is read from the same URL or local path that the player was given.
                    final Bitmap bitmap = VideoThumbnails.getVideoFrame(url, 1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                // Saving the bitmap lets the next visit find coverPath and load it
                                // with Glide instead of extracting again; a null frame falls back
                                // to the banner image.
                                videoPlayer.thumbImageView.setImageBitmap(bitmap);
                                VideoThumbnails.saveBitmapToCourseGuide(bitmap, coverName);
                            } else {
                                videoPlayer.thumbImageView.setImageResource(R.mipmap.banner);
                            }
                        }
                    });
                }
            }).start();

        } else {
            Glide.with(this).load(coverPath).into(videoPlayer.thumbImageView);
        }
    }


    /**
     * Caches the mobile-data tip text per URL so the content-length request runs once per URL; it
     * is written from the background thread in initMobileTip.
     */
    private Map<String, String> mobileTipCache = new HashMap<>();

    /**
     * Passes the URL to the player with an empty title; the autoPlay argument is not read here.
     */
    private void loadVideo(String urlString, boolean autoPlay) {
        LogUtils2.log("loadVideo");
        if (DecimalFormatUtils.isEmpty(urlString)) {
            return;
        }

        videoPlayer.setUp(urlString, "", 0);
    }

    /**
     * A cached tip is applied at once; otherwise a generic tip is set first, then replaced by one
     * that includes the size once a background thread reads the content length.
     */
    private void initMobileTip(final String urlString, final boolean autoPlay) {
        LogUtils2.log("initMobileTip");
        if (DecimalFormatUtils.isEmpty(urlString)) {
            return;
        }
        if (mobileTipCache.get(urlString) != null) {
            videoPlayer.setMobileDataDialogTip(mobileTipCache.get(urlString));
            if (autoPlay) {
                videoPlayer.startButton.performClick();
            }
        } else {
            videoPlayer.setMobileDataDialogTip("您正在使用移动网络，继续播放会消耗流量");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(urlString);
                        URLConnection connection = url.openConnection();
                        // URLConnection returns -1 when the server sends no length, and that value
                        // is what gets formatted into the tip.
                        int fileSize = connection.getContentLength();
                        // Only HTTP connections expose disconnect, so other URL schemes are left
                        // as they are.
                        if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
                        String tipText = "您正在使用移动网络，继续播放会消耗流量(约" + CacheUtils.formatFileSize(fileSize) + ")";
                        mobileTipCache.put(urlString, tipText);
                        videoPlayer.setMobileDataDialogTip(tipText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs from finally, so autoplay still happens when the size request
                        // throws; only the tip text stays generic.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (autoPlay) {
                                    videoPlayer.startButton.performClick();
                                }
                            }
                        });
                    }
                }
            }).start();
        }

    }


    /**
     * Lets the player library handle its pause behaviour and then releases every video, so
     * playback does not continue after the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
        Jzvd.releaseAllVideos();
    }

    @OnClick(R.id.base_iv_back)
    void back() {

        finish();
    }

    /**
     * Re-issues the download for the current type using the URL and path fields that initData
     * filled; types outside 1 to 6 do nothing.
     */
    @OnClick(R.id.ll_download_phone)
    void downloadPhone() {

        switch (fileType) {
            case 1:
                startDownload(videoUrl, bookName + "导读课视频.mp4", localVideoPath);

                break;
            case 2:
                startDownload(teachingPlanUrl, bookName + "导读课教案.docx", teachingPlanPath);
                break;
            case 3:
                startDownload(pptUrl, bookName + "导读课ppt.pptx", pptPath);
                break;
            case 4:
                startDownload(endVideoUrl, bookName + "收官课视频.mp4", endVideoPath);
                break;
            case 5:
                startDownload(endTeachingPlanUrl, bookName + "收官课教案.docx", endTeachingPlanPath);
                break;
            case 6:
                startDownload(endPptUrl, bookName + "收官课ppt.pptx", endPptPath);
                break;
            default:
                break;
        }
    }

    /**
     * Only the two video types react to this view; the document branches hide tvDownInfo after
     * opening the file.
     */
    @OnClick(R.id.tv_down_info)
    void download() {
        switch (fileType) {
            case 1:
                if (downloaded == false) {
                    startDownload(videoUrl, bookName + "导读课视频.mp4", localVideoPath);
                } else {
                    // switch the player to the file that has just been downloaded
                    if (cacheNeeded) {
                        // Cleared first so the reload happens only once per finished download.
                        // Later taps go straight to videoPlayer.startVideo().
                        cacheNeeded = false;
                        // SpUtils is looked up with videoUrl as the key and downloadPath as the
                        // fallback, matching the key written in onSuccess for type 1.
                        initVideo(SpUtils.getString(videoUrl, downloadPath));
                    }
                    // Reached on every tap once downloaded is true, after the optional one-time
                    // reload above.
                    videoPlayer.startVideo();

                }
                break;
            case 4:
                if (downloaded == false) {
                    startDownload(endVideoUrl, bookName + "收官课视频.mp4", endVideoPath);
                } else {
                    videoPlayer.startVideo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The target fields are overwritten before the network check, so they change even when there
     * is no network and nothing is requested.
     */
    private void startDownload(String downloadUrl, String downloadFileName, String downloadPath) {
        this.downloadUrl = downloadUrl;
        this.downloadFileName = downloadFileName;
        this.downloadPath = downloadPath;
        NetworkUtils.NetType netWorkType = NetworkUtils.getNetType(getApplicationContext());
        switch (netWorkType) {
            case wifi:
                // On Wi-Fi no confirmation is needed, so the subscriber method is called directly
                // with a newly built event.
                onDownloadClickEvent(new TipsConfirmEvent(2));
                break;
            case CMNET:
                // CMNET and CMWAP show the same data-usage dialog with the intent's fileSize text;
                // network types not listed in the switch do nothing.
                DialogHelper2.showTipsWithEvent(this, "流量提醒", "您正在使用移动网络，继续下载会消耗流量 (约" + fileSize + ")", true, "确定", "取消", 7);
                break;
            case CMWAP:
                DialogHelper2.showTipsWithEvent(this, "流量提醒", "您正在使用移动网络，继续下载会消耗流量 (约" + fileSize + ")", true, "确定", "取消", 7);
                break;
            case noneNet:
                ToastUtils2.show(MasterLessionVedioUI.this, "网路连接失败，请检查网络后重试!");
                return;
        }
    }

    /**
     * The event's contents are not read, so any TipsConfirmEvent delivered to this activity on the
     * main thread downloads the target currently stored in the fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadClickEvent(TipsConfirmEvent event) {
        // The request is tagged with its own URL, and the file is written into the same "course"
        // folder that initData uses for its local paths.
        GetRequest<File> request = (GetRequest) OkGo.get(downloadUrl)
                .tag(downloadUrl);
        request.execute(new FileCallback(Environment.getExternalStorageDirectory().getAbsolutePath() + "/course/", downloadFileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                // Disabling the view during the transfer stops download() from starting a second
                // request on a repeated tap.
                tvDownInfo.setVisibility(View.VISIBLE);
                llDownloadPhone.setVisibility(View.GONE);
                tvDownInfo.setText("正在连接...");
                tvDownInfo.setEnabled(false);
            }

            @Override
            public void onSuccess(Response<File> response) {
                // Clears the loading state that initData showed for documents without a local
                // copy.
                emptyLayout.hideLayout();
                LessionFileBean lessionFileBean = new LessionFileBean();
                // fileType and downloadPath are read when the callback runs, not when the request
                // was made.
                lessionFileBean.setUserId(MasterLessionVedioUI.this.userId);
                lessionFileBean.setLessionId((long) lessionId);
                lessionFileBean.setDownload_file_time(System.currentTimeMillis());
                lessionFileBean.setDownload_file_size(fileLength);
                lessionFileBean.setDownload_file_path(downloadPath);
                lessionFileBean.setIsChecked(0);
                switch (fileType) {
                    case 1:
                        tvDownInfo.setText("播放");
                        downloaded = true;
                        cacheNeeded = true;
                        // The player is reloaded right away only when currentState is 0; otherwise
                        // cacheNeeded leaves the reload to the next tap in download().
                        if (videoPlayer.currentState == 0) {
                            initVideo(downloadPath);
                        }
                        lessionFileBean.setDownload_file_name("导读课视频");
                        lessionFileBean.setResourseId(R.mipmap.icon_vedio);
                        lessionFileBean.setFileType(1);
                        lessionFileBean.setFileNamePath(videoUrl);
                        // Keyed by the remote URL, because videoUrl was not replaced when there
                        // was no database record; the line after the switch writes the same
                        // mapping again under downloadUrl.
                        SpUtils.putString(videoUrl, downloadPath);
                        break;
                    case 2:
                        tvDownInfo.setText("打开");
                        // Document types open the new file in the reader and hide the status view,
                        // since there is nothing left to tap.
                        mDocumentReaderView.show(downloadPath);
                        tvDownInfo.setVisibility(View.GONE);
                        lessionFileBean.setDownload_file_name("导读课教案");
                        lessionFileBean.setResourseId(R.mipmap.icon_wps);
                        lessionFileBean.setFileType(2);
                        lessionFileBean.setFileNamePath(teachingPlanUrl);
                        break;
                    case 3:
                        tvDownInfo.setText("打开");
                        mDocumentReaderView.show(downloadPath);
                        tvDownInfo.setVisibility(View.GONE);
                        lessionFileBean.setDownload_file_name("导读课ppt");
                        lessionFileBean.setResourseId(R.mipmap.icon_ppt);
                        lessionFileBean.setFileType(3);
                        lessionFileBean.setFileNamePath(pptUrl);
                        break;
                    case 4:
                        tvDownInfo.setText("播放");
                        downloaded = true;
                        cacheNeeded = true;
                        if (videoPlayer.currentState == 0) {
                            initVideo(downloadPath);
                        }
                        lessionFileBean.setDownload_file_name("收官课视频");
                        lessionFileBean.setResourseId(R.mipmap.icon_vedio);
                        lessionFileBean.setFileType(4);
                        lessionFileBean.setFileNamePath(endVideoUrl);
                        SpUtils.putString(endVideoUrl, downloadPath);
                        break;
                    case 5:
                        tvDownInfo.setText("打开");
                        mDocumentReaderView.show(downloadPath);
                        tvDownInfo.setVisibility(View.GONE);
                        lessionFileBean.setDownload_file_name("收官课教案");
                        lessionFileBean.setResourseId(R.mipmap.icon_wps);
                        lessionFileBean.setFileType(5);
                        lessionFileBean.setFileNamePath(endTeachingPlanUrl);
                        break;
                    case 6:
                        tvDownInfo.setText("打开");
                        mDocumentReaderView.show(downloadPath);
                        tvDownInfo.setVisibility(View.GONE);
                        lessionFileBean.setDownload_file_name("收官课ppt");
                        lessionFileBean.setResourseId(R.mipmap.icon_ppt);
                        lessionFileBean.setFileType(6);
                        lessionFileBean.setFileNamePath(endPptUrl);
                        break;
                }
                // Every type stores its local path under its download URL.
                SpUtils.putString(downloadUrl, downloadPath);
                // This record is what the DbManager lookups in initData find, so the next visit
                // opens the local copy instead of downloading again.
                DbManager.getInstance().saveLessionFile(lessionFileBean);

                // A per-lesson entry stores the book name, with isOpen starting at 0.
                MasterReadingDownloadBean masterReadingDownloadBean = new MasterReadingDownloadBean();
                masterReadingDownloadBean.setIsOpen(0);
                masterReadingDownloadBean.setLessionId((long) lessionId);
                masterReadingDownloadBean.setLessionnane(bookName);
                masterReadingDownloadBean.setUserId(MasterLessionVedioUI.this.userId);
                DbManager.getInstance().saveMasterReadingDownload(masterReadingDownloadBean);
                LogUtil.print("response = " + response.body().toString());
                // Re-enables tvDownInfo so that the video types can now use it to play.
                tvDownInfo.setEnabled(true);
            }

            @Override
            public void onError(Response<File> response) {
                // Failure changes the button text, re-enables it and shows the phone-download
                // button again. emptyLayout is left in whatever state it had.
                tvDownInfo.setText("重新下载");
                tvDownInfo.setEnabled(true);
                llDownloadPhone.setVisibility(View.VISIBLE);
            }

            @Override
            public void downloadProgress(Progress progress) {
                LogUtil.trace("progress = " + progress);
                // The fraction is scaled and truncated, so 0.456 is shown as 45 percent.
                int process = (int) (progress.fraction * 100);
                tvDownInfo.setText("已下载" + process + "%");
            }

        });
    }

    /**
     * Starts empty and is set in initData to the remote URL of the selected resource; it stays
     * empty for an unknown type.
     */
    private String currentUrl = "";

    /**
     * Puts a share text built from a fixed prefix plus currentUrl on the system clipboard, then
     * explains in a dialog how to open it on a computer.
     */
    @OnClick(R.id.ll_download_computer)
    void copyUrl() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", "http://chart.example/#/masterworkDownload?url=" + currentUrl);
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        DialogHelper2.showMessage(this, "已复制下载链接，可使用QQ或微信将链接发送到电脑端，再在电脑端打开链接，即可下载");
    }


    /**
     * The page name combines a fixed prefix and suffix with the lesson name from the intent.
     */
    @Override
    public String getPageName() {
        return "查看" + lessionName + "详情";
    }

    /**
     * Stops the document reader when the activity is destroyed, whichever resource type was shown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDocumentReaderView.stop();
    }
}
