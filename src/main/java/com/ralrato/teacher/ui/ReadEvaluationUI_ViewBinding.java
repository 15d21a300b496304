/*
 * Binds each annotated view field of ReadEvaluationUI to the view with the matching id and routes
 * clicks on four views to gradeList, sendMsg, totalRanking and back. Each click goes through a
 * DebouncingOnClickListener, so rapid repeated taps are not all delivered. The four clicked views
 * are kept as fields so that unbind can remove their listeners. unbind then nulls every bound
 * field of the activity and can only succeed once.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.warkiz.widget.IndicatorSeekBar;

public class ReadEvaluationUI_ViewBinding implements Unbinder {
  private ReadEvaluationUI target;

  private View gradeListView;

  private View sendMsgView;

  private View totalRankingView;

  private View backView;

  @UiThread
  public ReadEvaluationUI_ViewBinding(ReadEvaluationUI target) {
    // Uses the activity window's decor view as the root to search, so every id must be somewhere
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadEvaluationUI_ViewBinding(final ReadEvaluationUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change that drops one of these views fails here at bind time.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.evalua_percent_indicator, "field 'seekBar'", IndicatorSeekBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.webEmptyLayout = Utils.findRequiredViewAsType(source, R.id.wv_emptylayout, "field 'webEmptyLayout'", BaseEmptyLayout.class);
    target.evaluaEmptylayout = Utils.findRequiredViewAsType(source, R.id.evalua_emptylayout, "field 'evaluaEmptylayout'", EmptyLayout.class);
    // This view serves as both a field and a click target, so it is found once, cast into the
    // field and kept in gradeListView for unbind.
    view = Utils.findRequiredView(source, R.id.evalua_tv_class_grade, "field 'tvClassGrade' and method 'gradeList'");
    target.tvClassGrade = Utils.castView(view, R.id.evalua_tv_class_grade, "field 'tvClassGrade'", TextView.class);
    gradeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gradeList();
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.evalua_tv_end_time, "field 'tvStartTime'", TextView.class);
    target.tvAverageC = Utils.findRequiredViewAsType(source, R.id.evalua_tv_average_c, "field 'tvAverageC'", TextView.class);
    target.tvMiddleC = Utils.findRequiredViewAsType(source, R.id.evalua_tv_middle_c, "field 'tvMiddleC'", TextView.class);
    target.tvMostC = Utils.findRequiredViewAsType(source, R.id.evalua_tv_most_c, "field 'tvMostC'", TextView.class);
    target.tvBetterThan = Utils.findRequiredViewAsType(source, R.id.evalua_tv_betterthan, "field 'tvBetterThan'", TextView.class);
    target.tvEvaluationEvent = Utils.findRequiredViewAsType(source, R.id.evalua_tv_evaluation_event, "field 'tvEvaluationEvent'", TextView.class);
    target.tvUnFinishedNum = Utils.findRequiredViewAsType(source, R.id.evalua_tv_un_complete_num, "field 'tvUnFinishedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evalua_tv_send_msg, "field 'tvSendMsg' and method 'sendMsg'");
    target.tvSendMsg = Utils.castView(view, R.id.evalua_tv_send_msg, "field 'tvSendMsg'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });
    target.rlRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rlRelativeLayout'", RelativeLayout.class);
    // This view has a click handler but no field on the activity, so only the listener reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.evalua_tv_total, "method 'totalRanking'");
    totalRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.totalRanking();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_image_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadEvaluationUI target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.recyclerView = null;
    target.webView = null;
    target.webEmptyLayout = null;
    target.evaluaEmptylayout = null;
    target.tvClassGrade = null;
    target.tvStartTime = null;
    target.tvAverageC = null;
    target.tvMiddleC = null;
    target.tvMostC = null;
    target.tvBetterThan = null;
    target.tvEvaluationEvent = null;
    target.tvUnFinishedNum = null;
    target.tvSendMsg = null;
    target.rlRelativeLayout = null;

    // The listeners are removed so the views no longer hold listeners that reference the activity
    // after unbind.
    gradeListView.setOnClickListener(null);
    gradeListView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    totalRankingView.setOnClickListener(null);
    totalRankingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
