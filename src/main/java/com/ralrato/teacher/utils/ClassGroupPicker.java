/*
 * Shows a bottom single-choice wheel listing a teacher's classes followed by learning groups, and
 * broadcasts the chosen entry over EventBus. showClassGroupPicker builds one combined list through
 * buildClassGroupList. It then finds the starting row with indexOfClassOrGroup, using the class id
 * or group id that listType selects, and opens the picker only when that id is found. Subscribers
 * receive the picked ClassAndLearningGroupBean, whose type says whether classId (1) or groupId (2)
 * is filled in.
 */
package com.ralrato.teacher.utils;

import android.app.Activity;
import android.graphics.Color;

import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.ClassAndLearningGroupBean;
import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.bean.GroupInfo;
import com.ralrato.teacherbase.util.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import cn.qqtheme.framework.picker.SinglePicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 班级学习小组选择器
 */
public class ClassGroupPicker {

    /**
     * 打开班级学习小组选择器
     *
     * @param listType      1:班级;2:学习小组
     */
    public static void showClassGroupPicker(final Activity activity, List<ClassInfo> classInfos, List<GroupInfo> groupInfos,
                                            String selectClassId, String selectGroupId, int listType) {
        List<ClassAndLearningGroupBean> items = buildClassGroupList(classInfos, groupInfos);
        //选择的索引,默认-1
        int selectIndex = -1;
        if (listType == 1) {//班级
            // Class ids are searched when listType is 1 and group ids when it is 2. Any other
            // listType leaves -1.
            selectIndex = indexOfClassOrGroup(items, selectClassId, 1);
        } else if (listType == 2) {//学习小组
            selectIndex = indexOfClassOrGroup(items, selectGroupId, 2);
        }

        // No picker is shown when the current id is not in the list or the list is empty, so the
        // caller needs a valid current selection to open it.
        if (selectIndex == -1) return;

        // 选项选择器
        SinglePicker<ClassAndLearningGroupBean> picker = new SinglePicker<>(activity, items);
        picker.setCanceledOnTouchOutside(true);
        picker.setSelectedIndex(selectIndex);
        picker.setCancelTextColor(Color.parseColor("#999999"));
        picker.setSubmitTextColor(Color.parseColor("#999999"));
        picker.setTopLineColor(Color.parseColor("#F4F4F4"));
        picker.setDividerColor(Color.parseColor("#F4F4F4"));
        picker.setTopBackgroundColor(Color.WHITE);
        picker.setTextColor(Color.parseColor("#3889FF"));

        // The picker takes 30% of the screen height, rounded to nearest: a 1920 px screen gives
        // 576 px.
        picker.setHeight((int) (DensityUtils.getScreenHeight(activity) * 0.3 + 0.5));
        picker.setAnimationStyle(R.style.main_menu_animstyle);
        picker.setCycleDisable(true);
        // 选中监听
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ClassAndLearningGroupBean>() {
            @Override
            public void onItemPicked(int index, ClassAndLearningGroupBean classAndLearningGroupBean) {
                // The picked bean is posted to the default bus with no reply expected; any
                // subscriber to this bean type handles the change.
                EventBus.getDefault().post(classAndLearningGroupBean);
            }
        });
        picker.show();
    }

    // 构建班级小组数据
    private static List<ClassAndLearningGroupBean> buildClassGroupList(List<ClassInfo> classInfos, List<GroupInfo> groupInfos) {
        List<ClassAndLearningGroupBean> items = new ArrayList<>();

        // Sorts the caller's classInfos list in place by grade, using the grade value's own
        // compareTo, so the caller sees the new order afterwards.
        Collections.sort(classInfos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareGrades((ClassInfo)o1,(ClassInfo)o2);
            }
            public int compareGrades(ClassInfo className1, ClassInfo className2) {
                int shouldBeMove = className1.getGrade().compareTo(className2.getGrade());
                return shouldBeMove;
            }
        });

        for (ClassInfo classInfo : classInfos) {
            ClassAndLearningGroupBean classAndLearningGroupBean = new ClassAndLearningGroupBean();
            String classGradeFormat = GradeClassUtils.gradeCodeToDisplay(classInfo.getGrade());
            String classNumStr = classInfo.getClassNum();
            String classId = classInfo.getClassId();
            // A class row's label is the display form of its grade code, then its class number,
            // then the character 班.
            String classGrade = classGradeFormat + classNumStr + "班";
            classAndLearningGroupBean.setClassId(classId);
            classAndLearningGroupBean.setClassGrade(classGrade);
            classAndLearningGroupBean.setType(1);
            items.add(classAndLearningGroupBean);
        }
        for (GroupInfo groupInfo : groupInfos) {
            ClassAndLearningGroupBean classAndLearningGroupBean = new ClassAndLearningGroupBean();
            String groupId = groupInfo.getGroupId();
            String groupName = groupInfo.getGroupName();
            classAndLearningGroupBean.setGroupId(groupId);
            // Group names go into the same classGrade field as class labels, so both kinds of row
            // share one label field.
            classAndLearningGroupBean.setClassGrade(groupName);
            classAndLearningGroupBean.setType(2);
            items.add(classAndLearningGroupBean);
        }
        return items;
    }

    // 获取班级或学习小组所在的index
    private static int indexOfClassOrGroup(List<ClassAndLearningGroupBean> items, String targetId, int type) {
        if (items == null || items.size() == 0) {
            return -1;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ClassAndLearningGroupBean bean = items.get(i);
            // Rows of the other kind never have this id set by buildClassGroupList, so only rows
            // of the requested kind can match. The first match wins when ids repeat.
            String classOrGroup = (type == 1) ? bean.getClassId() : bean.getGroupId();
            if (targetId.equals(classOrGroup)) {
                return i;
            }
        }
        return -1;
    }
}
