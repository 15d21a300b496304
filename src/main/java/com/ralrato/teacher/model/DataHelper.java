package com.ralrato.teacher.model;

/**
 * 学员进度页持有的数据帮助类；页面只创建它，不调用其成员
 */
public class DataHelper {
}
