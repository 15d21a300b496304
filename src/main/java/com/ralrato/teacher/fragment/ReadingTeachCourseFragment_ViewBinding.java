/*
 * Binds the views of a ReadingTeachCourseFragment layout into the fragment's fields and sends
 * clicks on thirteen of them to fragment methods. The constructor finds each view by id in the
 * source view and casts it to the field's type. For each clickable view it keeps the view in a
 * private field and attaches a debouncing listener that calls the matching fragment method. Four
 * views (the state view, two expandable layouts and the scroll view) are bound without listeners.
 * unbind undoes all of this and may run only once, since a second call throws.
 */
package com.ralrato.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.nukc.stateview.StateView;
import com.ralrato.teacher.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ReadingTeachCourseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which then treats null as the sign that
   * bindings are already cleared.
   */
  private ReadingTeachCourseFragment target;

  /**
   * These thirteen View fields keep each clickable view so unbind can still reach it to remove its
   * listener after the fragment's own fields have been nulled.
   */
  private View viewGuideVedio;

  private View viewEvaluationQuestion;

  private View viewGuidePpt;

  private View viewTopicDiscuss;

  private View viewFinishVedio;

  private View viewEvaluationReport;

  private View viewReadActive;

  private View viewFinishIcon;

  private View viewFinishTeachPlan;

  private View viewFinishPpt;

  private View viewGuideIcon;

  private View viewGuideTeachPlan;

  private View viewClassGuide;

  /**
   * Expects to run on the UI thread, and source must contain every id below. A missing or wrongly
   * typed view makes the Utils lookup throw, and the quoted description names the field and method
   * in that error.
   */
  @UiThread
  public ReadingTeachCourseFragment_ViewBinding(final ReadingTeachCourseFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view, because the same view object becomes the fragment field, the
    // kept private field and the listener owner.
    View view;
    target.courseStateview = Utils.findRequiredViewAsType(source, R.id.course_stateview, "field 'courseStateview'", StateView.class);
    // The view is fetched untyped first, then castView checks it is a LinearLayout before the
    // fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_guide_vedio, "field 'llGuideVedio' and method 'guideVedio'");
    target.llGuideVedio = Utils.castView(view, R.id.ll_guide_vedio, "field 'llGuideVedio'", LinearLayout.class);
    viewGuideVedio = view;
    // Butterknife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a fast double tap calls guideVedio once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guideVedio();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation_question, "field 'llEvaluationQuestion' and method 'evaluationQuestion'");
    target.llEvaluationQuestion = Utils.castView(view, R.id.ll_evaluation_question, "field 'llEvaluationQuestion'", LinearLayout.class);
    viewEvaluationQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.evaluationQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_ppt, "field 'llGuidePpt' and method 'guidePpt'");
    target.llGuidePpt = Utils.castView(view, R.id.ll_guide_ppt, "field 'llGuidePpt'", LinearLayout.class);
    viewGuidePpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guidePpt();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic_discuss, "field 'llTopicDiscuss' and method 'topicDisscuss'");
    target.llTopicDiscuss = Utils.castView(view, R.id.ll_topic_discuss, "field 'llTopicDiscuss'", LinearLayout.class);
    viewTopicDiscuss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicDisscuss();
      }
    });
    // The fragment's handler method carries the same name as the field, llFinishVedio, and the two
    // are distinct members.
    view = Utils.findRequiredView(source, R.id.ll_finish_vedio, "field 'llFinishVedio' and method 'llFinishVedio'");
    target.llFinishVedio = Utils.castView(view, R.id.ll_finish_vedio, "field 'llFinishVedio'", LinearLayout.class);
    viewFinishVedio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llFinishVedio();
      }
    });
    // Bound without a listener, so no private View field is kept for it and unbind only nulls the
    // fragment field.
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_evaluation_report, "field 'llEvaluationReport' and method 'courseReport'");
    target.llEvaluationReport = Utils.castView(view, R.id.ll_evaluation_report, "field 'llEvaluationReport'", LinearLayout.class);
    viewEvaluationReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.courseReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_active, "field 'llReadActive' and method 'llReadActive'");
    target.llReadActive = Utils.castView(view, R.id.ll_read_active, "field 'llReadActive'", LinearLayout.class);
    viewReadActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llReadActive();
      }
    });
    // The finish icon has its own handler, finishVedio, separate from the llFinishVedio row
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_finish_icon, "field 'ivFinishIcon' and method 'finishVedio'");
    target.ivFinishIcon = Utils.castView(view, R.id.iv_finish_icon, "field 'ivFinishIcon'", ImageView.class);
    viewFinishIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishVedio();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish_teach_plan, "field 'llFinishTeachPlan' and method 'endPlan'");
    target.llFinishTeachPlan = Utils.castView(view, R.id.ll_finish_teach_plan, "field 'llFinishTeachPlan'", LinearLayout.class);
    viewFinishTeachPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish_ppt, "field 'llFinishPpt' and method 'endPPT'");
    target.llFinishPpt = Utils.castView(view, R.id.ll_finish_ppt, "field 'llFinishPpt'", LinearLayout.class);
    viewFinishPpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endPPT();
      }
    });
    // Unlike the rows, this clickable view is cast to TextView, so the layout must use a TextView
    // for tv_class_guide.
    view = Utils.findRequiredView(source, R.id.tv_class_guide, "field 'tvClassGuide' and method 'classGuide'");
    target.tvClassGuide = Utils.castView(view, R.id.tv_class_guide, "field 'tvClassGuide'", TextView.class);
    viewClassGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.classGuide();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The guide icon routes to guideList, not to any of the guide row handlers above.
    view = Utils.findRequiredView(source, R.id.iv_guide_icon, "field 'ivGuideIcon' and method 'guideList'");
    target.ivGuideIcon = Utils.castView(view, R.id.iv_guide_icon, "field 'ivGuideIcon'", ImageView.class);
    viewGuideIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guideList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_teach_plan, "field 'llGuideTeachPlan' and method 'guideTeachPlan'");
    target.llGuideTeachPlan = Utils.castView(view, R.id.ll_guide_teach_plan, "field 'llGuideTeachPlan'", LinearLayout.class);
    viewGuideTeachPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guideTeachPlan();
      }
    });
    // The second expandable layout is bound the same way as the first, with no click handling.
    target.expandableGuideLayout = Utils.findRequiredViewAsType(source, R.id.expandable_guide_layout, "field 'expandableGuideLayout'", ExpandableLayout.class);
  }

  /**
   * Subclasses that override this must call through to it, as required by CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReadingTeachCourseFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call hits the check above.
    this.target = null;

    // Nulling all seventeen fragment view fields releases the fragment's references to the view
    // tree while the fragment itself may live on.
    target.courseStateview = null;
    target.llGuideVedio = null;
    target.llEvaluationQuestion = null;
    target.llGuidePpt = null;
    target.llTopicDiscuss = null;
    target.llFinishVedio = null;
    target.expandableLayout = null;
    target.llEvaluationReport = null;
    target.llReadActive = null;
    target.ivFinishIcon = null;
    target.llFinishTeachPlan = null;
    target.llFinishPpt = null;
    target.tvClassGuide = null;
    target.scrollView = null;
    target.ivGuideIcon = null;
    target.llGuideTeachPlan = null;
    target.expandableGuideLayout = null;

    // Each anonymous listener captures target, so removing the listeners breaks the
    // view-to-fragment reference as well.
    viewGuideVedio.setOnClickListener(null);
    viewGuideVedio = null;
    viewEvaluationQuestion.setOnClickListener(null);
    viewEvaluationQuestion = null;
    viewGuidePpt.setOnClickListener(null);
    viewGuidePpt = null;
    viewTopicDiscuss.setOnClickListener(null);
    viewTopicDiscuss = null;
    viewFinishVedio.setOnClickListener(null);
    viewFinishVedio = null;
    viewEvaluationReport.setOnClickListener(null);
    viewEvaluationReport = null;
    viewReadActive.setOnClickListener(null);
    viewReadActive = null;
    viewFinishIcon.setOnClickListener(null);
    viewFinishIcon = null;
    viewFinishTeachPlan.setOnClickListener(null);
    viewFinishTeachPlan = null;
    viewFinishPpt.setOnClickListener(null);
    viewFinishPpt = null;
    viewClassGuide.setOnClickListener(null);
    viewClassGuide = null;
    viewGuideIcon.setOnClickListener(null);
    viewGuideIcon = null;
    viewGuideTeachPlan.setOnClickListener(null);
    viewGuideTeachPlan = null;
  }
}
