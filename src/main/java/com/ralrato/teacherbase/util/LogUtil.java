package com.ralrato.teacherbase.util;

/**
 * 同 LogUtils2
 */
public class LogUtil extends LogUtils2 {
}
