/*
 * Connects the views of MasterLessionVedioUI to its fields and click handlers, and later undoes
 * that. The one-argument constructor passes the activity window's decor view to the two-argument
 * one. That constructor finds each required view by id, casts it to the field's type and stores it
 * on the target. On four of those views it also installs a listener that calls a method of the
 * target. unbind may run once after construction: it nulls the target's view fields and detaches
 * the four listeners, and a second call throws IllegalStateException.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.LemonVideoView;

import com.fanneng.android.web.file.FileReaderView;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class MasterLessionVedioUI_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear its fields; it is set to null there, and that null is how a
   * repeated unbind is detected.
   */
  private MasterLessionVedioUI target;

  /**
   * This and the three other View fields below keep the clickable views so unbind can remove their
   * listeners after the target's own fields are cleared.
   */
  private View baseIvBackView;

  private View llDownloadPhoneView;

  private View llDownloadComputerView;

  private View tvDownInfoView;

  @UiThread
  public MasterLessionVedioUI_ViewBinding(MasterLessionVedioUI target) {
    // The decor view is the root of the whole window, so every id is searched across the
    // activity's full content; this only works once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterLessionVedioUI_ViewBinding(final MasterLessionVedioUI target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is absent or the view
    // has the wrong type, so a layout missing base_iv_back fails here rather than later.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    baseIvBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its reset, so
    // a quick double tap calls back() only once.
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
    // Kept as a plain View with no cast, so any widget type with this id is accepted.
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    view = Utils.findRequiredView(source, R.id.ll_download_phone, "field 'llDownloadPhone' and method 'downloadPhone'");
    target.llDownloadPhone = Utils.castView(view, R.id.ll_download_phone, "field 'llDownloadPhone'", LinearLayout.class);
    llDownloadPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downloadPhone();
      }
    });
    // A click on the computer download row calls copyUrl, not a download method.
    view = Utils.findRequiredView(source, R.id.ll_download_computer, "field 'llDownloadComputer' and method 'copyUrl'");
    target.llDownloadComputer = Utils.castView(view, R.id.ll_download_computer, "field 'llDownloadComputer'", LinearLayout.class);
    llDownloadComputerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_info, "field 'tvDownInfo' and method 'download'");
    target.tvDownInfo = Utils.castView(view, R.id.tv_down_info, "field 'tvDownInfo'", TextView.class);
    tvDownInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    // These last views use findRequiredViewAsType, which does lookup and cast in one call; none of
    // them gets a listener.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", LemonVideoView.class);
    target.mDocumentReaderView = Utils.findRequiredViewAsType(source, R.id.documentReaderView, "field 'mDocumentReaderView'", FileReaderView.class);
    target.llVedio = Utils.findRequiredViewAsType(source, R.id.ll_vedio, "field 'llVedio'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", BaseEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterLessionVedioUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so that any later call fails the check above.
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.llDownloadPhone = null;
    target.llDownloadComputer = null;
    target.tvDownInfo = null;
    target.videoPlayer = null;
    target.mDocumentReaderView = null;
    target.llVedio = null;
    target.llBottom = null;
    target.emptyLayout = null;

    // Removing the listeners drops the anonymous classes' references to the captured target, so
    // views that outlive the activity do not keep it reachable.
    baseIvBackView.setOnClickListener(null);
    baseIvBackView = null;
    llDownloadPhoneView.setOnClickListener(null);
    llDownloadPhoneView = null;
    llDownloadComputerView.setOnClickListener(null);
    llDownloadComputerView = null;
    tvDownInfoView.setOnClickListener(null);
    tvDownInfoView = null;
  }
}
