/*
 * Shows a paged, grade-filtered list of reading lessons and opens a lesson's detail screen when a
 * row is tapped. The list base class is given the recycler view, adapter and empty layout, and
 * calls fetchData, which asks the presenter for one page using the current page, page size,
 * selectedGrade and token. Pages come back as RetobjBean events on the main thread and their rows
 * go to showData. Picking a grade in the dialog arrives as a GradeClickEvent, which updates
 * selectedGrade and the grade field, then refreshes the list.
 */
package com.ralrato.teacher.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.MasterReadingClassAdapter;
import com.ralrato.teacher.base.BaseRecyclerViewUI;
import com.ralrato.teacher.bean.event.GradeClickEvent;
import com.ralrato.teacher.bean.reading.MasterPieceLessonBean;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MasterReadingUI extends BaseRecyclerViewUI<MasterPieceLessonBean.RetobjBean.RowsBean> {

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
    @BindView(R.id.edt_grade)
    EditText edtGrade;
    @BindView(R.id.iv_select_grade)
    ImageView ivSelectGrade;
    @BindView(R.id.reading_recycler)
    RecyclerView readingRecycler;
    @BindView(R.id.emptylayout)
    EmptyLayout emptyLayout;

    private PresenterFacade presenter;
    /**
     * Grade codes offered in the picker. Each entry equals its own index, so a picker position and
     * a grade code are the same number; for example, position 3 is code 3.
     */
    private int[] gradeCodes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * Current grade filter. initData sets it to 0, each GradeClickEvent replaces it, and fetchData
     * sends it to the server.
     */
    private int selectedGrade;

    @Override
    public RecyclerView createRecyclerView() {
        return readingRecycler;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MasterReadingClassAdapter(null);
    }

    @Override
    protected EmptyLayout createEmptyLayout() {
        return emptyLayout;
    }

    @Override
    protected void fetchData() {
        // The grade goes out as a decimal string, so 0 becomes "0". presenter must already be set,
        // because it is dereferenced here.
        presenter.loadLessonList(this, currentPage, pageSize, selectedGrade + "", token);
    }

    /**
     * Receives one page of lessons on the main thread and hands only its rows to the base class's
     * showData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterPieceLessionEvent(MasterPieceLessonBean.RetobjBean beans) {
        showData(beans.getRows());
    }

    @Override
    protected void initData() {
        AppActivityManager.getInstance().addActiveActivity(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"));
        baseTvTitle.setText("名著导读课程列表");
        baseTvSubtitle.setVisibility(View.VISIBLE);
        baseTvSubtitle.setText("功能介绍");
        // Starts unfiltered at code 0 and shows that code's display name in the grade field, so
        // the field and the filter match from the start.
        selectedGrade = 0;
        String gradeName = GradeClassUtils.gradeCodeToName(selectedGrade + "");
        edtGrade.setText(gradeName);
        // The presenter is created before initView, so it exists before any fetchData call can
        // dereference it.
        presenter = new PresenterFacade();
        initView(this);
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.base_tv_subtitle)
    void masterworkGuideRule() {
        ActivityUtils2.startActivityWithTag(this, "masterworkGuideRule", H5Activity.class);
    }


    @OnClick(R.id.ll_grade_more)
    void gradeList() {
        // selectedGrade is passed as the preselected position. This works only because gradeCodes
        // maps position i to code i.
        DialogUtils.showGradePicker(this, buildGradeList(), selectedGrade);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGradeSelectEvent(GradeClickEvent event) {
        // The code becomes the new filter and the event's message becomes the field text.
        // refreshData then reloads the list with the new grade.
        selectedGrade = event.getCode();
        String msg = event.getMsg();
        edtGrade.setText(msg);
        refreshData();
    }

    public List<String> buildGradeList() {
        List<String> gradeList = new ArrayList<>();
        // When classList is null or empty, the method returns null instead of the list of grade
        // names.
        if (classList == null || classList.size() == 0) {
            return null;
        }
        // Builds one display name per code, in code order, so list index and grade code line up
        // for the picker.
        for (int code : gradeCodes) {
            gradeList.add(GradeClassUtils.gradeCodeToName(code + ""));
        }
        return gradeList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The tapped row is read from the adapter's own data at that position and cast to the row
        // type this screen lists.
        MasterPieceLessonBean.RetobjBean.RowsBean rowsBean = (MasterPieceLessonBean.RetobjBean.RowsBean) adapter.getData().get(position);
        int id = rowsBean.getId();
        int round = rowsBean.getRound();
        String lessonTitle = rowsBean.getLessonTitle();
        String book_name = rowsBean.getBook_name();
        String grades = rowsBean.getGrades();
        String masterpieceLessonsCoverKey = rowsBean.getMasterpieceLessonsCoverKey();
        Bundle bundle = new Bundle();
        // The detail screen reads these bundle keys. Note the spelling "lessionId", and that the
        // cover key travels under "thumbImage".
        bundle.putInt("lessionId", id);
        bundle.putInt("round", round);
        bundle.putString("lessonTitle", lessonTitle);
        bundle.putString("book_name", book_name);
        bundle.putString("grades", grades);
        bundle.putString("thumbImage", masterpieceLessonsCoverKey);
        ActivityUtils2.startActivityWithBundle(this, MasterReadingClassDetailUI.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_master_reading;
    }

    @Override
    public String getPageName() {
        return "名著导读列表页";
    }

}
