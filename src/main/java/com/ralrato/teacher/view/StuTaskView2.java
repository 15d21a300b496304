/*
 * View callback that receives task info data; errors arrive through ErrorCallback's onError.
 */
package com.ralrato.teacher.view;

import com.ralrato.teacher.bean.StuTaskInfoBean;

public interface StuTaskView2 extends ErrorCallback {
    void showTaskInfo(StuTaskInfoBean.RetobjBean retobjBean);
}
