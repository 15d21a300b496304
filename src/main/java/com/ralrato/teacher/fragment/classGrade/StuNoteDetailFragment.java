/*
 * Declares a fragment that meets the BaseFragment and CommentView contracts with empty bodies: it
 * returns 0 as its layout id, builds no views and loads no data.
 */
package com.ralrato.teacher.fragment.classGrade;

import android.view.View;

import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.ReadCircleBean;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.view.classStu.CommentView;

import java.util.List;

public class StuNoteDetailFragment extends BaseFragment implements CommentView {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {

    }

    /**
     * The comment, support, success and failure callbacks all return without acting on their
     * arguments.
     */
    @Override
    public void showComments(List<ReadCircleBean.ReadCicle.CicleItem.CircleComment> comments) {

    }

    @Override
    public void onSuccess(int code, String retmsg) {

    }

    @Override
    public void onFailure(int code, String retmsg) {

    }

    @Override
    public void showSupport(StuSupportBean.StuSupport stuSupport) {

    }
}
