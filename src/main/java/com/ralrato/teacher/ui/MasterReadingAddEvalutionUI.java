/*
 * Shows a form for rating a lesson with one to five stars, writing at least 15 characters of text
 * and attaching up to three images, or shows an evaluation already submitted with an entry for
 * editing it. initData parses the evaluation passed as JSON in the intent and opens read-only when
 * it carries a nonzero lessonCommentId; fillComment switches that view into edit mode. Picked
 * images upload one at a time through the presenter, whose onImageUploaded callback advances the
 * index and starts the next upload. submitEvaluation joins the image keys and calls update or add,
 * while handleExit compares score, image count and text with their originals before asking for
 * confirmation, which returns through an event bus subscriber.
 */
package com.ralrato.teacher.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.helper.ScreenUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.CourseEvaluationView;
import com.ralrato.teacher.bean.MasterCourseEvealutionBean;
import com.ralrato.teacher.bean.ReViewUploadEvent;
import com.ralrato.teacher.bean.reading.TipsConfirmEvent;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.fragment.ReadingCourseEvalutionFragment;
import com.ralrato.teacher.presenter.TeacherPresenter;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.ImagePicker;
import com.ralrato.teacher.view.RefreshView;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.zhihu.matisse.Matisse;

import io.techery.properratingbar.ProperRatingBar;
import io.techery.properratingbar.RatingListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MasterReadingAddEvalutionUI extends BaseEventActivity implements CourseEvaluationView, RefreshView {

    /**
     * Static flag that is true while the form accepts changes; it is also handed to the image
     * preview as isChange and gates onReViewEvent for stored evaluations.
     */
    public static boolean isEditing;
    /**
     * Reset to false in initData and read by handleExit as a further reason to confirm exit when
     * score, image count and text all match their originals.
     */
    public static boolean hasUnsavedChanges;
    /**
     * Request code handed to the picker and matched again in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 23;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.comment_prb)
    ProperRatingBar commentPrb;
    @BindView(R.id.tv_score_descripe)
    TextView tvScoreDescripe;
    @BindView(R.id.evalution_edt)
    EditText evalutionEdt;
    @BindView(R.id.evalution_tv_num)
    TextView evalutionTvNum;
    @BindView(R.id.tv_submit_evalution)
    TextView tvSubmitEvalution;
    @BindView(R.id.evalution_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.iv_upload_picture)
    ImageView ivUpLoadPicture;
    @BindView(R.id.evalution_constrait)
    ConstraintLayout evalutionConstrait;
    @BindView(R.id.tv_evalution_limit)
    TextView tvEvalutionLimit;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.constrainlayout_fill)
    ConstraintLayout constraintLayoutFill;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_pic_tips)
    TextView tvPicTips;
    @BindView(R.id.ll_fill)
    LinearLayout llFill;
    @BindView(R.id.tv_fill_text)
    TextView tvFillText;
    private int lessonId;
    private TeacherPresenter presenter;
    private ImageAdapter imageAdapter;
    /**
     * Image sources shown by the adapter: stored URLs first, then local paths of images uploaded
     * in this session; onReViewEvent replaces the whole list.
     */
    private List<String> imageUrls;
    /**
     * Zero means no evaluation exists yet; nonzero selects the read-only start, the update call
     * instead of add, and the success toast wording.
     */
    private int lessonCommentId;
    private int originalScore;
    private int currentScore;
    private int originalImageCount;
    private int currentImageCount;
    private String originalContent;
    private String currentContent;
    private MasterCourseEvealutionBean.RetobjBean.RowsBean evaluationBean;
    private List<String> originalImageKeys;
    private List<String> selectedPaths;
    /**
     * File-name keys kept in the same order as imageUrls; submitEvaluation joins them with commas.
     */
    private List<String> imageKeys;
    private List<String> newUploadKeys;
    private List<String> reUploadKeys;
    /**
     * Index into selectedPaths of the upload in flight; it only advances on success, so a failed
     * upload leaves it pointing at that image.
     */
    private int uploadIndex;
    /**
     * Starts at 3 minus the stored images, caps the picker and drops by one per finished upload.
     */
    private int remainingPicCount;              //可上传的新图片数量

    @Override
    protected int getLayoutId() {
        return R.layout.ui_master_add_evalution;
    }
    @Override
    protected void initData() {
        lessonId = getIntent().getIntExtra("lessonId", 0);
        String parseInfo = getIntent().getStringExtra("evaluationInfo");
        // initData reads getLessonCommentId from this object without a check, so the intent must
        // carry a parsable evaluationInfo extra.
        evaluationBean = JSON.parseObject(parseInfo, MasterCourseEvealutionBean.RetobjBean.RowsBean.class);
        baseTvTitle.setText("我的评价");
        imageKeys = new ArrayList<>();
        originalImageKeys = new ArrayList<>();     //已上传图片的keyList
        newUploadKeys = new ArrayList<>();          //初始化新上传keyList
        imageUrls = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(MasterReadingAddEvalutionUI.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        imageAdapter = new ImageAdapter();
        recyclerView.setAdapter(imageAdapter);

        // Defaults for a new evaluation: three stars, no images, empty text, three free image
        // slots; the branch below overrides them when an evaluation already exists.
        originalScore = 3;
        currentScore = 3;
        hasUnsavedChanges = false;
        originalImageCount = 0;
        originalContent = "";
        remainingPicCount = 3;


        evalutionEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 10 characters shows "10" in red; 200 characters shows grey and turns
                // the submit button blue, because a score above 0 exists.
                int len = s.length();
                evalutionTvNum.setText("" + len);

                if (len < 15) {
                    evalutionTvNum.setTextColor(Color.parseColor("#F97979"));
                } else if (len <= 1000) {
                    evalutionTvNum.setTextColor(Color.parseColor("#999999"));
                    if (currentScore > 0 || originalScore > 0) {
                        tvSubmitEvalution.setBackgroundResource(R.drawable.shape_bac_blue);
                    } else {
                        tvSubmitEvalution.setBackgroundResource(R.drawable.shape_bac_9b9b9b);
                    }
                } else {
                    // Past 1000 characters only a toast appears, at the top and offset by a
                    // quarter of the screen width; the counter colour keeps its last value.
                    ToastUtils2.showToast(MasterReadingAddEvalutionUI.this,
                            "最多只能输入1000字", Gravity.TOP, ScreenUtils.getScreenWidth((Context) MasterReadingAddEvalutionUI.this) / 4);
                }

            }
        });

        commentPrb.setListener(new RatingListener() {
            @Override
            public void onRatePicked(ProperRatingBar properRatingBar) {
                currentScore = properRatingBar.getRating();
                showScoreDescription(currentScore);
                String evaluationText = getEvaluationText();
                // The button turns blue only when a score exists and the trimmed text is longer
                // than 15 characters; otherwise it stays grey.
                if ((currentScore > 0 || originalScore > 0) && !TextUtils.isEmpty(evaluationText) && evaluationText.length() > 15) {
                    tvSubmitEvalution.setBackgroundResource(R.drawable.shape_bac_blue);
                } else {
                    tvSubmitEvalution.setBackgroundResource(R.drawable.shape_bac_9b9b9b);
                }
            }
        });

        presenter = new TeacherPresenter(this);
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击图片  预览大图
                Bundle args = new Bundle();
                args.putInt("lessonCommentId", lessonCommentId);
                args.putBoolean("isChange", isEditing);
                args.putInt("position", position);
                // The two lists go through the application's global parameters, while the bundle
                // carries only the comment id, the edit flag and the tapped position.
                BaseApplication.putGlobalParam("imageList", imageUrls);
                BaseApplication.putGlobalParam("imageKeyList", imageKeys);
                ActivityUtils2.startActivityWithBundle(MasterReadingAddEvalutionUI.this, EvaluationImagePreviewUI.class, args);
            }
        });
        // A new evaluation stays editable; the branch below sets this back to false when a stored
        // evaluation is shown.
        isEditing = true;
        lessonCommentId = evaluationBean.getLessonCommentId();                          //如果已经填写过评价  展示已经填写过的内容
        // Stored evaluation: hide all inputs and show the saved text, stars and publish time
        // instead.
        if (lessonCommentId != 0) {
            evalutionConstrait.setVisibility(View.GONE);
            tvEvalutionLimit.setVisibility(View.GONE);
            tvSubmitEvalution.setVisibility(View.GONE);
            ivUpLoadPicture.setVisibility(View.GONE);
            tvPicTips.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            constraintLayoutFill.setVisibility(View.VISIBLE);

            // The cast drops any fraction, so a stored 4.5 would display as 4 stars.
            currentScore = (int) evaluationBean.getStar();
            showScoreDescription(currentScore);
            originalScore = currentScore;
            commentPrb.setRating(originalScore);
            // The rating bar stays locked until fillComment makes it clickable again.
            commentPrb.setClickable(false);
            originalContent = evaluationBean.getContent();
            tvContent.setText(originalContent);

            // Replaces the empty list with the server URLs. A null list is kept as an empty one.
            imageUrls = evaluationBean.getPicUrl();
            if (imageUrls == null) imageUrls = new ArrayList<>();
            originalImageCount = imageUrls == null ? 0 : imageUrls.size();
            // Example: two stored images leave one free slot for the picker.
            remainingPicCount = 3 - originalImageCount;
            imageAdapter.setNewData(imageUrls);

            long commentTime = evaluationBean.getCommentTime();
            String timeStr = DateUtils.formatTimeWithPattern(commentTime, "yyyy-MM-dd HH:mm");
            tvPublishTime.setText("发表于：" + timeStr);
            isEditing = false;
            // When the evaluation has already been edited once, the edit entry is hidden and the
            // text explains that no further edit is allowed.
            if (evaluationBean.isHasUpdate()){
                llFill.setVisibility(View.GONE);
                tvFillText.setText("该评价已修改过一次，不能再修改");
            }

            if (originalImageCount > 0) {
                for (String url : imageUrls) {
                    // The key is everything after the last slash, so a URL ending in "/a.jpg"
                    // yields "a.jpg", the same form uploadNextImage uses for new files.
                    String substring = url.substring(url.lastIndexOf("/") + 1, url.length());
                    imageKeys.add(substring);
                }
                // Snapshot of the keys present at load, kept apart from imageKeys, which later
                // edits change.
                originalImageKeys.addAll(imageKeys);
            }
        }
    }


    /**
     * Maps scores 1 to 5 to a label and colour; any other value, including 0, hides the label.
     */
    private void showScoreDescription(int score) {
        if (score == 1) {
            tvScoreDescripe.setVisibility(View.VISIBLE);
            tvScoreDescripe.setText("很差的课程");
            tvScoreDescripe.setTextColor(Color.parseColor("#9DA3A8"));
        } else if (score == 2) {
            tvScoreDescripe.setVisibility(View.VISIBLE);
            tvScoreDescripe.setText("不太好的课程");
            tvScoreDescripe.setTextColor(Color.parseColor("#9DA3A8"));
        } else if (score == 3) {
            tvScoreDescripe.setVisibility(View.VISIBLE);
            tvScoreDescripe.setText("一般的课程");
            tvScoreDescripe.setTextColor(Color.parseColor("#4A4A4A"));
        } else if (score == 4) {
            tvScoreDescripe.setVisibility(View.VISIBLE);
            tvScoreDescripe.setText("不错的课程");
            tvScoreDescripe.setTextColor(Color.parseColor("#F59123"));
        } else if(score == 5){
            tvScoreDescripe.setVisibility(View.VISIBLE);
            tvScoreDescripe.setText("很好的课程");
            tvScoreDescripe.setTextColor(Color.parseColor("#F59123"));
        }else{
            tvScoreDescripe.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_fill)
    void fillComment() {
        isEditing = true;
        evalutionConstrait.setVisibility(View.VISIBLE);
        tvEvalutionLimit.setVisibility(View.VISIBLE);
        tvSubmitEvalution.setVisibility(View.VISIBLE);
        if (imageUrls.size() < 3) {
            ivUpLoadPicture.setVisibility(View.VISIBLE);
        } else {
            ivUpLoadPicture.setVisibility(View.GONE);
        }
        tvPicTips.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.GONE);
        constraintLayoutFill.setVisibility(View.GONE);
        commentPrb.setClickable(true);
        tvSubmitEvalution.setBackgroundResource(R.drawable.shape_bac_blue);
        //初始化评论内容
        String content = evaluationBean.getContent();
        // setText fires the TextWatcher, so the counter and its colour reflect the stored text
        // straight away.
        evalutionEdt.setText(content);
    }

    private String getEvaluationText() {
        return evalutionEdt.getText().toString().trim();
    }

    private void setEvaluationText(String str) {
        // Null leaves the editor unchanged.
        if (str != null) {
            evalutionEdt.setText(str);
        }
    }

    @OnClick(R.id.iv_upload_picture)
    void addPicture() {
        // The picker is limited to the number of free slots.
        ImagePicker.pickMedia(MasterReadingAddEvalutionUI.this, remainingPicCount, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            selectedPaths = Matisse.obtainPathResult(data);
            if (selectedPaths == null) selectedPaths = new ArrayList<>();
            // Each new pick restarts the upload chain at its first path.
            uploadIndex = 0;
            // Local paths are appended as each upload succeeds, and the adapter is only refreshed
            // after the last upload finishes.
            uploadNextImage(selectedPaths);
        }
    }

    //上传图片
    private void uploadNextImage(List<String> imagePaths) {
        // Each call either finishes the chain or starts one upload; onImageUploaded calls back
        // here. Example with two paths: upload 0, callback, upload 1, callback, then uploadIndex 2
        // equals count and the chain ends.
        int count = imagePaths == null ? 0 : imagePaths.size();
        if (count == 0) return;

        if (uploadIndex >= count) {
            // After the last upload the adapter is refreshed, the upload button is hidden when no
            // slots remain, and the progress dialog is closed.
            imageAdapter.setNewData(imageUrls);
            if (remainingPicCount == 0){
                ivUpLoadPicture.setVisibility(View.GONE);
            }
            PopupDialogs.dismissDialog();
            return;
        }
        String imagePath = imagePaths.get(uploadIndex);
        String key = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length());
        // The key is the file name, matching how initData derives keys from stored URLs.
        presenter.uploadFile(this, MasterReadingAddEvalutionUI.this, imagePath, "bucketMasterpieceLessons", key, token);
    }

    @Override
    public void onImageUploaded(String key) {
        // The local path, not a server URL, is what the adapter shows for a new image.
        imageUrls.add(selectedPaths.get(uploadIndex));
        imageKeys.add(key);
        newUploadKeys.add(key);
        uploadIndex++;
        remainingPicCount--;
        uploadNextImage(selectedPaths);
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Any presenter error closes the dialog and shows the message; uploadIndex does not
        // advance, so no further images in the pick are uploaded.
        PopupDialogs.dismissDialog();
        ToastUtils2.showToast(this, msg);
    }

    @Override
    public void onAddEvaluation() {
        // Sets the fragment's static needReload flag before finishing; this callback handles
        // success for both add and update, and lessonCommentId picks the toast.
        ReadingCourseEvalutionFragment.needReload = true;
        if (lessonCommentId != 0) {
            ToastUtils2.showToast(MasterReadingAddEvalutionUI.this, "修改评价成功");
        } else {
            ToastUtils2.showToast(MasterReadingAddEvalutionUI.this, "添加评价成功");
        }
        finish();
    }


    @OnClick(R.id.tv_submit_evalution)
    void submitEvaluation() {
        // Checks run in order, stars and then trimmed text of at least 15 characters; the first
        // failure shows a toast and nothing is sent.
        if (currentScore == 0) {
            ToastUtils2.showToast(MasterReadingAddEvalutionUI.this, "请评选星级");
            return;
        }

        String evaluationText = getEvaluationText();
        if(TextUtils.isEmpty(evaluationText)
                || evaluationText.length() < 15){
            ToastUtils2.showToast(MasterReadingAddEvalutionUI.this, "评价不可少于15字");
            return;
        }

        // Example: keys a.jpg and b.jpg become "a.jpg,b.jpg"; with no images an empty string is
        // sent.
        String imageKeyString = "";
        if (imageKeys != null && imageKeys.size() != 0) {
            for (String url : imageKeys) {
                imageKeyString = imageKeyString + url + ",";
            }
            imageKeyString = imageKeyString.substring(0, imageKeyString.length() - 1);
        }

        if (lessonCommentId != 0) {
            //修改评价
            presenter.updateEvaluation(MasterReadingAddEvalutionUI.this, lessonCommentId, userId, lessonId, evaluationText, currentScore, imageKeyString, token);
        } else {
            presenter.addEvaluation(MasterReadingAddEvalutionUI.this, userId, lessonId, evaluationText, currentScore, imageKeyString, token);
        }
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        handleExit();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    private void handleExit() {
        // Trimmed text and the adapter's item count are compared with the values captured when the
        // screen loaded.
        currentContent = evalutionEdt.getText().toString().trim();
        currentImageCount = imageAdapter.getData().size();

        // Read-only mode exits at once; in edit mode any difference in score, image count or text,
        // or the hasUnsavedChanges flag, opens a confirmation carrying code 7.
        if (isEditing) {
            if (originalScore != currentScore || originalImageCount != currentImageCount
                    || !originalContent.equals(currentContent)) {
                DialogHelper2.showTipsWithEvent(this, "提示", "退出编辑，将不会保存此次修改的内容", true, "退出", "继续编辑", 7);
            } else {
                if (hasUnsavedChanges) {
                    DialogHelper2.showTipsWithEvent(this, "提示", "退出编辑，将不会保存此次修改的内容", true, "退出", "继续编辑", 7);
                } else {
                    exitActivity();
                }
            }
        } else {
            exitActivity();
        }
    }

    private void exitActivity() {
        finish();
    }

    @Override
    public void onImagesDeleted() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(TipsConfirmEvent tipsConfirmEvent) {
        // Only code 7, the value handleExit gives its dialog, closes the screen; events from other
        // dialogs are ignored.
        if (tipsConfirmEvent.getCode() == 7) {
            exitActivity();
        }
    }

    //评价修改后的新图片列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReViewEvent(ReViewUploadEvent reViewUploadEvent) {
        //已關閉編輯權限
        if (lessonCommentId != 0 && !isEditing){
            // A stored evaluation not in edit mode ignores preview results.
            return;
        }

        // The preview's lists replace the shown images and keys wholesale, then the free slots are
        // recomputed from the new size.
        imageUrls = reViewUploadEvent.getPathList();
        imageAdapter.setNewData(imageUrls);

        imageKeys = reViewUploadEvent.getImageKeyList();

        int imageCount = imageUrls.size();
        if (imageCount < 3){
            // Example: one image left gives two free slots and shows the upload button again.
            remainingPicCount = 3 - imageCount;
            ivUpLoadPicture.setVisibility(View.VISIBLE);
        }else {
            ivUpLoadPicture.setVisibility(View.GONE);
        }
        reUploadKeys = reViewUploadEvent.getReUploadKeyList();
        // Keys reported as updated accumulate with those uploaded in this session.
        newUploadKeys.addAll(reViewUploadEvent.getUpDateKeyList());
    }

    /**
     * Starts empty; each item is a URL or a local path loaded into the cell with a default
     * placeholder image.
     */
    class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.rlv_item_evalution_image, new ArrayList<String>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            loadImage(helper, item);
        }

        protected void loadImage(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.item_evalution_image);
            GlideUtils.loadImage(item, imageView, R.mipmap.icon_default_category);
        }
    }

    @Override
    public String getPageName() {
        return "添加/查看课程评价";
    }

}
