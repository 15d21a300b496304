/*
 * Binds the views of a MasterLessionTopicSetupUI screen to its fields and routes clicks on five of
 * them to its handler methods. The constructor looks up each view by id under a root view, casts
 * it to the field's type and stores it on the target. For clickable views it also keeps the raw
 * view here and attaches a DebouncingOnClickListener that calls the matching target method. unbind
 * reverses this: it nulls every bound field, detaches the listeners and can run only once per
 * binding.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.nukc.stateview.StateView;
import com.ralrato.teacher.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MasterLessionTopicSetupUI_ViewBinding implements Unbinder {
  private MasterLessionTopicSetupUI target;

  private View baseIvBackView;

  private View baseTvSubtitleView;

  private View tvPreviewView;

  private View tvAddTopicView;

  private View tvMoveView;

  @UiThread
  public MasterLessionTopicSetupUI_ViewBinding(MasterLessionTopicSetupUI target) {
    // Uses the window's decor view as the lookup root, so the activity must already have its
    // content view set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id or a view of the wrong class makes Utils throw, with the
   * quoted description naming the field and method in the message.
   */
  @UiThread
  public MasterLessionTopicSetupUI_ViewBinding(final MasterLessionTopicSetupUI target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    // The raw view is kept in this class, not only in the target field, so unbind can still reach
    // it to remove the listener after the target's fields have been nulled.
    baseIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures the final target parameter. It therefore holds a
        // reference to the activity until the listener is removed in unbind.
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle' and method 'saveTopicSetup'");
    target.baseTvSubtitle = Utils.castView(view, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    baseTvSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveTopicSetup();
      }
    });
    target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    // baseViewLine is bound as a plain View, so no cast or type check is applied.
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.edtAnswerNum = Utils.findRequiredViewAsType(source, R.id.edt_topic_answer_num, "field 'edtAnswerNum'", EditText.class);
    target.llGuidePpt = Utils.findRequiredViewAsType(source, R.id.ll_guide_ppt, "field 'llGuidePpt'", LinearLayout.class);
    // Only the view is bound here. The adapter, swipe menus and item handling for this list are
    // left to the target.
    target.mTopicRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_topic, "field 'mTopicRecyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'topicPreview'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.topicPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_topic, "field 'tvAddTopic' and method 'tvAddTopic'");
    target.tvAddTopic = Utils.castView(view, R.id.tv_add_topic, "field 'tvAddTopic'", TextView.class);
    tvAddTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvAddTopic();
      }
    });
    target.cbWordNumSetup = Utils.findRequiredViewAsType(source, R.id.cb_word_num_setup, "field 'cbWordNumSetup'", CheckBox.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.topic_tv_tops, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topic_tv_move, "field 'tvMove' and method 'topicMove'");
    target.tvMove = Utils.castView(view, R.id.topic_tv_move, "field 'tvMove'", TextView.class);
    tvMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.topicMove();
      }
    });
  }

  /**
   * Callers must not expect unbind to be repeatable. Clearing this.target is what marks the
   * binding as spent.
   */
  @Override
  @CallSuper
  public void unbind() {
    MasterLessionTopicSetupUI target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.edtAnswerNum = null;
    target.llGuidePpt = null;
    target.mTopicRecyclerView = null;
    target.tvPreview = null;
    target.tvAddTopic = null;
    target.cbWordNumSetup = null;
    target.stateView = null;
    target.tvTips = null;
    target.tvMove = null;

    // Detaching the listeners drops their captured target reference from the view tree, so the
    // views no longer keep the activity reachable through these click handlers.
    baseIvBackView.setOnClickListener(null);
    baseIvBackView = null;
    baseTvSubtitleView.setOnClickListener(null);
    baseTvSubtitleView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    tvAddTopicView.setOnClickListener(null);
    tvAddTopicView = null;
    tvMoveView.setOnClickListener(null);
    tvMoveView = null;
  }
}
