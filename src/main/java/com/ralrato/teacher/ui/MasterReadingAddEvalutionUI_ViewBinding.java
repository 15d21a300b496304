/*
 * Connects the activity's view fields and click methods to views in its layout. The constructor
 * finds each required view by id, casts it and stores it in the activity; for the four clickable
 * views it also keeps the view and installs a listener that calls the matching method. unbind
 * reverses this and may run only once: it nulls every field, removes the listeners, and a second
 * call throws.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

import io.techery.properratingbar.ProperRatingBar;

public class MasterReadingAddEvalutionUI_ViewBinding implements Unbinder {
  private MasterReadingAddEvalutionUI target;

  /**
   * These numbered fields hold the clickable views so that unbind can detach their listeners.
   */
  private View view2131296376;

  private View view2131298507;

  private View view2131297299;

  private View view2131297389;

  @UiThread
  public MasterReadingAddEvalutionUI_ViewBinding(MasterReadingAddEvalutionUI target) {
    // Uses the window's decor view as the root, so every bound view must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterReadingAddEvalutionUI_ViewBinding(final MasterReadingAddEvalutionUI target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails with an exception whose message names the
    // field.
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.commentPrb = Utils.findRequiredViewAsType(source, R.id.comment_prb, "field 'commentPrb'", ProperRatingBar.class);
    target.tvScoreDescripe = Utils.findRequiredViewAsType(source, R.id.tv_score_descripe, "field 'tvScoreDescripe'", TextView.class);
    target.evalutionEdt = Utils.findRequiredViewAsType(source, R.id.evalution_edt, "field 'evalutionEdt'", EditText.class);
    target.evalutionTvNum = Utils.findRequiredViewAsType(source, R.id.evalution_tv_num, "field 'evalutionTvNum'", TextView.class);
    // The view is found and then cast in two steps because it backs both a field and a click
    // method.
    view = Utils.findRequiredView(source, R.id.tv_submit_evalution, "field 'tvSubmitEvalution' and method 'submitEvaluation'");
    target.tvSubmitEvalution = Utils.castView(view, R.id.tv_submit_evalution, "field 'tvSubmitEvalution'", TextView.class);
    view2131298507 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitEvaluation();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.evalution_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_picture, "field 'ivUpLoadPicture' and method 'addPicture'");
    target.ivUpLoadPicture = Utils.castView(view, R.id.iv_upload_picture, "field 'ivUpLoadPicture'", ImageView.class);
    view2131297299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPicture();
      }
    });
    target.evalutionConstrait = Utils.findRequiredViewAsType(source, R.id.evalution_constrait, "field 'evalutionConstrait'", ConstraintLayout.class);
    target.tvEvalutionLimit = Utils.findRequiredViewAsType(source, R.id.tv_evalution_limit, "field 'tvEvalutionLimit'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.constraintLayoutFill = Utils.findRequiredViewAsType(source, R.id.constrainlayout_fill, "field 'constraintLayoutFill'", ConstraintLayout.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvPicTips = Utils.findRequiredViewAsType(source, R.id.tv_pic_tips, "field 'tvPicTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fill, "field 'llFill' and method 'fillComment'");
    target.llFill = Utils.castView(view, R.id.ll_fill, "field 'llFill'", LinearLayout.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fillComment();
      }
    });
    target.tvFillText = Utils.findRequiredViewAsType(source, R.id.tv_fill_text, "field 'tvFillText'", TextView.class);
    // The back button is bound only to a method, so no field of the activity is set.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "method 'back'");
    view2131296376 = view;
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
    MasterReadingAddEvalutionUI target = this.target;
    // The target is cleared before anything else, which makes a second unbind throw instead of
    // repeating work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTvTitle = null;
    target.commentPrb = null;
    target.tvScoreDescripe = null;
    target.evalutionEdt = null;
    target.evalutionTvNum = null;
    target.tvSubmitEvalution = null;
    target.recyclerView = null;
    target.ivUpLoadPicture = null;
    target.evalutionConstrait = null;
    target.tvEvalutionLimit = null;
    target.tvContent = null;
    target.constraintLayoutFill = null;
    target.tvPublishTime = null;
    target.tvPicTips = null;
    target.llFill = null;
    target.tvFillText = null;

    // Removing the listeners releases the references to the activity that they hold.
    view2131298507.setOnClickListener(null);
    view2131298507 = null;
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
