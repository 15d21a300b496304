/*
 * Shows a class ranking of reading-ability scores and opens a student's evaluation page when a
 * row's child view is tapped. The list is not loaded here. It is read from the application-wide
 * parameter "cValueRankingList", which another screen fills in before starting this one. back()
 * clears that parameter. Each tap builds a URL from the evaluation base URL, the row's user and
 * paper ids, and the inherited token, then opens it in H5Activity.
 */
package com.ralrato.teacher.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.bean.EvaluationContacts;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.EvaluaCValueAdapter;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.bean.ReadEvaluaBean;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.util.LogUtils2;

import java.util.List;

/**
 * 阅读评测班级能力排名
 */
public class CValueRankingUI extends BaseActivity {

    private final String TAG = CValueRankingUI.class.getSimpleName();

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Comes from the global parameter map, not from the intent.
     */
    private List<ReadEvaluaBean.RetobjBean.ClassRankingBean> rankingList;

    private String evaluationUrl;


    @Override
    public int getLayoutId() {
        return R.layout.ui_c_value_ranking;
    }

    @Override
    protected void init() {

        // Read once in init(); every row tap appends its query to this base.
        evaluationUrl = EvaluationContacts.getEvaluationBaseUrl();

        initList();
    }

    private void initList() {
        // An unchecked cast: the stored object is assumed to be a list of ClassRankingBean. If
        // nothing was stored, the adapter is built with null.
        rankingList = (List<ReadEvaluaBean.RetobjBean.ClassRankingBean>) BaseApplication.getGlobalParam("cValueRankingList");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        EvaluaCValueAdapter rankingListAdapter = new EvaluaCValueAdapter(R.layout.rlv_item_evalua_ranking, rankingList);
        recyclerView.setAdapter(rankingListAdapter);

        rankingListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is taken from the adapter's own data by position, so it reflects
                // the adapter's list at the time of the tap.
                ReadEvaluaBean.RetobjBean.ClassRankingBean student = (ReadEvaluaBean.RetobjBean.ClassRankingBean) adapter.getData().get(position);

                //打开学生的阅读能力评测页面
                int userId = student.getUserId();
                int paperId = student.getPaperId();
                // For user 12 and paper 5 this gives evaluationUrl + "&userId=12&paperId=5&token="
                // + token. The parameters are appended with "&", so the base URL is expected to
                // already carry a query.
                String classEvaluationUrl = evaluationUrl + "&userId=" + userId +
                        "&paperId=" +
                        paperId +
                        "&token=" + token;
                // The log line rebuilds the URL without the token.
                LogUtils2.d(TAG, "classEvaluationUrl = " + evaluationUrl + "&userId=" + userId + "&paperId=" + paperId);
                Bundle bundle = new Bundle();
                bundle.putString("title", "阅读能力评测");
                bundle.putString("url", classEvaluationUrl);
                // The bundle passes the page title and full URL to H5Activity, started under the
                // tag "other".
                AppActivityManager.getInstance().startActivityWithTagAndBundle(CValueRankingUI.this, "other", H5Activity.class, bundle);

            }
        });

    }


    @OnClick(R.id.publish_image_back)
    void back() {
        // The shared list is removed before finishing so the map does not keep it after this
        // screen.
        BaseApplication.putGlobalParam("cValueRankingList", null);
        finish();
    }


    @Override
    public String getPageName() {
        return "查看班级学生阅读评测能力排名";
    }


}
