/*
 * Connects ReadingCheckQuestionDetailUI to its layout through ButterKnife. The constructor looks
 * up every annotated view by id, casts it to the field's type, assigns it, and routes clicks on
 * the back button to back(). unbind reverses this by clearing every field and the back listener,
 * and it may run only once per binding.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class ReadingCheckQuestionDetailUI_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null to mark the binding as cleared.
   */
  private ReadingCheckQuestionDetailUI target;

  /**
   * Kept separately so unbind can remove the click listener after the target's field has been
   * nulled.
   */
  private View baseIvBackView;

  @UiThread
  public ReadingCheckQuestionDetailUI_ViewBinding(ReadingCheckQuestionDetailUI target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingCheckQuestionDetailUI_ViewBinding(final ReadingCheckQuestionDetailUI target,
      View source) {
    this.target = target;

    View view;
    // A required view missing from the layout throws, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    baseIvBackView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.baseTvSubtitle = Utils.findRequiredViewAsType(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    // base_view_line is assigned as a plain View, so no cast is needed.
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.rlBaseUi = Utils.findRequiredViewAsType(source, R.id.rl_base_ui, "field 'rlBaseUi'", RelativeLayout.class);
    target.questioinTitle = Utils.findRequiredViewAsType(source, R.id.questioin_title, "field 'questioinTitle'", TextView.class);
    target.questionRlvAnswer = Utils.findRequiredViewAsType(source, R.id.question_rlv_answer, "field 'questionRlvAnswer'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", BaseEmptyLayout.class);
    target.rlvUnComplete = Utils.findRequiredViewAsType(source, R.id.rlv_uncomplete, "field 'rlvUnComplete'", RecyclerView.class);
    target.tvUncomplete = Utils.findRequiredViewAsType(source, R.id.tv_total_uncomplete_student, "field 'tvUncomplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingCheckQuestionDetailUI target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.rlBaseUi = null;
    target.questioinTitle = null;
    target.questionRlvAnswer = null;
    target.emptyLayout = null;
    target.rlvUnComplete = null;
    target.tvUncomplete = null;

    // Detaching the listener stops the view from holding the activity through it.
    baseIvBackView.setOnClickListener(null);
    baseIvBackView = null;
  }
}
