/*
 * View callbacks for comments on a student's post. It receives the comment list, a read book's
 * details, and a status after a comment is deleted.
 */
package com.ralrato.teacher.view.classStu;

import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.bean.ReadCircleBean;

import java.util.List;

/**
 * 学生动态的评论
 */
public interface ClassStuCommentView extends ClassStuView {
    void showComments(List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments);

    void showReadBookDetail(ReadBookResBean.RetobjBean.RowsBean book);

    /**
     * Called with 1 after ClassStuPresenter.updateStatus's deleteComment request succeeded.
     */
    void onCommentDeleted(int status);
}
