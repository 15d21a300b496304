/*
 * Connects BookShelfDetailUI to its layout: each view is looked up by id, cast and stored in the
 * matching activity field, and the clickable ones get debounced click listeners that call the
 * activity's handler methods. The icon and the text view of each action both call the same
 * handler, so either one triggers it. The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners and then clear both the activity's fields and
 * these references. Binding should happen once per target, and unbind may run only once.
 */
package com.ralrato.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.R;

public class BookShelfDetailUI_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    private BookShelfDetailUI target;

    /**
     * These view references exist only so unbind can remove the listeners set in the constructor.
     */
    private View baseIvBackView;
    private View ivExchangeGroupNameView;
    private View tvExchangeGroupNameView;
    private View ivDeleteGroupView;
    private View tvDeleteGroupView;
    private View ivDeleteBookView;
    private View tvDeleteBookView;
    private View ivMoveBookView;
    private View tvMoveBookView;
    private View tvCancleView;

    @UiThread
    public BookShelfDetailUI_ViewBinding(BookShelfDetailUI target) {
        // Uses the window's decor view as the root to search, so the activity's content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookShelfDetailUI_ViewBinding(final BookShelfDetailUI target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception when the id is absent; the description string
        // names the field and method so that error message says what was expected.
        view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
        target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
        baseIvBackView = view;
        // DebouncingOnClickListener drops a click that arrives in quick succession after another,
        // so a fast double tap calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // The title view has no click handler, so a typed lookup is enough and no extra reference
        // is kept for unbind.
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'editBook'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        tvCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exchange_group_name, "field 'ivExchangeGroupName' and method 'exchangeGroupName'");
        target.ivExchangeGroupName = Utils.castView(view, R.id.iv_exchange_group_name, "field 'ivExchangeGroupName'", ImageView.class);
        ivExchangeGroupNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exchangeGroupName();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange_group_name, "field 'tvExchangeGroupName' and method 'exchangeGroupName'");
        target.tvExchangeGroupName = Utils.castView(view, R.id.tv_exchange_group_name, "field 'tvExchangeGroupName'", TextView.class);
        tvExchangeGroupNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exchangeGroupName();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_group, "field 'ivDeleteGroup' and method 'deleteGroup'");
        target.ivDeleteGroup = Utils.castView(view, R.id.iv_delete_group, "field 'ivDeleteGroup'", ImageView.class);
        ivDeleteGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteGroup();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_group, "field 'tvDeleteGroup' and method 'deleteGroup'");
        target.tvDeleteGroup = Utils.castView(view, R.id.tv_delete_group, "field 'tvDeleteGroup'", TextView.class);
        tvDeleteGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteGroup();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_book, "field 'ivDeleteBook' and method 'deleteBook'");
        target.ivDeleteBook = Utils.castView(view, R.id.iv_delete_book, "field 'ivDeleteBook'", ImageView.class);
        ivDeleteBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_book, "field 'tvDeleteBook' and method 'deleteBook'");
        target.tvDeleteBook = Utils.castView(view, R.id.tv_delete_book, "field 'tvDeleteBook'", TextView.class);
        tvDeleteBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_move_book, "field 'ivMoveBook' and method 'moveBook'");
        target.ivMoveBook = Utils.castView(view, R.id.iv_move_book, "field 'ivMoveBook'", ImageView.class);
        ivMoveBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_move_book, "field 'tvMoveBook' and method 'moveBook'");
        target.tvMoveBook = Utils.castView(view, R.id.tv_move_book, "field 'tvMoveBook'", TextView.class);
        tvMoveBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveBook();
            }
        });
        // Like the title, the grid and the bottom bar have no click handlers and are only stored
        // in the activity.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.book_recycler, "field 'recyclerView'", RecyclerView.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_bottom, "field 'constraintLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookShelfDetailUI target = this.target;
        // A second call fails here instead of running into nulls further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so any later call is caught by the check above.
        this.target = null;

        // After this the activity's view fields are null, so activity code must not touch them
        // once unbind has run.
        target.baseIvBack = null;
        target.tvGroupName = null;
        target.tvCancle = null;
        target.ivExchangeGroupName = null;
        target.tvExchangeGroupName = null;
        target.ivDeleteGroup = null;
        target.tvDeleteGroup = null;
        target.ivDeleteBook = null;
        target.tvDeleteBook = null;
        target.ivMoveBook = null;
        target.tvMoveBook = null;
        target.recyclerView = null;
        target.constraintLayout = null;

        // Each listener refers back to the activity, so it is detached before the stored view
        // reference is dropped.
        baseIvBackView.setOnClickListener(null);
        baseIvBackView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
        ivExchangeGroupNameView.setOnClickListener(null);
        ivExchangeGroupNameView = null;
        tvExchangeGroupNameView.setOnClickListener(null);
        tvExchangeGroupNameView = null;
        ivDeleteGroupView.setOnClickListener(null);
        ivDeleteGroupView = null;
        tvDeleteGroupView.setOnClickListener(null);
        tvDeleteGroupView = null;
        ivDeleteBookView.setOnClickListener(null);
        ivDeleteBookView = null;
        tvDeleteBookView.setOnClickListener(null);
        tvDeleteBookView = null;
        ivMoveBookView.setOnClickListener(null);
        ivMoveBookView = null;
        tvMoveBookView.setOnClickListener(null);
        tvMoveBookView = null;
    }
}
