/*
 * Binds multiple-choice questions: each row shows its 1-based number, its title, a nested vertical
 * list of options parsed from the item's JSON array string, and the answer letter. Options are
 * collected into one list field reused across rows, then copied into a new QuestionOptionAdapter
 * on each bind.
 */
package com.ralrato.teacher.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.QuestionBean;
import com.ralrato.teacherbase.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<QuestionBean.RetobjBean,BaseViewHolder> {
    Activity activity;//用于适配View
    List<String> options = new ArrayList<>();
    public QuestionAdapter(@Nullable List<QuestionBean.RetobjBean> data) {
        super(R.layout.rlv_item_question, data);
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean.RetobjBean item) {
        bindQuestion(helper,item);
    }

    protected void bindQuestion(BaseViewHolder helper, QuestionBean.RetobjBean item) {
        RelativeLayout baseRl = helper.getView(R.id.base_rl);
        // getAdapterPosition is zero-based, so the first row shows 1.
        helper.setText(R.id.tv_index,""+(helper.getAdapterPosition()+1));
        helper.setText(R.id.question_tv_title,item.getTitle());
        // The options string must parse to a JSON array of strings; the cast below fails on any
        // other element type.
        JSONArray op = JSON.parseArray(item.getOptions());
        if (options == null){
            options = new ArrayList<>();
        }
        options.clear();
        for (int i=0; i<op.size(); i++){
            String o = (String)op.get(i);
            options.add(o);
        }

        RecyclerView rlv = helper.getView(R.id.question_answer_rlv);
        // A fresh layout manager and adapter are set on every bind because the nested RecyclerView
        // may have been recycled from another question.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getAppContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(linearLayoutManager);
        // each row gets its own copy, the shared list is cleared for the next row
        QuestionOptionAdapter mAdapter = new QuestionOptionAdapter(new ArrayList<>(options));
        rlv.setAdapter(mAdapter);
        // The answer is a zero-based index turned into a letter by adding 65: 0 becomes A and 2
        // becomes C. A non-numeric answer makes parseInt throw.
        int ans = Integer.parseInt(item.getAnswer());
        helper.setText(R.id.tv_answer,"答案："+(char)(ans+65));
    }

    private int dpToPx(float dp){
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dp*scale+0.5f);
    }
}
