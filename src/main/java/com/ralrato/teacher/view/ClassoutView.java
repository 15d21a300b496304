/*
 * View callbacks for a class-out screen: an error as plain text, the list of class-out books, or
 * the details of one out-book.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.ClassoutResBean;
import com.ralrato.teacher.bean.OutBookDetailBean;

import java.util.List;

public interface ClassoutView {
    void showError(String str);

    void showClassoutBooks(List<ClassoutResBean.Classout.ClassoutBook> list);

    void showOutBook(OutBookDetailBean.OutBook outBook);
}
