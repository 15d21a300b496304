/*
 * Binds the fragment's views and click handlers by id and releases them again. The constructor
 * finds each view, failing with an exception that names the field or method if it is missing,
 * fills four view fields, and attaches debouncing click listeners that call the fragment's handler
 * methods. unbind clears those fields and detaches every listener, and may run only once.
 */
package com.ralrato.book.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.R;

public class BookShelfHomeFragment_ViewBinding implements Unbinder {
    private BookShelfHomeFragment target;

    /**
     * These keep the views that got listeners, so unbind can detach them.
     */
    private View menuView;
    private View searchView;
    private View bookCityView;
    private View bookShelfView;
    private View editBookView;

    @UiThread
    public BookShelfHomeFragment_ViewBinding(final BookShelfHomeFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the mIvPop field and the showPop listener; the string only goes
        // into the error message.
        view = Utils.findRequiredView(source, R.id.home_iv_menu, "field 'mIvPop' and method 'showPop'");
        // castView throws if the view found is not an ImageView.
        target.mIvPop = Utils.castView(view, R.id.home_iv_menu, "field 'mIvPop'", ImageView.class);
        menuView = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so a rapid
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPop();
            }
        });
        target.homeViewCity = Utils.findRequiredView(source, R.id.home_view_city, "field 'homeViewCity'");
        target.homeViewShelf = Utils.findRequiredView(source, R.id.home_view_shelf, "field 'homeViewShelf'");
        target.linearExtended = Utils.findRequiredViewAsType(source, R.id.ll_extended, "field 'linearExtended'", LinearLayout.class);
        // The search icon only needs a listener, so no fragment field is set.
        view = Utils.findRequiredView(source, R.id.home_iv_search, "method 'search'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_ll_bookcity, "method 'bookcity'");
        bookCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bookcity();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_ll_bookshelf, "method 'bookShelf'");
        bookShelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bookShelf();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_book, "method 'bookEdit'");
        editBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bookEdit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookShelfHomeFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // editButton, cityTab and shelfTab are not bound here; the fragment sets and clears those
        // itself.
        target.mIvPop = null;
        target.homeViewCity = null;
        target.homeViewShelf = null;
        target.linearExtended = null;

        menuView.setOnClickListener(null);
        menuView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        bookCityView.setOnClickListener(null);
        bookCityView = null;
        bookShelfView.setOnClickListener(null);
        bookShelfView = null;
        editBookView.setOnClickListener(null);
        editBookView = null;
    }
}
