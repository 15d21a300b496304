/*
 * View callback that receives a list of paragraphs; errors arrive through ErrorCallback's onError.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.ParagraphBean;

import java.util.List;

public interface ParagraphView extends ErrorCallback{
    void showParagraphs(List<ParagraphBean.Paragraph> paragraphs);
}
