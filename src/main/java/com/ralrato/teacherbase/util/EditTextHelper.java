package com.ralrato.teacherbase.util;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框工具: 长度限制(超出时截断并提示)、密码格式校验
 */
public class EditTextHelper {

    /**
     * 限制输入长度, 超出部分被截掉并提示 tip
     */
    public static void setLengthLimit(Activity activity, String tip, int maxLength, EditText editText) {
        editText.setFilters(new InputFilter[]{new TipLengthFilter(activity, tip, maxLength)});
    }

    /**
     * 限制最多输入 maxLength 个字, 超出部分被截掉并提示 tip
     */
    public static void setMaxLength(Activity activity, String tip, int maxLength, EditText editText) {
        setLengthLimit(activity, tip, maxLength, editText);
    }

    /**
     * 密码: 6~16位, 同时包含数字和字母
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("(?=.*[0-9])(?=.*[A-Za-z]).{6,16}");
    }

    private static class TipLengthFilter extends InputFilter.LengthFilter {
        private final Activity activity;
        private final String tip;

        TipLengthFilter(Activity activity, String tip, int max) {
            super(max);
            this.activity = activity;
            this.tip = tip;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
            // null 表示原样接受; 其余情况有字被截掉
            if (kept != null) {
                ToastUtils2.showToast(activity, tip);
            }
            return kept;
        }
    }
}
