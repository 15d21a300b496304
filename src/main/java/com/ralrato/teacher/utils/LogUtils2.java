package com.ralrato.teacher.utils;

/**
 * 同 teacherbase 的 LogUtils2
 */
public class LogUtils2 extends com.ralrato.teacherbase.util.LogUtils2 {
}
