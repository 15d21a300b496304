/*
 * Connects EvaluationImagePreviewUI's title, delete button, pager and re-upload button to the
 * views of a layout, and wires three clicks: delete to deletePic, re-upload to reViewImage and
 * back to back. The delete and re-upload views serve both as fields and as click sources, so each
 * is looked up once and cast to the field type, which throws if the view has another class. Every
 * click goes through a debouncing listener so quick repeat taps are dropped. unbind clears the
 * four fields and the three listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class EvaluationImagePreviewUI_ViewBinding implements Unbinder {
  private EvaluationImagePreviewUI target;

  /**
   * deleteView, backView and reviewUploadView are held only so unbind can remove their listeners.
   */
  private View deleteView;

  private View backView;

  private View reviewUploadView;

  @UiThread
  public EvaluationImagePreviewUI_ViewBinding(EvaluationImagePreviewUI target) {
    // Without an explicit source view, lookups search the activity's whole window via its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationImagePreviewUI_ViewBinding(final EvaluationImagePreviewUI target,
      View source) {
    this.target = target;

    View view;
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    // The description names both the field and the method, so a missing id reports every binding
    // that needs it.
    view = Utils.findRequiredView(source, R.id.base_iv_delete, "field 'baseIvDelete' and method 'deletePic'");
    target.baseIvDelete = Utils.castView(view, R.id.base_iv_delete, "field 'baseIvDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePic();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_review_upload, "field 'tvReviewUpload' and method 'reViewImage'");
    target.tvReviewUpload = Utils.castView(view, R.id.tv_review_upload, "field 'tvReviewUpload'", TextView.class);
    reviewUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reViewImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationImagePreviewUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTvTitle = null;
    target.baseIvDelete = null;
    target.viewPager = null;
    target.tvReviewUpload = null;

    // Listeners are cleared before the view references are dropped, so the views no longer call
    // into the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    reviewUploadView.setOnClickListener(null);
    reviewUploadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
