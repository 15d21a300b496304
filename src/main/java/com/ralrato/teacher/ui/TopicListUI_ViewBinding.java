/*
 * Binds TopicListUI's views as a ButterKnife Unbinder. The fields are looked up by id in the given
 * root and cast to their declared types. Only the back button gets a listener, which calls back().
 * The classmates row is bound as a plain field with no click handler, unlike in TopicDiscussUI's
 * binding. unbind() may run only once; it nulls every field and detaches the back listener.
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

public class TopicListUI_ViewBinding implements Unbinder {
    private TopicListUI target;

    private View ivBackView;

    @UiThread
    public TopicListUI_ViewBinding(TopicListUI target) {
        // Searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicListUI_ViewBinding(final TopicListUI target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced, so a rapid second tap does not call back() again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'tvTopicTitle'", TextView.class);
        target.topicTvClassmates = Utils.findRequiredViewAsType(source, R.id.topic_tv_classmates, "field 'topicTvClassmates'", TextView.class);
        // Looked up and cast in one step, so a missing id or a wrong view type fails at bind time.
        target.rlTopicClassmates = Utils.findRequiredViewAsType(source, R.id.rl_topic_classmates, "field 'rlTopicClassmates'", RelativeLayout.class);
        target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", BaseEmptyLayout.class);
        target.topicRecycler = Utils.findRequiredViewAsType(source, R.id.topic_recycler, "field 'topicRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicListUI target = this.target;
        // Refuses a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTopicTitle = null;
        target.topicTvClassmates = null;
        target.rlTopicClassmates = null;
        target.emptylayout = null;
        target.topicRecycler = null;

        // ivBackView is kept so the listener can still be removed after the field is cleared.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
