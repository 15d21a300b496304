/*
 * Binds ClassInFragment's views and click handlers from its inflated layout, in ButterKnife's
 * Unbinder form. The constructor looks up each required view, casts it into the fragment field and
 * attaches debounced listeners that call back() and exchangeBook(). unbind must be called once to
 * null those fields and detach the listeners.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class ClassInFragment_ViewBinding implements Unbinder {


    /**
     * The fragment being bound; it is null after unbind, which is how a second unbind is detected.
     */
    private ClassInFragment target;
    /**
     * Views that received click listeners are kept so that unbind can remove exactly those
     * listeners.
     */
    private View backView;
    private View exchangeView;


    @UiThread
    public ClassInFragment_ViewBinding(final ClassInFragment target, View source) {
        this.target = target;

        target.baseHeadTitle = Utils.findRequiredViewAsType(source, R.id.base_head_title, "field 'baseHeadTitle'", TextView.class);
        // findRequiredView fails with the quoted description if the layout lacks this id; the same
        // view serves as both the field and the back click target.
        backView = Utils.findRequiredView(source, R.id.base_head_image_back, "field 'baseHeadImageBack' and method 'back'");
        target.baseHeadImageBack = Utils.castView(backView, R.id.base_head_image_back, "field 'baseHeadImageBack'", ImageView.class);
        // Debounced, so a rapid second tap is dropped instead of calling back twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        exchangeView = Utils.findRequiredView(source, R.id.classin_text_exchange_book, "field 'classinTextExchangeBook' and method 'exchangeBook'");
        target.classinTextExchangeBook = Utils.castView(exchangeView, R.id.classin_text_exchange_book, "field 'classinTextExchangeBook'", TextView.class);
        exchangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchangeBook();
            }
        });
        target.classinEmptyLayout = Utils.findRequiredViewAsType(source, R.id.classin_emptyLayout, "field 'classinEmptyLayout'", BaseEmptyLayout.class);
        target.classinListview = Utils.findRequiredViewAsType(source, R.id.classin_listview, "field 'classinListview'", PinnedSectionListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassInFragment t = this.target;
        if (t == null) {
            // A second unbind throws rather than clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.baseHeadTitle = null;
        t.baseHeadImageBack = null;
        t.classinTextExchangeBook = null;
        t.classinEmptyLayout = null;
        t.classinListview = null;

        // Removing the listeners stops these views from holding references to the fragment.
        backView.setOnClickListener(null);
        backView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
    }
}
