package com.ralrato.teacher.view.classStu;

import com.ralrato.teacher.bean.StuSupportBean;

/**
 * 学生相关页面的回调，由 ClassStuPresenter 调用
 */
public interface ClassStuView {
    /**
     * @param code 1 授权修改成功，0 失败，2 删除成功，3 点赞成功，5 取消点赞，6 加载失败
     * @param msg  2、3、5 时以 "位置-" 开头
     */
    void showResult(int code, String msg);

    void onSupportLoaded(StuSupportBean.StuSupport stuSupport);

    /**
     * Gets the row position and the added comment's JSON (the reply's retobj) after
     * ClassStuPresenter.loadReadRecord's addComment request succeeded.
     */
    void onCommentAdded(int position, String json);
}
