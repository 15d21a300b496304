/*
 * Connects the layout of OutBookDetailFragment to its fields and click handlers, and undoes this
 * on unbind. The constructor looks up each required view in source, casts it to the field's type
 * and stores it on target. For each clickable view it also keeps the view and attaches a
 * debouncing listener that calls back into the fragment: three views go to audition, one to back
 * and one to add. unbind may run only once; it clears target and all fifteen bound fields, then
 * detaches and drops the five listeners.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class OutBookDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind; a null value marks the bindings as
     * cleared.
     */
    private OutBookDetailFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View backView;
    private View textAuditionView;
    private View imageAuditionView;
    private View linearAuditionView;
    private View textAddView;

    @UiThread
    public OutBookDetailFragment_ViewBinding(OutBookDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.outbook_detail_image_back, "field 'baseHeadImageBack' and method 'back'");
        target.baseHeadImageBack = Utils.castView(view, R.id.outbook_detail_image_back, "field 'baseHeadImageBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.itemPlanDetailImageIcon = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_image_icon, "field 'itemPlanDetailImageIcon'", ImageView.class);
        target.itemPlanDetailTextBookName = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_book_name, "field 'itemPlanDetailTextBookName'", TextView.class);
        target.itemPlanDetailTextBookAuthor = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_book_author, "field 'itemPlanDetailTextBookAuthor'", TextView.class);
        target.itemPlanDetailTextDesc = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_desc, "field 'itemPlanDetailTextDesc'", TextView.class);
        target.itemPlanDetailTextGrade = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_grade, "field 'itemPlanDetailTextGrade'", TextView.class);
        target.itemPlanDetailTextClass = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_class, "field 'itemPlanDetailTextClass'", TextView.class);
        target.itemPlanDetailTextGenre = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_genre, "field 'itemPlanDetailTextGenre'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.outbook_detail_emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.outlookTextStart = Utils.findRequiredViewAsType(source, R.id.outlook_text_start, "field 'outlookTextStart'", TextView.class);
        target.outlookTextEnd = Utils.findRequiredViewAsType(source, R.id.outlook_text_end, "field 'outlookTextEnd'", TextView.class);
        // The audition text, the audition image and the audition row all call target.audition, so
        // a click on any of them drives playback the same way.
        view = Utils.findRequiredView(source, R.id.outlook_text_audition, "field 'textAudition' and method 'audition'");
        target.textAudition = Utils.castView(view, R.id.outlook_text_audition, "field 'textAudition'", TextView.class);
        textAuditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.audition();
            }
        });
        view = Utils.findRequiredView(source, R.id.outlook_image_audition, "field 'imageAudition' and method 'audition'");
        target.imageAudition = Utils.castView(view, R.id.outlook_image_audition, "field 'imageAudition'", ImageView.class);
        imageAuditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.audition();
            }
        });
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.outlook_linear_seekbar, "field 'linearLayout'", LinearLayout.class);
        target.webEmptyLayout = Utils.findRequiredViewAsType(source, R.id.web_emptylayout, "field 'webEmptyLayout'", BaseEmptyLayout.class);
        // This row has a click handler but no field, so only its view is kept.
        view = Utils.findRequiredView(source, R.id.outlook_linear_audition, "method 'audition'");
        linearAuditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.audition();
            }
        });
        // Bound only for its click; add opens the confirm screen and resets the audio.
        view = Utils.findRequiredView(source, R.id.outlook_text_add, "method 'add'");
        textAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OutBookDetailFragment target = this.target;
        // A second unbind call fails here instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so this object keeps no reference to the fragment afterwards.
        this.target = null;

        // After these fields are set to null, fragment callbacks that run later, such as the
        // WebView page finish, must check them for null.
        target.baseHeadImageBack = null;
        target.itemPlanDetailImageIcon = null;
        target.itemPlanDetailTextBookName = null;
        target.itemPlanDetailTextBookAuthor = null;
        target.itemPlanDetailTextDesc = null;
        target.itemPlanDetailTextGrade = null;
        target.itemPlanDetailTextClass = null;
        target.itemPlanDetailTextGenre = null;
        target.emptyLayout = null;
        target.outlookTextStart = null;
        target.outlookTextEnd = null;
        target.textAudition = null;
        target.imageAudition = null;
        target.linearLayout = null;
        target.webEmptyLayout = null;

        // Removing the listeners stops these views from calling into a fragment whose bindings are
        // gone.
        backView.setOnClickListener(null);
        backView = null;
        textAuditionView.setOnClickListener(null);
        textAuditionView = null;
        imageAuditionView.setOnClickListener(null);
        imageAuditionView = null;
        linearAuditionView.setOnClickListener(null);
        linearAuditionView = null;
        textAddView.setOnClickListener(null);
        textAddView = null;
    }
}
