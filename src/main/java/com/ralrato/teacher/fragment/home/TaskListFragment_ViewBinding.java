/*
 * Connects TaskListFragment's ten clickable layout views to its four handlers: three views each
 * for read, aloud and notice, and one for back, each through a debouncing click listener. The
 * fragment declares no bound view fields, so the constructor only looks the views up and attaches
 * listeners, keeping each view in a field of its own. unbind later goes through the same ten
 * fields to detach those listeners, and it may run only once.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class TaskListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose handlers the listeners call; null after unbind.
   */
  private TaskListFragment target;

  /**
   * One field per clicked view, so unbind can remove exactly the listeners attached here.
   */
  private View readImageView;

  private View readLinearView;

  private View readRelativeView;

  private View aloudImageView;

  private View aloudLinearView;

  private View aloudRelativeView;

  private View noticeImageView;

  private View noticeLinearView;

  private View noticeRelativeView;

  private View backView;

  @UiThread
  public TaskListFragment_ViewBinding(final TaskListFragment target, View view) {
    this.target = target;
    // findRequiredView throws when the id is missing, so construction succeeds only if the layout
    // holds all ten ids; the message string names the handler.
    View view2 = Utils.findRequiredView(view, R.id.task_image_read_task, "method 'read'");
    readImageView = view2;
    // Each listener forwards to the fragment only after DebouncingOnClickListener has filtered out
    // rapid repeat taps.
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.read();
            }
          });
    // The row containers for the same task call read as well, so a tap anywhere on the entry has
    // the same effect.
    view2 = Utils.findRequiredView(view, R.id.task_linear_read_task, "method 'read'");
    readLinearView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.read();
            }
          });
    view2 = Utils.findRequiredView(view, R.id.task_relative_read_task, "method 'read'");
    readRelativeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.read();
            }
          });
    // The three aloud views follow the same pattern.
    view2 = Utils.findRequiredView(view, R.id.task_image_aloud_task, "method 'aloud'");
    aloudImageView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.aloud();
            }
          });
    view2 = Utils.findRequiredView(view, R.id.task_linear_aloud_task, "method 'aloud'");
    aloudLinearView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.aloud();
            }
          });
    view2 = Utils.findRequiredView(view, R.id.task_relative_aloud_task, "method 'aloud'");
    aloudRelativeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.aloud();
            }
          });
    // In TaskListFragment this handler opens the task screen with the orders tag.
    view2 = Utils.findRequiredView(view, R.id.task_image_notice, "method 'notice'");
    noticeImageView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.notice();
            }
          });
    view2 = Utils.findRequiredView(view, R.id.task_linear_notice, "method 'notice'");
    noticeLinearView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.notice();
            }
          });
    view2 = Utils.findRequiredView(view, R.id.task_relative_notice, "method 'notice'");
    noticeRelativeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.notice();
            }
          });
    // The back arrow is the only handler bound to a single view.
    view2 = Utils.findRequiredView(view, R.id.publish_image_back, "method 'back'");
    backView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.back();
            }
          });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Only listeners are removed; the fragment has no bound fields, so nothing on it needs
      // clearing.
      target = null;
      readImageView.setOnClickListener((View.OnClickListener)null);
      readImageView = null;
      readLinearView.setOnClickListener((View.OnClickListener)null);
      readLinearView = null;
      readRelativeView.setOnClickListener((View.OnClickListener)null);
      readRelativeView = null;
      aloudImageView.setOnClickListener((View.OnClickListener)null);
      aloudImageView = null;
      aloudLinearView.setOnClickListener((View.OnClickListener)null);
      aloudLinearView = null;
      aloudRelativeView.setOnClickListener((View.OnClickListener)null);
      aloudRelativeView = null;
      noticeImageView.setOnClickListener((View.OnClickListener)null);
      noticeImageView = null;
      noticeLinearView.setOnClickListener((View.OnClickListener)null);
      noticeLinearView = null;
      noticeRelativeView.setOnClickListener((View.OnClickListener)null);
      noticeRelativeView = null;
      backView.setOnClickListener((View.OnClickListener)null);
      backView = null;
    }
  }
}
