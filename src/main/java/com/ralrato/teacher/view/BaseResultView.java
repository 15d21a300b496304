/*
 * View callback that receives a BaseBean result with a string, besides BaseView's error report.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacherbase.bean.BaseBean;

public interface BaseResultView extends BaseView {
    void onResult(BaseBean baseBean, String str);
}
