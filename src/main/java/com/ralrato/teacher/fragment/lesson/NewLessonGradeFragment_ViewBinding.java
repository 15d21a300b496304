/*
 * Connects the fragment's layout views to its fields and sends taps on the apply and
 * learning-group controls to its handler methods. The constructor looks up each required view by
 * id in source and assigns it to the matching field on target. For the four clickable views it
 * also keeps its own reference so that unbind can later detach their listeners. unbind works once:
 * it clears every bound field on the fragment, removes the four click listeners and drops the
 * target, and a second call throws.
 */
package com.ralrato.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class NewLessonGradeFragment_ViewBinding implements Unbinder {
    private NewLessonGradeFragment target;

    /**
     * The four clickable views are held here as well as on the fragment because unbind nulls the
     * fragment fields first and still needs these references to clear their listeners.
     */
    private View viewCreateLearningGroupIcon;
    private View viewNewApplyIcon;
    private View viewCreateLearningGroupText;
    private View viewNewApplyText;

    @UiThread
    public NewLessonGradeFragment_ViewBinding(final NewLessonGradeFragment target, View source) {
        this.target = target;

        View view;
        target.baseIvBack = Utils.findRequiredViewAsType(source, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
        target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_1, "field 'cardView'", CardView.class);
        // Each action's icon and text share one handler, so a tap on either ivNewApplyIcon or
        // tvNewApplyText calls newApply. ButterKnife's debouncing listener filters rapid repeat
        // clicks.
        view = Utils.findRequiredView(source, R.id.iv_new_apply_icon, "field 'ivNewApplyIcon' and method 'newApply'");
        target.ivNewApplyIcon = Utils.castView(view, R.id.iv_new_apply_icon, "field 'ivNewApplyIcon'", ImageView.class);
        viewNewApplyIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.newApply();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_apply_text, "field 'tvNewApplyText' and method 'newApply'");
        target.tvNewApplyText = Utils.castView(view, R.id.tv_new_apply_text, "field 'tvNewApplyText'", TextView.class);
        viewNewApplyText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.newApply();
            }
        });
        // The learning-group action is paired the same way: both its icon and its text call
        // createLearningGroup.
        view = Utils.findRequiredView(source, R.id.iv_create_learning_group_icon, "field 'ivCreateLearningGroupIcon' and method 'createLearningGroup'");
        target.ivCreateLearningGroupIcon = Utils.castView(view, R.id.iv_create_learning_group_icon, "field 'ivCreateLearningGroupIcon'", ImageView.class);
        viewCreateLearningGroupIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createLearningGroup();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create_learning_group_text, "field 'tvCreateLearningGroupText' and method 'createLearningGroup'");
        target.tvCreateLearningGroupText = Utils.castView(view, R.id.tv_create_learning_group_text, "field 'tvCreateLearningGroupText'", TextView.class);
        viewCreateLearningGroupText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createLearningGroup();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.dataEmptyLayout = Utils.findRequiredViewAsType(source, R.id.data_empty_layout, "field 'dataEmptyLayout'", EmptyLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        // The field named getTvNewApplyText is bound to the tv_new_apply_num view, not to
        // tv_new_apply_text.
        target.getTvNewApplyText = Utils.findRequiredViewAsType(source, R.id.tv_new_apply_num, "field 'getTvNewApplyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before anything else, so a
        // second unbind hits the null check and throws IllegalStateException instead of clearing
        // twice.
        NewLessonGradeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseIvBack = null;
        target.baseTvTitle = null;
        target.cardView = null;
        target.ivNewApplyIcon = null;
        target.tvNewApplyText = null;
        target.ivCreateLearningGroupIcon = null;
        target.tvCreateLearningGroupText = null;
        target.recyclerView = null;
        target.dataEmptyLayout = null;
        target.emptyLayout = null;
        target.getTvNewApplyText = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // anonymous listeners that point back at the fragment.
        viewNewApplyIcon.setOnClickListener(null);
        viewNewApplyIcon = null;
        viewNewApplyText.setOnClickListener(null);
        viewNewApplyText = null;
        viewCreateLearningGroupIcon.setOnClickListener(null);
        viewCreateLearningGroupIcon = null;
        viewCreateLearningGroupText.setOnClickListener(null);
        viewCreateLearningGroupText = null;
    }
}
