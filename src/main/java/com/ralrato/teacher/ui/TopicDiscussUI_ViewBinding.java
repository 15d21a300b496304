/*
 * Binds TopicDiscussUI's views as a ButterKnife Unbinder. Each annotated field is looked up by id
 * in the given root view and cast to its declared type. The back button and the classmates row get
 * click listeners that call back() and classMates(). unbind() may run only once; it clears every
 * bound field and removes both listeners.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class TopicDiscussUI_ViewBinding implements Unbinder {
    private TopicDiscussUI target;

    private View ivBackView;
    private View rlTopicClassmatesView;

    @UiThread
    public TopicDiscussUI_ViewBinding(TopicDiscussUI target) {
        // Uses the activity window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicDiscussUI_ViewBinding(final TopicDiscussUI target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description names the field and
        // method for that failure.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced, so a rapid second tap does not run back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'tvTopicTitle'", TextView.class);
        target.topicTvClassmates = Utils.findRequiredViewAsType(source, R.id.topic_tv_classmates, "field 'topicTvClassmates'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_topic_classmates, "field 'rlTopicClassmates' and method 'classMates'");
        target.rlTopicClassmates = Utils.castView(view, R.id.rl_topic_classmates, "field 'rlTopicClassmates'", RelativeLayout.class);
        rlTopicClassmatesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.classMates();
            }
        });
        target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", BaseEmptyLayout.class);
        target.topicRecycler = Utils.findRequiredViewAsType(source, R.id.topic_recycler, "field 'topicRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicDiscussUI target = this.target;
        // A second unbind is rejected instead of clearing views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTopicTitle = null;
        target.topicTvClassmates = null;
        target.rlTopicClassmates = null;
        target.emptylayout = null;
        target.topicRecycler = null;

        // The listener views are kept in their own fields because the target's fields are already
        // nulled above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlTopicClassmatesView.setOnClickListener(null);
        rlTopicClassmatesView = null;
    }
}
