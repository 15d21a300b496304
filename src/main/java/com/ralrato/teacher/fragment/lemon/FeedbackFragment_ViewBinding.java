/*
 * Binds FeedbackFragment's edit box and title views into its fields. It wires the subtitle to
 * submit and the back icon to back. unbind clears the three fields and both listeners and may run
 * only once.
 */
package com.ralrato.teacher.fragment.lemon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View view2131296381;

  private View view2131296376;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'feedbackEdit'", EditText.class);
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    // The subtitle is both a field and a click target, so it is looked up once and then cast to
    // TextView. The cast fails with the quoted description if the view has another type.
    view = Utils.findRequiredView(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle' and method 'submit'");
    target.baseTvSubtitle = Utils.castView(view, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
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
    // A local copy lets the fragment's fields be cleared after this.target is already null; a
    // second call throws at the check.
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEdit = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;

    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
