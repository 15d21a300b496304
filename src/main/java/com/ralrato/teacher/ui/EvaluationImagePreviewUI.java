/*
 * Full-screen pager over course evaluation images that lets the user delete an image or replace it
 * with a new upload. The path and key lists come from BaseApplication's "imageList" and
 * "imageKeyList" global params and are edited at matching indexes, so position i in each refers to
 * the same image. Deleting asks for confirmation and calls the presenter; the lists change only in
 * onImagesDeleted. Replacing picks one image, uploads it and swaps the entry in onImageUploaded.
 * Both edits set MasterReadingAddEvalutionUI.hasUnsavedChanges, and onDestroy posts a
 * ReViewUploadEvent carrying the lists and the replaced keys.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.bean.CourseEvaluationView;
import com.ralrato.teacher.bean.ReViewUploadEvent;
import com.ralrato.teacher.presenter.TeacherPresenter;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.ImagePicker;
import com.ralrato.teacher.view.RefreshView;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：课程评价图片预览
 */
public class EvaluationImagePreviewUI extends BaseActivity implements CourseEvaluationView, RefreshView {


    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_iv_delete)
    ImageView baseIvDelete;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_review_upload)
    TextView tvReviewUpload;

    /**
     * Created again after each upload so the pager rebuilds its pages.
     */
    private ImagePageAdapter pagerAdapter;
    /*本地的图片路径*/
    private List<String> imagePaths;
    /*本地的图片Key集合*/
    private List<String> imageKeys;
    /*当前图片的位置*/
    private int currentIndex;

    /*选中的图片数据*/
    private List<String> selectedPaths;
    /**
     * First path from the latest pick; kept from the start of the upload until onImageUploaded
     * writes it into imagePaths.
     */
    private String selectedPath;
    /**
     * Matched in onActivityResult to tell the picker's result apart from other results.
     */
    private static final int REQUEST_CODE_REVIEW_IMAGE = 25;

    //重新上传的图片
    private List<String> reUploadKeys;

    //更新的图片
    private List<String> updateKeys;

    /**
     * 课程评价相关接口
     */
    private TeacherPresenter presenter;

    @Override
    protected void init() {
        // Zero-based index of the image to open first; defaults to 0.
        int currentPage = getIntent().getIntExtra("position", 0);
        //批注id
        int lessonCommentId = getIntent().getIntExtra("lessonCommentId", 0);
        //是否改变
        boolean isChange = getIntent().getBooleanExtra("isChange", false);
        /**
         * 如果批注 id 等于0 则证明可以编辑删除
         * 如果批注 id 不等于 0 是否改变 可以编辑删除否则不能编辑删除
         */
        if (lessonCommentId != 0 && !isChange) {
            baseIvDelete.setVisibility(View.GONE);
            tvReviewUpload.setVisibility(View.GONE);
        }
        // Unchecked casts; both params must be present and of equal length, because
        // imagePaths.size() is read right away and keys are looked up at the same index.
        imagePaths = (List<String>) BaseApplication.getGlobalParam("imageList");
        imageKeys = (List<String>) BaseApplication.getGlobalParam("imageKeyList");
        int total = imagePaths.size();
        reUploadKeys = new ArrayList<>();
        updateKeys = new ArrayList<>();
        // Pages are shown 1-based; with position 2 and 5 images the title reads 图3/5.
        baseTvTitle.setText("图" + (currentPage + 1) + "/" + total);
        currentIndex = currentPage;
        pagerAdapter = new ImagePageAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentIndex follows the visible page, so delete and replace act on the image on
                // screen.
                currentIndex = position;
                baseTvTitle.setText("图" + (position + 1) + "/" + imagePaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        presenter = new TeacherPresenter(this);
    }

    /**
     * 删除当前的图片
     */
    @OnClick(R.id.base_iv_delete)
    void deletePic() {
        // Only onSuccess does anything; cancelling the dialog leaves the image in place, and the
        // keyId it receives is not used.
        DialogUtils.showTipsDialog(EvaluationImagePreviewUI.this, "确认删除当前图片吗?", new LoadListener() {
            @Override
            public void onSuccess(String keyId) {
                deleteCurrentImage();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 删除当前图片
     */
    private void deleteCurrentImage() {
        // Sends only the key of the visible image; the lists stay unchanged until the presenter
        // calls onImagesDeleted.
        String[] str = {imageKeys.get(currentIndex)};
        presenter.deleteImages(EvaluationImagePreviewUI.this, str, token);
    }

    /**
     * 删除图片之后刷新图片
     */
    @Override
    public void onImagesDeleted() {
        // Removes the same index from both lists and jumps to the first image. For example,
        // deleting image 3 of 4 leaves 3 and shows 图1/3. Removing the last image closes the screen
        // instead.
        imagePaths.remove(currentIndex);
        imageKeys.remove(currentIndex);
        if (imagePaths.size() == 0) {
            finish();
        } else {
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
            currentIndex = 0;
            baseTvTitle.setText("图" + 1 + "/" + imagePaths.size());
            MasterReadingAddEvalutionUI.hasUnsavedChanges = true;
        }

    }

    @Override
    public void showError(int errorNo, String msg) {
        // Any presenter error is shown as a toast with the server message; the lists are not
        // touched.
        ToastUtils2.showToast(this, msg);
    }

    /**
     * 返回事件
     */
    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    /**
     * 重新上传
     */
    @OnClick(R.id.tv_review_upload)
    void reViewImage() {
        //打开图片选择框
        ImagePicker.pickMedia(EvaluationImagePreviewUI.this, 1, REQUEST_CODE_REVIEW_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REVIEW_IMAGE && resultCode == RESULT_OK) {
            // Matisse returns the local file paths of the picked images.
            selectedPaths = Matisse.obtainPathResult(data);
            uploadSelectedImage();
        }
    }


    /**
     * 上传选择的图片
     */
    private void uploadSelectedImage() {
        // A cancelled or empty pick starts no upload.
        if (selectedPaths == null || selectedPaths.size() == 0) {
            return;
        }

        selectedPath = selectedPaths.get(0);
        // The upload key is the file name after the last '/', e.g. "/sdcard/pic/a.jpg" gives
        // "a.jpg"; a path with no '/' gives lastIndexOf -1, so the whole path is used.
        int lashIndex = selectedPath.lastIndexOf("/");
        String key = selectedPath.substring(lashIndex + 1, selectedPath.length());
        presenter.uploadFile(EvaluationImagePreviewUI.this, EvaluationImagePreviewUI.this, selectedPath, "bucketMasterpieceLessons", key, token);
    }

    @Override
    public void onImageUploaded(String imageKey) {
        PopupDialogs.dismissDialog();
        // The old key is recorded in both reUploadKeys and updateKeys, then replaced at the same
        // index in the keys and paths. A new adapter forces the pages to rebuild with the new
        // image, and since setAdapter moves the pager back to the start, setCurrentItem returns to
        // the replaced image.
        String lastImageKey = imageKeys.get(currentIndex);
        reUploadKeys.add(lastImageKey);
        updateKeys.add(lastImageKey);
        imageKeys.set(currentIndex, imageKey);
        imagePaths.set(currentIndex, selectedPath);
        pagerAdapter = new ImagePageAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        MasterReadingAddEvalutionUI.hasUnsavedChanges = true;
    }


    @Override
    public void onAddEvaluation() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_evaluation_image_preview;
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, even when nothing changed, in which case both key lists are
        // empty; after the last image is deleted the path list is empty too.
        super.onDestroy();
        /**
         * view pager 数据
         */
        ReViewUploadEvent upLoadEvent = new ReViewUploadEvent();
        upLoadEvent.setPathList(imagePaths);
        upLoadEvent.setImageKeyList(imageKeys);
        upLoadEvent.setReUploadKeyList(reUploadKeys);
        upLoadEvent.setUpDateKeyList(updateKeys);
        EventBus.getDefault().post(upLoadEvent);
    }

    @Override
    public String getPageName() {
        return "查看课程评价图片";
    }

    /**
     * Reads imagePaths live, so list edits show up once the pager rebuilds its pages.
     */
    public class ImagePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imagePaths == null ? 0 : imagePaths.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new ImageView is made for each page; Glide crops it to fill and shows the default
            // category icon while loading or when loading fails.
            ImageView imageView = new ImageView(EvaluationImagePreviewUI.this);
            Glide.with(EvaluationImagePreviewUI.this)
                    .load(imagePaths.get(position))
                    .centerCrop()
                    .placeholder(R.mipmap.icon_default_category)
                    .error(R.mipmap.icon_default_category)
                    .into(imageView);
            ViewGroup parent = (ViewGroup) imageView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            // The view itself is returned as the page key, which isViewFromObject matches by
            // identity and destroyItem removes.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

}
