/*
 * Shows a read-only list of lesson topics that another screen stored in the application's global
 * parameter map under "previewTopicList". initView() reads that list once, gives it to a
 * CourseTopicPreviewAdapter and attaches the adapter to the RecyclerView. The back image only
 * finishes the activity. When the activity is really closing, onDestroy() replaces the shared
 * entry.
 */
package com.ralrato.teacher.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dangdang.reader.utils.Utils;
import com.ralrato.book.base.BaseBookEventActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.CourseTopicPreviewAdapter;
import com.ralrato.teacher.bean.reading.LessionTopicSetupBean;
import com.ralrato.teacherbase.app.BaseApplication;

import java.util.List;

public class MasterLessionCourseTopicPreviewUI extends BaseBookEventActivity {

    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;
    @BindView(R.id.base_view_line)
    View baseViewLine;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    /**
     * Holds the same list object taken from the global map.
     */
    List<LessionTopicSetupBean.RetobjBean.TopicsBean> previewTopics;

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    @Override
    protected void initView() {
        //设置标题
        baseTvTitle.setText("话题预览");
        //设置列表布局
        Utils.setRecyclerViewLayoutManager(this, 1, recyclerview);
        //获取预览话题数据
        previewTopics = (List<LessionTopicSetupBean.RetobjBean.TopicsBean>) BaseApplication.getGlobalParam("previewTopicList");
        CourseTopicPreviewAdapter adapter = new CourseTopicPreviewAdapter(previewTopics);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Overwrites the shared "previewTopicList" entry once the page closes, so the global map
        // stops holding the topic list. A page recreated after a rotation still reads it.
        if (isFinishing()) {
            // Writes a String over the entry, and any later read of this key must expect that
            // type.
            BaseApplication.putGlobalParam("previewTopicList", "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ui_lession_topic_preview;
    }


    @Override
    public String getPageName() {
        return "话题预览";
    }

}
