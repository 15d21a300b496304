/*
 * Connects the views of a student detail screen to fields of StuPHPagerActivity and routes clicks
 * on six views to its handler methods. The two-argument constructor looks up each view by resource
 * id inside a given root and casts it to the field's type. It keeps every clicked view in a
 * private field so that unbind can later detach its listener. unbind clears the target's view
 * fields and may run only once; a second call throws.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class StuPHPagerActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private StuPHPagerActivity target;

    /**
     * Each of these six fields keeps a view that received a click listener, only so that unbind
     * can remove that listener.
     */
    private View readBookDetailView;
    private View setupNameView;
    private View checkSCView;
    private View totalTaskView;
    private View backView;
    private View swithPsView;

    @UiThread
    public StuPHPagerActivity_ViewBinding(StuPHPagerActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StuPHPagerActivity_ViewBinding(final StuPHPagerActivity target, View source) {
        this.target = target;

        // Reused for every view that gets a listener, so the same instance can also be cast into a
        // field where one exists.
        View view;
        // The lookup fails if the id is absent or the view is not of the given class; the quoted
        // text only labels that error.
        target.baseHeadTitle = Utils.findRequiredViewAsType(source, R.id.base_head_title, "field 'baseHeadTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.class_stu_rlv_read_book_record, "field 'recyclerView'", RecyclerView.class);
        target.linearReadRecord = Utils.findRequiredViewAsType(source, R.id.class_stu_linear_read_book_record, "field 'linearReadRecord'", LinearLayout.class);
        target.classPhTextName = Utils.findRequiredViewAsType(source, R.id.class_ph_text_name, "field 'classPhTextName'", TextView.class);
        target.classPhTextClass = Utils.findRequiredViewAsType(source, R.id.class_ph_text_class, "field 'classPhTextClass'", TextView.class);
        target.classPhTextNickname = Utils.findRequiredViewAsType(source, R.id.class_ph_text_nickname, "field 'classPhTextNickname'", TextView.class);
        target.classPhTextLevel = Utils.findRequiredViewAsType(source, R.id.class_ph_text_level, "field 'classPhTextLevel'", TextView.class);
        // Found untyped first because this switch needs both a typed field and a click listener on
        // the same instance.
        view = Utils.findRequiredView(source, R.id.class_ph_swith_ps, "field 'classPhSwithPs' and method 'swithClick'");
        target.classPhSwithPs = Utils.castView(view, R.id.class_ph_swith_ps, "field 'classPhSwithPs'", Switch.class);
        swithPsView = view;
        // The debouncing listener ignores further clicks until it re-enables on the main thread,
        // so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured constructor parameter, not the field, so the handler
                // stays reachable for as long as this listener is attached.
                target.swithClick();
            }
        });
        target.classPhTextWeekReadTime = Utils.findRequiredViewAsType(source, R.id.class_ph_text_week_read_time, "field 'classPhTextWeekReadTime'", TextView.class);
        target.classPhTextReadTime = Utils.findRequiredViewAsType(source, R.id.class_ph_text_read_time, "field 'classPhTextReadTime'", TextView.class);
        target.classPhTextReadBookNum = Utils.findRequiredViewAsType(source, R.id.class_ph_text_read_book_num, "field 'classPhTextReadBookNum'", TextView.class);
        target.classPhTextHaveReadNum = Utils.findRequiredViewAsType(source, R.id.class_ph_text_have_read_num, "field 'classPhTextHaveReadNum'", TextView.class);
        target.imagePortrait = Utils.findRequiredViewAsType(source, R.id.class_ph_image_portrait, "field 'imagePortrait'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.class_stu_text_read_book_detail, "field 'textBookDetail' and method 'readBookDetail'");
        target.textBookDetail = Utils.castView(view, R.id.class_stu_text_read_book_detail, "field 'textBookDetail'", TextView.class);
        readBookDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.readBookDetail();
            }
        });
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.class_stu_fl, "field 'frameLayout'", FrameLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", BaseEmptyLayout.class);
        target.textFLNoData = Utils.findRequiredViewAsType(source, R.id.fl_tv_no_data, "field 'textFLNoData'", TextView.class);
        // Only a click handler is bound here; no field of the activity receives this view.
        view = Utils.findRequiredView(source, R.id.class_stu_detail_linear_setup_name, "method 'setupName'");
        setupNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setupName();
            }
        });
        view = Utils.findRequiredView(source, R.id.class_stu_detail_linear_check_social_circle, "method 'checkSC'");
        checkSCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkSC();
            }
        });
        view = Utils.findRequiredView(source, R.id.class_stu_detail_linear_total_task, "method 'totalTask'");
        totalTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.totalTask();
            }
        });
        // The back button sits in the same shared header as base_head_title.
        view = Utils.findRequiredView(source, R.id.base_head_image_back, "method 'back'");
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
        // Copied to a local and the field nulled first, so any later call sees null and throws
        // instead of clearing twice.
        StuPHPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be released along with the window rather than
        // being held by the activity fields.
        target.baseHeadTitle = null;
        target.recyclerView = null;
        target.linearReadRecord = null;
        target.classPhTextName = null;
        target.classPhTextClass = null;
        target.classPhTextNickname = null;
        target.classPhTextLevel = null;
        target.classPhSwithPs = null;
        target.classPhTextWeekReadTime = null;
        target.classPhTextReadTime = null;
        target.classPhTextReadBookNum = null;
        target.classPhTextHaveReadNum = null;
        target.imagePortrait = null;
        target.textBookDetail = null;
        target.frameLayout = null;
        target.emptyLayout = null;
        target.textFLNoData = null;

        // Each listener captured the target, so leaving it attached would keep the activity
        // reachable from the view tree; listeners are removed before the view references are
        // dropped.
        swithPsView.setOnClickListener(null);
        swithPsView = null;
        readBookDetailView.setOnClickListener(null);
        readBookDetailView = null;
        setupNameView.setOnClickListener(null);
        setupNameView = null;
        checkSCView.setOnClickListener(null);
        checkSCView = null;
        totalTaskView.setOnClickListener(null);
        totalTaskView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
