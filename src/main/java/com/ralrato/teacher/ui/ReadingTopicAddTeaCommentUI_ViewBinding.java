/*
 * Binds the views of a ReadingTopicAddTeaCommentUI screen to that activity's fields and sends
 * clicks on the back icon and the submit button to its back() and submit() methods. The
 * constructor has to run after the layout is in place, because every lookup uses ButterKnife's
 * required-view helpers, which throw when an id is absent from the source view. The two clickable
 * views are also kept in this object's own fields. That way unbind() can detach their listeners
 * after it has nulled the activity's fields.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

import io.techery.properratingbar.ProperRatingBar;

public class ReadingTopicAddTeaCommentUI_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(), which sets it to null so that a second unbind is
   * detected.
   */
  private ReadingTopicAddTeaCommentUI target;

  private View viewBaseIvBack;

  private View viewBtnSubmmit;

  @UiThread
  public ReadingTopicAddTeaCommentUI_ViewBinding(ReadingTopicAddTeaCommentUI target) {
    // Uses the window's decor view as the root, so each id is searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingTopicAddTeaCommentUI_ViewBinding(final ReadingTopicAddTeaCommentUI target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message raised when the view is missing
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    viewBaseIvBack = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap calls back() once.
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
    // The divider is kept as a plain View, so no cast or type check is made for it.
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.rlBaseUi = Utils.findRequiredViewAsType(source, R.id.rl_base_ui, "field 'rlBaseUi'", RelativeLayout.class);
    target.commentPrb = Utils.findRequiredViewAsType(source, R.id.comment_prb, "field 'commentPrb'", ProperRatingBar.class);
    target.tvScoreDescripe = Utils.findRequiredViewAsType(source, R.id.tv_score_descripe, "field 'tvScoreDescripe'", TextView.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.comment_edt, "field 'commentEdt'", EditText.class);
    target.commentTvNum = Utils.findRequiredViewAsType(source, R.id.comment_tv_num, "field 'commentTvNum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The submit button follows the same pattern as the back icon: a required lookup, a cast to
    // Button, a kept reference and a debounced click that calls submit().
    view = Utils.findRequiredView(source, R.id.btn_submmit, "field 'btnSubmmit' and method 'submit'");
    target.btnSubmmit = Utils.castView(view, R.id.btn_submmit, "field 'btnSubmmit'", Button.class);
    viewBtnSubmmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local first, because the field is cleared before the views are
    // released.
    ReadingTopicAddTeaCommentUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind() fails at the check above instead of
    // running twice.
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.rlBaseUi = null;
    target.commentPrb = null;
    target.tvScoreDescripe = null;
    target.commentEdt = null;
    target.commentTvNum = null;
    target.tvContent = null;
    target.tvName = null;
    target.btnSubmmit = null;

    // The listeners are removed through this object's own references, because the activity's
    // fields were nulled just above.
    viewBaseIvBack.setOnClickListener(null);
    viewBaseIvBack = null;
    viewBtnSubmmit.setOnClickListener(null);
    viewBtnSubmmit = null;
  }
}
