/*
 * Binds and unbinds CalendarTestActivity's calendarView field: the constructors look the view up
 * and assign it, and unbind clears both the field and the target reference.
 */
package com.ralrato.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CalendarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CalendarTestActivity_ViewBinding implements Unbinder {
  private CalendarTestActivity target;

  @UiThread
  public CalendarTestActivity_ViewBinding(CalendarTestActivity target) {
    // Searches from the activity's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarTestActivity_ViewBinding(CalendarTestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with that id exists or it is not a CalendarView;
    // the description string names the field in that error.
    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarTestActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widget = null;
  }
}
