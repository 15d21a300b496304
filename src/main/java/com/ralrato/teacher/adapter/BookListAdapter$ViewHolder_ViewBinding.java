/*
 * Binds each view field of a BookListAdapter row holder to the matching view inside an inflated
 * row, and clears those fields again on unbind. The constructor looks up every view by id in the
 * source view and casts it to the field's type. unbind nulls the same fields, and a second call on
 * the same instance throws.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class BookListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null so that a repeated unbind
   * can be detected.
   */
  private BookListAdapter.ViewHolder target;

  @UiThread
  public BookListAdapter$ViewHolder_ViewBinding(BookListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source view or the view has a
    // different type. A layout change that drops or retypes any of these ids therefore fails here,
    // when the row is created, instead of later.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_image_icon, "field 'imageIcon'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_book_name, "field 'textName'", TextView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_book_author, "field 'textAuthor'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_desc, "field 'textDesc'", TextView.class);
    target.textGrade = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_grade, "field 'textGrade'", TextView.class);
    target.textLanguage = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_language, "field 'textLanguage'", TextView.class);
    target.textVoice = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_voice, "field 'textVoice'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind call fails the
    // check above.
    this.target = null;

    target.imageIcon = null;
    target.textName = null;
    target.textAuthor = null;
    target.textDesc = null;
    target.textGrade = null;
    target.textLanguage = null;
    target.textVoice = null;
    target.tvQuestion = null;
  }
}
