/*
 * View callback that adds display of one student's task info to BaseView.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.StuTaskInfoBean;

public interface StuTaskView extends BaseView{

    void  showStuTaskInfo(StuTaskInfoBean.RetobjBean reobj);

}
