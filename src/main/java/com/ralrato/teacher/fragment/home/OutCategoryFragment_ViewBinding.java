/*
 * Binds an OutCategoryFragment to its inflated layout. The constructor finds the title text, back
 * image, grid and empty layout by id and stores them in the fragment's fields. It also gives the
 * back image a debounced click listener that calls back(). unbind() clears the target, the four
 * fields and the back listener, and throws IllegalStateException if called a second time.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class OutCategoryFragment_ViewBinding implements Unbinder {
  private OutCategoryFragment target;

  /**
   * Kept only so unbind() can detach the listener set on it.
   */
  private View backView;

  @UiThread
  public OutCategoryFragment_ViewBinding(final OutCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.baseHeadTitle = Utils.findRequiredViewAsType(source, R.id.base_head_title, "field 'baseHeadTitle'", TextView.class);
    // The back image is looked up as a plain View because it both fills a field and takes a
    // listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.base_head_image_back, "field 'baseHeadImageBack' and method 'back'");
    target.baseHeadImageBack = Utils.castView(view, R.id.base_head_image_back, "field 'baseHeadImageBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.categoryGridview = Utils.findRequiredViewAsType(source, R.id.category_gridview, "field 'categoryGridview'", GridView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseHeadTitle = null;
    target.baseHeadImageBack = null;
    target.categoryGridview = null;
    target.emptyLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
