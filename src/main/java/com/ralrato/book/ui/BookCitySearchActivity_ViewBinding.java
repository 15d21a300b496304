/*
 * Connects BookCitySearchActivity to its layout: each view is looked up by ID, cast to its field's
 * type and stored in the activity. Four clickable views forward to search, clearEdit, cancle and
 * clearHistory through debouncing listeners. The binding keeps those four views so that unbind can
 * detach their listeners after nulling the activity's fields. Construction must happen after the
 * layout is set, and unbind may be called only once.
 */
package com.ralrato.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.R;
import com.ralrato.book.view.BaseEmptyLayout;

public class BookCitySearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private BookCitySearchActivity target;

    /**
     * Held only so that unbind can remove their click listeners.
     */
    private View searchView;
    private View clearEditView;
    private View cancelView;
    private View clearHistoryView;

    @UiThread
    public BookCitySearchActivity_ViewBinding(BookCitySearchActivity target) {
        // Uses the window's decor view as the root, so every ID is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookCitySearchActivity_ViewBinding(final BookCitySearchActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the view is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.search_bookcity_iv_search, "field 'searchIvSearch' and method 'search'");
        target.searchIvSearch = Utils.castView(view, R.id.search_bookcity_iv_search, "field 'searchIvSearch'", ImageView.class);
        searchView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks before they reach the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_iv_delete, "field 'searchIvDelete' and method 'clearEdit'");
        target.searchIvDelete = Utils.castView(view, R.id.search_iv_delete, "field 'searchIvDelete'", ImageView.class);
        clearEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_tv_cancle, "field 'searchTvCancle' and method 'cancle'");
        target.searchTvCancle = Utils.castView(view, R.id.search_tv_cancle, "field 'searchTvCancle'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancle();
            }
        });
        target.searchLlPopularSearch = Utils.findRequiredViewAsType(source, R.id.search_ll_popular_search, "field 'searchLlPopularSearch'", LinearLayout.class);
        target.searchLlPopular = Utils.findRequiredViewAsType(source, R.id.search_ll_popular, "field 'searchLlPopular'", LinearLayout.class);
        target.searchLlHistoryContent = Utils.findRequiredViewAsType(source, R.id.search_ll_history_content, "field 'searchLlHistoryContent'", LinearLayout.class);
        target.searchLlHistory = Utils.findRequiredViewAsType(source, R.id.search_ll_history, "field 'searchLlHistory'", LinearLayout.class);
        target.searchEmptylayout = Utils.findRequiredViewAsType(source, R.id.search_emptylayout, "field 'searchEmptylayout'", BaseEmptyLayout.class);
        target.searchRlv = Utils.findRequiredViewAsType(source, R.id.search_rlv, "field 'searchRlv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.linearBook = Utils.findRequiredViewAsType(source, R.id.search_ll_book, "field 'linearBook'", LinearLayout.class);
        // This view is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'clearHistory'");
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearHistory();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCitySearchActivity target = this.target;
        // The target is read and cleared before any other work, so a repeated call fails here
        // instead of touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchIvSearch = null;
        target.searchEt = null;
        target.searchIvDelete = null;
        target.searchTvCancle = null;
        target.searchLlPopularSearch = null;
        target.searchLlPopular = null;
        target.searchLlHistoryContent = null;
        target.searchLlHistory = null;
        target.searchEmptylayout = null;
        target.searchRlv = null;
        target.refreshLayout = null;
        target.linearBook = null;

        // Listeners are removed so the views no longer refer back to the activity through these
        // handlers.
        searchView.setOnClickListener(null);
        searchView = null;
        clearEditView.setOnClickListener(null);
        clearEditView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}
