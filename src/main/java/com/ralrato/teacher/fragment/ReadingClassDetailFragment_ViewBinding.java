/*
 * Binds the views of a ReadingClassDetailFragment layout to that fragment's fields and connects a
 * click on the book cover to the fragment's enterBook method; unbind undoes all of it. The
 * constructor looks up each view by resource id in the source view. unbind then clears the same
 * fields and detaches the cover's click listener. The constructor must run before unbind, and
 * unbind works only once per instance.
 */
package com.ralrato.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReadingClassDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets this to null, and that null is how a
     * second unbind call is detected.
     */
    private ReadingClassDetailFragment target;

    /**
     * Holds the cover view apart from the fragment's field, so unbind can still detach the
     * listener after it has nulled target.ivDetailBookCover.
     */
    private View viewDetailBookCover;

    @UiThread
    public ReadingClassDetailFragment_ViewBinding(final ReadingClassDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is absent from source or the view is
        // not of the given class. The quoted text names the field in that failure message.
        target.itemGradeTextTitle = Utils.findRequiredViewAsType(source, R.id.item_grade_text_title, "field 'itemGradeTextTitle'", TextView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.tvDetailBookName = Utils.findRequiredViewAsType(source, R.id.tv_detail_book_name, "field 'tvDetailBookName'", TextView.class);
        target.tvDetailBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_detail_book_author, "field 'tvDetailBookAuthor'", TextView.class);
        target.tvDetailRecommentGrades = Utils.findRequiredViewAsType(source, R.id.tv_detail_recomment_grades, "field 'tvDetailRecommentGrades'", TextView.class);
        target.tvDetailEdition = Utils.findRequiredViewAsType(source, R.id.tv_detail_edition, "field 'tvDetailEdition'", TextView.class);
        target.llReadingBookDetail = Utils.findRequiredViewAsType(source, R.id.ll_reading_book_detail, "field 'llReadingBookDetail'", LinearLayout.class);
        target.viewDivide1 = Utils.findRequiredView(source, R.id.view_divide_1, "field 'viewDivide1'");
        target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
        target.ivTeacherPortrait = Utils.findRequiredViewAsType(source, R.id.iv_teacher_portrait, "field 'ivTeacherPortrait'", CircleImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.webTeacherIntroduce = Utils.findRequiredViewAsType(source, R.id.web_teacher_introduce, "field 'webTeacherIntroduce'", WebView.class);
        // Fetches the cover once as a plain View, so the same instance becomes the typed field,
        // the stored viewDetailBookCover and the click target.
        view = Utils.findRequiredView(source, R.id.iv_detail_book_cover, "field 'ivDetailBookCover' and method 'enterBook'");
        target.ivDetailBookCover = Utils.castView(view, R.id.iv_detail_book_cover, "field 'ivDetailBookCover'", ImageView.class);
        viewDetailBookCover = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not call
        // enterBook twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.enterBook();
            }
        });
        target.webIntroduce = Utils.findRequiredViewAsType(source, R.id.web_introduce, "field 'webIntroduce'", WebView.class);
        target.tvCAbility = Utils.findRequiredViewAsType(source, R.id.list_tv_c_ability, "field 'tvCAbility'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadingClassDetailFragment target = this.target;
        // A second unbind call fails here instead of silently nulling fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemGradeTextTitle = null;
        target.llHead = null;
        target.tvDetailBookName = null;
        target.tvDetailBookAuthor = null;
        target.tvDetailRecommentGrades = null;
        target.tvDetailEdition = null;
        target.llReadingBookDetail = null;
        target.viewDivide1 = null;
        target.llTeacher = null;
        target.ivTeacherPortrait = null;
        target.tvTeacherName = null;
        target.webTeacherIntroduce = null;
        target.ivDetailBookCover = null;
        target.webIntroduce = null;
        target.tvCAbility = null;

        // The listener's anonymous class holds target, so removing it stops the cover view from
        // keeping a path back to the fragment.
        viewDetailBookCover.setOnClickListener(null);
        viewDetailBookCover = null;
    }
}
