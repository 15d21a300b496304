package com.ralrato.teacher.utils;

import com.ralrato.book.helper.ScreenUtils;

/**
 * 软键盘工具, 同 book 的 ScreenUtils.hideKeyboard
 */
public class KeyboardUtils extends ScreenUtils {
}
