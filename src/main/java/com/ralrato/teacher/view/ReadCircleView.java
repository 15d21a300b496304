/*
 * View callbacks for a reading-circle screen: messages, the circle feed, like and comment counts,
 * per-item like state, single comments, a book, and notice of deleted comments and posts. Errors
 * arrive only as plain text through showMessage.
 */
package com.ralrato.teacher.view;

import android.widget.TextView;

import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.bean.ReadCircleBean;

public interface ReadCircleView {
    void showMessage(String str);

    void showCircle(ReadCircleBean.ReadCicle readCicle);

    void showLikeCount(int i);

    void showCommentCount(int i);

    /**
     * Passes the TextView to update together with the state value, so the implementer can change
     * that view in place.
     */
    void showLikeState(int i, TextView textView);

    void showComment(int i, ReadCircleBean.ReadCicle.CicleItem.CircleComment circleComment);

    void showBook(ReadBookResBean.RetobjBean.RowsBean rowsBean);

    void onCommentDeleted(long commentId);

    /**
     * Called after a post was deleted, with its position in the list.
     */
    void onPostDeleted(int position);
}
