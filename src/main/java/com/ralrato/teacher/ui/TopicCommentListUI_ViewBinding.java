/*
 * Wires TopicCommentListUI's annotated fields and click methods to views under a root view, and
 * clears them again on unbind. The constructor looks up each id through Butter Knife's Utils,
 * which fail when a required view is missing or has the wrong type, and stores the view in the
 * activity field. Clickable views get a DebouncingOnClickListener that calls back, topicLike or
 * topicComment. The comment image gets a listener but no field. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class TopicCommentListUI_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private TopicCommentListUI target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View backView;
    private View likeNumView;
    private View likeImageView;
    private View commentNumView;
    private View commentImageView;


    @UiThread
    public TopicCommentListUI_ViewBinding(TopicCommentListUI target) {
        // Binds against the window's decor view, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * @param target Target class for view binding.
     * @param source View on which to do the binding.
     */
    @UiThread
    public TopicCommentListUI_ViewBinding(TopicCommentListUI target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // Butter Knife's debouncing listener drops a click that follows too soon after the
        // previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'tvTopicTitle'", TextView.class);
        target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", BaseEmptyLayout.class);
        target.topicRecycler = Utils.findRequiredViewAsType(source, R.id.topic_recycler, "field 'topicRecycler'", RecyclerView.class);


        // The like count text and the like image below both call topicLike, so either one toggles
        // the like.
        view = Utils.findRequiredView(source, R.id.whole_text_like_num, "field 'tvLikeNum' and method 'topicLike'");
        target.tvLikeNum = Utils.castView(view, R.id.whole_text_like_num, "field 'tvLikeNum'", TextView.class);
        likeNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topicLike();
            }
        });
        view = Utils.findRequiredView(source, R.id.whole_image_like, "field 'ivLike' and method 'topicLike'");
        target.ivLike = Utils.castView(view, R.id.whole_image_like, "field 'ivLike'", ImageView.class);
        likeImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topicLike();
            }
        });
        view = Utils.findRequiredView(source, R.id.whole_text_comment_num, "field 'tvCommentNum' and method 'topicComment'");
        target.tvCommentNum = Utils.castView(view, R.id.whole_text_comment_num, "field 'tvCommentNum'", TextView.class);
        commentNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topicComment();
            }
        });
        // This view is looked up only for its click, since the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.whole_image_comment, "method 'topicComment'");
        commentImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topicComment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicCommentListUI target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind hit the exception above.
        this.target = null;

        target.ivBack = null;
        target.tvTopicTitle = null;
        target.emptylayout = null;
        target.topicRecycler = null;
        target.tvLikeNum = null;
        target.ivLike = null;
        target.tvCommentNum = null;

        // Removing each listener drops the view's reference back to the activity before the view
        // field is cleared.
        backView.setOnClickListener(null);
        backView = null;
        likeNumView.setOnClickListener(null);
        likeNumView = null;
        likeImageView.setOnClickListener(null);
        likeImageView = null;
        commentNumView.setOnClickListener(null);
        commentNumView = null;
        commentImageView.setOnClickListener(null);
        commentImageView = null;
    }
}
