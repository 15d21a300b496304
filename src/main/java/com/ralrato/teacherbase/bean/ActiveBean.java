package com.ralrato.teacherbase.bean;

/**
 * 当天活跃记录(存在 sp 的 "appActive" 里)
 */
public class ActiveBean {
    //上传日期, yyyy.MM.dd
    public String date;
    //是否已上传
    public boolean isUpLoad;
}
