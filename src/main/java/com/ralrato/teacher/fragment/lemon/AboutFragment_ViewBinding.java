/*
 * Connects AboutFragment's views to its fields and click methods for one inflated layout, then
 * detaches them again. The constructor looks up each id in source and stores the two link
 * TextViews and the version TextView in the fragment. It gives four views click listeners that
 * call protocol, edition, privacy and back. unbind may run once; it clears the fragment's fields
 * and all four listeners.
 */
package com.ralrato.teacher.fragment.lemon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AboutFragment target;

  /**
   * Each view2131... field keeps one clickable view so unbind can remove its listener. The privacy
   * and back views have no field in the fragment, so these fields are the only references to them
   * here.
   */
  private View view2131296305;

  private View view2131296304;

  private View view2131297699;

  private View view2131296858;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing from source, so a layout without this
    // view breaks at bind time rather than on first click.
    view = Utils.findRequiredView(source, R.id.about_text_protocol, "field 'aboutTextProtocol' and method 'protocol'");
    target.aboutTextProtocol = Utils.castView(view, R.id.about_text_protocol, "field 'aboutTextProtocol'", TextView.class);
    view2131296305 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach protocol.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_text_edition, "field 'aboutTextEdition' and method 'edition'");
    target.aboutTextEdition = Utils.castView(view, R.id.about_text_edition, "field 'aboutTextEdition'", TextView.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edition();
      }
    });
    target.textVersionCode = Utils.findRequiredViewAsType(source, R.id.about_text_versionCode, "field 'textVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_text_edition, "method 'privacy'");
    view2131297699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_image_back, "method 'back'");
    view2131296858 = view;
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
    // Copied into a local because this.target is nulled before the fragment's fields are cleared;
    // a second call finds null and throws.
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutTextProtocol = null;
    target.aboutTextEdition = null;
    target.textVersionCode = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // fragment.
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131297699.setOnClickListener(null);
    view2131297699 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
  }
}
