/*
 * Connects CategoryActivity's annotated fields to the views in its layout and sends taps on the
 * back icon to back. The constructor finds and casts each required view, keeping the back view so
 * unbind can remove its listener. unbind clears everything and throws if called a second time.
 */
package com.ralrato.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.R;
import com.ralrato.book.view.BaseEmptyLayout;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  private View viewBack;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // Uses the decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    target.baseEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'baseEmptyLayout'", BaseEmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.cat_iv_back, "field 'catIvBack' and method 'back'");
    target.catIvBack = Utils.castView(view, R.id.cat_iv_back, "field 'catIvBack'", ImageView.class);
    viewBack = view;
    // Debounced, so a rapid double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.catTvTitle = Utils.findRequiredViewAsType(source, R.id.cat_tv_title, "field 'catTvTitle'", TextView.class);
    target.catRlv = Utils.findRequiredViewAsType(source, R.id.cat_rlv, "field 'catRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseEmptyLayout = null;
    target.catIvBack = null;
    target.catTvTitle = null;
    target.catRlv = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
