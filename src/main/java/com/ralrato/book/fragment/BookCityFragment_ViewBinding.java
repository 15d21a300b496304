/*
 * Binds BookCityFragment's view fields and click handlers to the views under a given root. The
 * constructor looks up each required view, stores it in the fragment's field, and sets debouncing
 * click listeners that call featured, lemon, classmates and totalbook. It keeps the clicked views
 * so that unbind can remove their listeners and clear the fragment's fields. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.ralrato.book.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.R;
import com.ralrato.book.view.BaseEmptyLayout;

public class BookCityFragment_ViewBinding implements Unbinder {
    /**
     * Set from the constructor until unbind; null means the bindings are already cleared.
     */
    private BookCityFragment target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View featuredView;
    private View lemonView;
    private View classmatesView;
    private View totalBookView;

    @UiThread
    public BookCityFragment_ViewBinding(final BookCityFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type makes the lookup fail, and the quoted string
        // names the field in the error.
        target.baseEmptyLayout = Utils.findRequiredViewAsType(source, R.id.home_emptylayout, "field 'baseEmptyLayout'", BaseEmptyLayout.class);
        target.recyclerViewDan = Utils.findRequiredViewAsType(source, R.id.home_dan_rlv, "field 'recyclerViewDan'", RecyclerView.class);
        target.recyclerViewRec = Utils.findRequiredViewAsType(source, R.id.book_home_reycler_recommend, "field 'recyclerViewRec'", RecyclerView.class);
        target.linearMate = Utils.findRequiredViewAsType(source, R.id.book_home_linear_mate, "field 'linearMate'", LinearLayout.class);
        target.imageHuanYiHuan = Utils.findRequiredViewAsType(source, R.id.tv_huan_yi_huan, "field 'imageHuanYiHuan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.home_ll_featured, "method 'featured'");
        featuredView = view;
        // Debouncing drops a second click that comes before the first has been handled, so a
        // double tap on classmates does not advance pageNum twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.featured();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_ll_lemon, "method 'lemon'");
        lemonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lemon();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_ll_classmates, "method 'classmates'");
        classmatesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.classmates();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_total_book, "method 'totalbook'");
        totalBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.totalbook();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local and nulls the field first, so a repeated call finds null
        // and throws.
        BookCityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after they are gone.
        target.baseEmptyLayout = null;
        target.recyclerViewDan = null;
        target.recyclerViewRec = null;
        target.linearMate = null;
        target.imageHuanYiHuan = null;

        // Removing each listener stops these views from calling back into the fragment after
        // unbind.
        featuredView.setOnClickListener(null);
        featuredView = null;
        lemonView.setOnClickListener(null);
        lemonView = null;
        classmatesView.setOnClickListener(null);
        classmatesView = null;
        totalBookView.setOnClickListener(null);
        totalBookView = null;
    }
}
