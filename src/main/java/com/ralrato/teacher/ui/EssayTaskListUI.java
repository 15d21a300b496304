/*
 * Shows three lists built from fixed string arrays in initView: a horizontal list of writing
 * types, a vertical list of grades and a vertical essay list. The essay list uses the grade labels
 * as its data, and the back icon closes the screen.
 */
package com.ralrato.teacher.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.base.BaseBookEventActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.EssayAdapter;
import com.ralrato.teacher.adapter.EssayTitleAdapter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EssayTaskListUI extends BaseBookEventActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.essay_title_rlv)
    RecyclerView essayTitleRlv;

    @BindView(R.id.essay_grade_rlv)
    RecyclerView essayGradeRlv;

    @BindView(R.id.essay_rlv)
    RecyclerView essayRlv;

    @Override
    public int getLayoutId() {
        return R.layout.ui_essay_task_list;
    }

    @Override
    protected void initView() {
        // writingTypes and gradeLevels are field initializers, so they are already filled when
        // initView builds the lists from them.
        setupTitleList();
        setupGradeList();
        setupEssayList();
    }

    //习作题类型
    private String[] writingTypes = {"全部", "写人", "写景", "状物", "叙事", "童话", "其他"};
    //年级
    private String[] gradeLevels = {"全部", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};

    private void setupTitleList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        essayTitleRlv.setLayoutManager(manager);
        // Arrays.asList wraps the array as a fixed-size list backed by it, so the adapter's data
        // cannot grow or shrink.
        List<String> mData = Arrays.asList(writingTypes);
        EssayTitleAdapter adapter = new EssayTitleAdapter(R.layout.rlv_item_essay_title, mData);
        essayTitleRlv.setAdapter(adapter);
    }

    private void setupGradeList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        essayGradeRlv.setLayoutManager(manager);
        List<String> mData = Arrays.asList(gradeLevels);
        EssayTitleAdapter adapter = new EssayTitleAdapter(R.layout.rlv_item_essay_title, mData);
        essayGradeRlv.setAdapter(adapter);
    }

    private void setupEssayList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        essayRlv.setLayoutManager(manager);
        // Uses the grade labels as data, which gives 10 essay rows including the first entry.
        List<String> mData = Arrays.asList(gradeLevels);
        EssayAdapter adapter = new EssayAdapter(R.layout.rlv_item_essay, mData);
        essayRlv.setAdapter(adapter);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEssayInfoEvent(){

    }
    /**
     * Bound to the back icon by ButterKnife; it only finishes the activity.
     */
    @OnClick(R.id.iv_back) void back(){
        finish();
    }
}
