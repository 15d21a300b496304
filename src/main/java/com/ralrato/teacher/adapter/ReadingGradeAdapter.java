/*
 * Turns each grade row into a nested three-column grid of class cells and tracks the teacher's
 * picks across all rows. A tap on a cell flips its isSelect flag. It then updates the running
 * count, name list and ClassInfo list held by this outer adapter, redraws that grid and posts a
 * GradeClickEvent with the current selection on the default EventBus. The three fields are shared
 * by every row's inner grid, so the limit of 10 classes applies to the whole list, not to each
 * grade.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.decoration.HorSpaceItemDecoration;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.LessionGradeBean;
import com.ralrato.teacher.bean.event.GradeClickEvent;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReadingGradeAdapter extends BaseQuickAdapter {

    /**
     * Running number of selected classes. The click handler raises it on select and lowers it on
     * deselect, in step with the two lists below.
     */
    private int mSelectedCount = 0;
    /**
     * Display names of the picked classes, in the order they were picked. Deselecting removes the
     * first equal string.
     */
    private List<String> mSelectedContent = new ArrayList<>();
    /**
     * Picked ClassInfo objects, kept in the same order as mSelectedContent.
     */
    private List<ClassInfo> mSelectedClass = new ArrayList<>();


    public ReadingGradeAdapter(@Nullable List data) {
        super(R.layout.rlv_item_reading_grade, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGrade(helper, (LessionGradeBean) item);
    }


    /**
     * 绑定年级数据
     */
    protected void bindGrade(BaseViewHolder helper, LessionGradeBean item) {
        final RecyclerView rv_item = (RecyclerView) helper.getView(R.id.rlv_item);
        GridLayoutManager layoutManager = new GridLayoutManager(BaseApplication.getAppContext(), 3);
        rv_item.setLayoutManager(layoutManager);


        HorSpaceItemDecoration horSpaceItemDecoration = new HorSpaceItemDecoration();
        horSpaceItemDecoration.setHorizontalSpace(DensityUtils.dp2px(BaseApplication.getAppContext(), 15.0F));
        horSpaceItemDecoration.setVerticalSpace(18);
        // Row views are recycled, so the tag marks a RecyclerView that already carries the spacing
        // decoration. Without this check, every rebind would add one more decoration and the gaps
        // would grow.
        if (rv_item.getTag(R.id.rlv_item) == null) {
            rv_item.addItemDecoration(horSpaceItemDecoration);
            rv_item.setTag(R.id.rlv_item, horSpaceItemDecoration);
        }


        List<ClassInfo> beanList = item.getBeanList();


        // A fresh inner adapter is built on every bind over the grade's own beanList. isSelect
        // flags written below therefore live in that data and are still shown after the row is
        // rebound.
        final ReadingGradeItemAdapter itemAdapter = new ReadingGradeItemAdapter(beanList);
        rv_item.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final ClassInfo classInfo = (ClassInfo) adapter.getData().get(position);

                final int isSelect = classInfo.getIsSelect();

                // Built the same way ReadingGradeItemAdapter builds its label, so the string
                // removed on deselect equals the one added on select.
                final String className = GradeClassUtils.gradeCodeToName(classInfo.getGrade()) + classInfo.getClassNum() + "班";

                if (isSelect == 0) {
                    // Example: with 10 classes already picked, an 11th tap shows the toast and
                    // leaves the cell unselected. It still posts an event with count 10.
                    if (mSelectedCount < 10) {
                        classInfo.setIsSelect(1);
                        mSelectedCount += 1;
                        mSelectedContent.add(className);
                        mSelectedClass.add(classInfo);
                    } else {
                        ToastUtils2.showToast(BaseApplication.getAppContext(), "最多选择10个班级！");
                        mSelectedCount = 10;
                    }
                } else {
                    classInfo.setIsSelect(0);
                    mSelectedCount -= 1;
                    mSelectedContent.remove(className);
                    mSelectedClass.remove(classInfo);
                }
                // Redraws every cell of this grade so the colours follow the updated isSelect
                // values.
                itemAdapter.notifyDataSetChanged();

                // The event carries the count plus the two selection lists, giving listeners both
                // the labels and the ClassInfo objects.
                if (mSelectedCount <= 10) {
                    final GradeClickEvent gradeClickEvent = new GradeClickEvent(mSelectedCount, "");
                    gradeClickEvent.setDataList(mSelectedContent);
                    gradeClickEvent.setClassList(mSelectedClass);

                    EventBus.getDefault().post(gradeClickEvent);
                }
            }
        });
    }


}
