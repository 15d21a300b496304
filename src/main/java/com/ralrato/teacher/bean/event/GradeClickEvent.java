/*
 * Carries the code and msg given to the constructor, plus two optional lists attached later
 * through setters: one of strings and one of ClassInfo entries.
 */
package com.ralrato.teacher.bean.event;

import com.ralrato.teacherbase.bean.ClassInfo;
import java.util.List;

/**
 * 年级/班级选择事件 code:选中的年级下标或选中班级数 msg:年级名称
 */
public class GradeClickEvent {

    /**
     * Null unless setDataList is called, because the constructor sets neither list.
     */
    private List<String> dataList;
    private List<ClassInfo> classList;
    /**
     * Public as well as readable through getters, so it can be changed directly even though there
     * is no setter.
     */
    public int code;
    public String msg;

    public GradeClickEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public List<ClassInfo> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassInfo> classList) {
        this.classList = classList;
    }
}
