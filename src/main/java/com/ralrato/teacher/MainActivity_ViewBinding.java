/*
 * Butter Knife binding for MainActivity: the constructor finds each required view under a root
 * view, casts it into the activity's fields and attaches click listeners that call the tab
 * handlers. Each tab has three clickable views, its icon, its label and its container, and all
 * three call the same handler. The clickable views are also kept in this object's own fields so
 * unbind can detach their listeners after the activity's fields are cleared. unbind may run only
 * once.
 */
package com.ralrato.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * References kept only so unbind can remove the click listeners set on these views.
   */
  private View homeImageHomeView;
  private View homeTextHomeView;
  private View homeImageBookcityView;
  private View homeTextBookcityView;
  private View homeImageReadView;
  private View homeTextReadView;
  private View homeImageClassView;
  private View homeTextClassView;
  private View homeImageLemonView;
  private View homeTextLemonView;
  private View homeLinearHomeView;
  private View homeLinearBookcityView;
  private View homeLinearReadView;
  private View homeLinearClassView;
  private View homeLinearLemonView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under the root; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.home_image_home, "field 'homeImageHome' and method 'home'");
    target.homeImageHome = Utils.castView(view, R.id.home_image_home, "field 'homeImageHome'", ImageView.class);
    homeImageHomeView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, then forwards the click to the home
    // tab handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_text_home, "field 'homeTextHome' and method 'home'");
    target.homeTextHome = Utils.castView(view, R.id.home_text_home, "field 'homeTextHome'", TextView.class);
    homeTextHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_image_bookcity, "field 'homeImageBookcity' and method 'bookcity'");
    target.homeImageBookcity = Utils.castView(view, R.id.home_image_bookcity, "field 'homeImageBookcity'", ImageView.class);
    homeImageBookcityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookcity();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_text_bookcity, "field 'homeTextBookcity' and method 'bookcity'");
    target.homeTextBookcity = Utils.castView(view, R.id.home_text_bookcity, "field 'homeTextBookcity'", TextView.class);
    homeTextBookcityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookcity();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_image_read, "field 'homeImageRead' and method 'read'");
    target.homeImageRead = Utils.castView(view, R.id.home_image_read, "field 'homeImageRead'", ImageView.class);
    homeImageReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_text_read, "field 'homeTextRead' and method 'read'");
    target.homeTextRead = Utils.castView(view, R.id.home_text_read, "field 'homeTextRead'", TextView.class);
    homeTextReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_image_class, "field 'homeImageClass' and method 'classroom'");
    target.homeImageClass = Utils.castView(view, R.id.home_image_class, "field 'homeImageClass'", ImageView.class);
    homeImageClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classroom();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_text_class, "field 'homeTextClass' and method 'classroom'");
    target.homeTextClass = Utils.castView(view, R.id.home_text_class, "field 'homeTextClass'", TextView.class);
    homeTextClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classroom();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_image_lemon, "field 'homeImageLemon' and method 'lemon'");
    target.homeImageLemon = Utils.castView(view, R.id.home_image_lemon, "field 'homeImageLemon'", ImageView.class);
    homeImageLemonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lemon();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_text_lemon, "field 'homeTextLemon' and method 'lemon'");
    target.homeTextLemon = Utils.castView(view, R.id.home_text_lemon, "field 'homeTextLemon'", TextView.class);
    homeTextLemonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lemon();
      }
    });
    // The status bar container is bound as a field only and gets no click listener.
    target.linearStatusbar = Utils.findRequiredViewAsType(source, R.id.home_linear_statusbar, "field 'linearStatusbar'", LinearLayout.class);
    // Tab containers are bound for clicks only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.home_linear_home, "method 'home'");
    homeLinearHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_linear_bookcity, "method 'bookcity'");
    homeLinearBookcityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookcity();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_linear_read, "method 'read'");
    homeLinearReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_linear_class, "method 'classroom'");
    homeLinearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classroom();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_linear_lemon, "method 'lemon'");
    homeLinearLemonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lemon();
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws IllegalStateException; then nulls the
   * activity's view fields and removes every click listener, so the views no longer call into the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeImageHome = null;
    target.homeTextHome = null;
    target.homeImageBookcity = null;
    target.homeTextBookcity = null;
    target.homeImageRead = null;
    target.homeTextRead = null;
    target.homeImageClass = null;
    target.homeTextClass = null;
    target.homeImageLemon = null;
    target.homeTextLemon = null;
    target.linearStatusbar = null;

    homeImageHomeView.setOnClickListener(null);
    homeImageHomeView = null;
    homeTextHomeView.setOnClickListener(null);
    homeTextHomeView = null;
    homeImageBookcityView.setOnClickListener(null);
    homeImageBookcityView = null;
    homeTextBookcityView.setOnClickListener(null);
    homeTextBookcityView = null;
    homeImageReadView.setOnClickListener(null);
    homeImageReadView = null;
    homeTextReadView.setOnClickListener(null);
    homeTextReadView = null;
    homeImageClassView.setOnClickListener(null);
    homeImageClassView = null;
    homeTextClassView.setOnClickListener(null);
    homeTextClassView = null;
    homeImageLemonView.setOnClickListener(null);
    homeImageLemonView = null;
    homeTextLemonView.setOnClickListener(null);
    homeTextLemonView = null;
    homeLinearHomeView.setOnClickListener(null);
    homeLinearHomeView = null;
    homeLinearBookcityView.setOnClickListener(null);
    homeLinearBookcityView = null;
    homeLinearReadView.setOnClickListener(null);
    homeLinearReadView = null;
    homeLinearClassView.setOnClickListener(null);
    homeLinearClassView = null;
    homeLinearLemonView.setOnClickListener(null);
    homeLinearLemonView = null;
  }
}
