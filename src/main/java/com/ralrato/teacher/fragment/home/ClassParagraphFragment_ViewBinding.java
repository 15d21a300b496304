/*
 * Binds ClassParagraphFragment's six views and three click handlers from its layout, in
 * ButterKnife's Unbinder form. The constructor finds each required view, stores it in the matching
 * fragment field and attaches debounced listeners that call back(), confirm() and total(). unbind
 * may run only once; it nulls the fields and removes those listeners.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class ClassParagraphFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the binding was already cleared.
     */
    private ClassParagraphFragment target;
    /**
     * The three clickable views are held only so that unbind can detach their listeners.
     */
    private View backView;
    private View confirmView;
    private View totalView;

    @UiThread
    public ClassParagraphFragment_ViewBinding(final ClassParagraphFragment target, View source) {
        this.target = target;

        backView = Utils.findRequiredView(source, R.id.paragraph_image_back, "field 'baseHeadImageBack' and method 'back'");
        target.baseHeadImageBack = Utils.castView(backView, R.id.paragraph_image_back, "field 'baseHeadImageBack'", ImageView.class);
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Looked up by the id classin_emptyLayout, the same id name that ClassInFragment binds.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.classin_emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.paragraphListview = Utils.findRequiredViewAsType(source, R.id.paragraph_listview, "field 'paragraphListview'", ListView.class);
        confirmView = Utils.findRequiredView(source, R.id.paragraph_btn_confirm, "field 'paragraphBtnConfirm' and method 'confirm'");
        target.paragraphBtnConfirm = Utils.castView(confirmView, R.id.paragraph_btn_confirm, "field 'paragraphBtnConfirm'", Button.class);
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        // This text view is both the select-all label that total() rewrites and the click target
        // that triggers it.
        totalView = Utils.findRequiredView(source, R.id.paragraph_text_choose_total, "field 'textTotalEdit' and method 'total'");
        target.textTotalEdit = Utils.castView(totalView, R.id.paragraph_text_choose_total, "field 'textTotalEdit'", TextView.class);
        // Debounced like the others, so a double tap does not select all paragraphs and then
        // immediately clear them.
        totalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.total();
            }
        });
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.paragraph_text_title, "field 'textTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassParagraphFragment t = this.target;
        // Calling unbind a second time throws instead of silently succeeding.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.baseHeadImageBack = null;
        t.emptyLayout = null;
        t.paragraphListview = null;
        t.paragraphBtnConfirm = null;
        t.textTotalEdit = null;
        t.textTitle = null;

        // Removing the listeners drops the click handlers' references to the fragment.
        backView.setOnClickListener(null);
        backView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        totalView.setOnClickListener(null);
        totalView = null;
    }
}
