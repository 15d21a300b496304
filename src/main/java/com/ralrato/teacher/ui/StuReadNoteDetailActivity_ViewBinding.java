/*
 * Connects StuReadNoteDetailActivity's annotated fields and click methods to views found in a
 * source view, and undoes that in unbind. The one-argument constructor uses the activity window's
 * decor view as the source. The like icon and its count both call praise, the comment icon and its
 * count call comment, and the back view calls back. Each handler is wrapped in a
 * DebouncingOnClickListener. The views that get listeners are also kept in fields so unbind can
 * detach them.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class StuReadNoteDetailActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind. A second unbind then throws IllegalStateException.
     */
    private StuReadNoteDetailActivity target;

    private View imageLikeView;
    private View textLikeNumView;
    private View imageCommentView;
    private View textCommentNumView;
    private View backView;

    @UiThread
    public StuReadNoteDetailActivity_ViewBinding(StuReadNoteDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StuReadNoteDetailActivity_ViewBinding(final StuReadNoteDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // description string names the field in that failure.
        target.notePr = Utils.findRequiredViewAsType(source, R.id.lv_item_stu_note_detail_pr, "field 'notePr'", PullToRefreshLayout.class);
        target.noteLv = Utils.findRequiredViewAsType(source, R.id.lv_item_stu_note_detail_lv, "field 'noteLv'", ListView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.stu_note_detail_emptylayout, "field 'emptyLayout'", BaseEmptyLayout.class);
        // These views are both bound to a field and given a click handler, which is why the
        // description names the field and the method.
        view = Utils.findRequiredView(source, R.id.note_detail_image_like, "field 'imageLikeIcon' and method 'praise'");
        target.imageLikeIcon = Utils.castView(view, R.id.note_detail_image_like, "field 'imageLikeIcon'", ImageView.class);
        imageLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.praise();
            }
        });
        view = Utils.findRequiredView(source, R.id.note_detail_text_like_num, "field 'textLikeNum' and method 'praise'");
        target.textLikeNum = Utils.castView(view, R.id.note_detail_text_like_num, "field 'textLikeNum'", TextView.class);
        textLikeNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.praise();
            }
        });
        view = Utils.findRequiredView(source, R.id.note_detail_image_comment, "field 'imageCommentIcon' and method 'comment'");
        target.imageCommentIcon = Utils.castView(view, R.id.note_detail_image_comment, "field 'imageCommentIcon'", ImageView.class);
        imageCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comment();
            }
        });
        view = Utils.findRequiredView(source, R.id.note_detail_text_comment_num, "field 'textCommentNum' and method 'comment'");
        target.textCommentNum = Utils.castView(view, R.id.note_detail_text_comment_num, "field 'textCommentNum'", TextView.class);
        textCommentNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comment();
            }
        });
        // The back view has no field in the activity and only gets a click handler.
        view = Utils.findRequiredView(source, R.id.stu_note_detail_image_back, "method 'back'");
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
        StuReadNoteDetailActivity target = this.target;
        // The null check comes before clearing target, so the second call is the one that throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notePr = null;
        target.noteLv = null;
        target.emptyLayout = null;
        target.imageLikeIcon = null;
        target.textLikeNum = null;
        target.imageCommentIcon = null;
        target.textCommentNum = null;

        // Removing the listeners stops the views from calling back into the activity after unbind.
        imageLikeView.setOnClickListener(null);
        imageLikeView = null;
        textLikeNumView.setOnClickListener(null);
        textLikeNumView = null;
        imageCommentView.setOnClickListener(null);
        imageCommentView = null;
        textCommentNumView.setOnClickListener(null);
        textCommentNumView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
