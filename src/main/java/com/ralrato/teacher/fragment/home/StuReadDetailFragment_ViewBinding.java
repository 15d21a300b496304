/*
 * Binds the views of the student reading detail layout into a StuReadDetailFragment and wires six
 * clickable views to its back, leftDate, rightDate, day, week and month methods. The constructor
 * looks up each id in the source view, casts it to the field's type and stores it on the fragment.
 * Click targets also get a debouncing listener and are kept in this object's own fields. unbind
 * reverses this once: it nulls every fragment field, then detaches and drops each kept listener
 * view.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ralrato.teacher.R;
import com.ralrato.teacher.view.EmptyLayout;

public class StuReadDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private StuReadDetailFragment target;

  /**
   * Click-target views kept only so unbind can remove their listeners. Each is the same object
   * assigned to the matching fragment field.
   */
  private View imageBackView;

  private View readDayView;

  private View readWeekView;

  private View textLeftView;

  private View textRightView;

  private View readMonthView;

  @UiThread
  public StuReadDetailFragment_ViewBinding(final StuReadDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from the
    // description string. A layout missing any of these ids therefore stops binding at that point,
    // and later fields stay unset.
    view = Utils.findRequiredView(source, R.id.read_task_detail_image_back, "field 'readTaskDetailImageBack' and method 'back'");
    // castView checks the found view against ImageView. The same view object then also serves as
    // the click target below.
    target.readTaskDetailImageBack = Utils.castView(view, R.id.read_task_detail_image_back, "field 'readTaskDetailImageBack'", ImageView.class);
    imageBackView = view;
    // Taps are forwarded to target.back() through the debouncing base class, which filters rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.readTaskDetailTextExchageBook = Utils.findRequiredViewAsType(source, R.id.read_task_detail_text_exchage_book, "field 'readTaskDetailTextExchageBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_task_detail_text_left, "field 'readTaskDetailTextLeft' and method 'leftDate'");
    // The left and right date controls are bound as ImageView even though their names say text.
    // The layout must therefore declare ImageView-compatible views under these ids, or castView
    // throws.
    target.readTaskDetailTextLeft = Utils.castView(view, R.id.read_task_detail_text_left, "field 'readTaskDetailTextLeft'", ImageView.class);
    textLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftDate();
      }
    });
    target.readTaskDetailTextDate = Utils.findRequiredViewAsType(source, R.id.read_task_detail_text_date, "field 'readTaskDetailTextDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_task_detail_text_right, "field 'readTaskDetailTextRight' and method 'rightDate'");
    target.readTaskDetailTextRight = Utils.castView(view, R.id.read_task_detail_text_right, "field 'readTaskDetailTextRight'", ImageView.class);
    textRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightDate();
      }
    });
    target.detailEmptylayout = Utils.findRequiredViewAsType(source, R.id.detail_emptylayout, "field 'detailEmptylayout'", EmptyLayout.class);
    // Day, week and month each get their own LineChart. All three are bound here, and none is
    // chosen at binding time.
    target.readTaskDetailLinechartDay = Utils.findRequiredViewAsType(source, R.id.read_task_detail_linechart_day, "field 'readTaskDetailLinechartDay'", LineChart.class);
    target.readTaskDetailLinechartWeek = Utils.findRequiredViewAsType(source, R.id.read_task_detail_linechart_week, "field 'readTaskDetailLinechartWeek'", LineChart.class);
    target.readTaskDetailLinechartMonth = Utils.findRequiredViewAsType(source, R.id.read_task_detail_linechart_month, "field 'readTaskDetailLinechartMonth'", LineChart.class);
    // The day, week and month tabs follow the same pattern as the back button: a TextView field
    // plus a debounced click forwarding to day(), week() or month().
    view = Utils.findRequiredView(source, R.id.read_task_detail_text_read_day, "field 'readTaskDetailTextReadDay' and method 'day'");
    target.readTaskDetailTextReadDay = Utils.castView(view, R.id.read_task_detail_text_read_day, "field 'readTaskDetailTextReadDay'", TextView.class);
    readDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.day();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_task_detail_text_read_week, "field 'readTaskDetailTextReadWeek' and method 'week'");
    target.readTaskDetailTextReadWeek = Utils.castView(view, R.id.read_task_detail_text_read_week, "field 'readTaskDetailTextReadWeek'", TextView.class);
    readWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.week();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_task_detail_text_read_month, "field 'readTaskDetailTextReadMonth' and method 'month'");
    target.readTaskDetailTextReadMonth = Utils.castView(view, R.id.read_task_detail_text_read_month, "field 'readTaskDetailTextReadMonth'", TextView.class);
    readMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.month();
      }
    });
    // The list view is the last lookup. It has no click binding, so only its field is set.
    target.readTaskDetailListView = Utils.findRequiredViewAsType(source, R.id.read_task_detail_listView, "field 'readTaskDetailListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling this.target first means a repeated call hits the null
    // check and throws IllegalStateException.
    StuReadDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment stops holding references to
    // these views.
    target.readTaskDetailImageBack = null;
    target.readTaskDetailTextExchageBook = null;
    target.readTaskDetailTextLeft = null;
    target.readTaskDetailTextDate = null;
    target.readTaskDetailTextRight = null;
    target.detailEmptylayout = null;
    target.readTaskDetailLinechartDay = null;
    target.readTaskDetailLinechartWeek = null;
    target.readTaskDetailLinechartMonth = null;
    target.readTaskDetailTextReadDay = null;
    target.readTaskDetailTextReadWeek = null;
    target.readTaskDetailTextReadMonth = null;
    target.readTaskDetailListView = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the fragment.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    textLeftView.setOnClickListener(null);
    textLeftView = null;
    textRightView.setOnClickListener(null);
    textRightView = null;
    readDayView.setOnClickListener(null);
    readDayView = null;
    readWeekView.setOnClickListener(null);
    readWeekView = null;
    readMonthView.setOnClickListener(null);
    readMonthView = null;
  }
}
