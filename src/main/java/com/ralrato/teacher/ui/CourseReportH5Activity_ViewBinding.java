/*
 * Connects CourseReportH5Activity's view fields and back button to the views of a layout. The
 * single-argument constructor uses the activity's decor view as the source; each lookup throws if
 * its id is missing or the view has the wrong type, and the message names the field. unbind undoes
 * this once: it clears the fields and the back listener, and a second call throws
 * IllegalStateException.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class CourseReportH5Activity_ViewBinding implements Unbinder {
  private CourseReportH5Activity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View backView;

  @UiThread
  public CourseReportH5Activity_ViewBinding(CourseReportH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseReportH5Activity_ViewBinding(final CourseReportH5Activity target, View source) {
    this.target = target;

    View view;
    target.webviewpager = Utils.findRequiredViewAsType(source, R.id.webviewpager, "field 'webviewpager'", BridgeWebView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.h5_empty, "field 'emptyLayout'", BaseEmptyLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mainContent'", LinearLayout.class);
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_iv_back, "method 'back'");
    backView = view;
    // The debouncing listener drops quick repeated taps, so back() is not run twice in a row.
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
    CourseReportH5Activity target = this.target;
    // target is null after the first unbind, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewpager = null;
    target.emptyLayout = null;
    target.mainContent = null;
    target.baseTvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
