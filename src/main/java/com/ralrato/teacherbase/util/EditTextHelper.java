/*
 * Helpers for input fields: a TextWatcher that trims text past a length limit and shows a toast, a
 * password format check, and a hint shown at its own text size. setLengthLimit only forwards to
 * setMaxLength.
 */
package com.ralrato.teacherbase.util;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextHelper {

    /**
     * 限制输入长度: 超过 maxLength 时截掉多出的字并提示 tip
     */
    public static void setMaxLength(final Context context, final String tip, final int maxLength, final EditText editText) {
        // Each call adds one more watcher, so calling it twice on the same field stacks two
        // limits.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete fires afterTextChanged again, but the length then equals maxLength,
                // so it does not loop; e.g. with a limit of 5, pasting "abcdefg" leaves "abcde"
                // and shows one toast.
                if (s.length() > maxLength) {
                    s.delete(maxLength, s.length());
                    // The caret is put back at the end of the trimmed text.
                    editText.setSelection(s.length());
                    ToastUtils2.showToast(context, tip);
                }
            }
        });
    }

    /**
     * 同 setMaxLength
     */
    public static void setLengthLimit(Context context, String tip, int maxLength, EditText editText) {
        setMaxLength(context, tip, maxLength, editText);
    }

    /**
     * 密码: 6~16位, 同时含有数字和字母
     */
    public static boolean isValidPassword(String password) {
        // The two lookaheads each need at least one digit and one ASCII letter anywhere; .{6,16}
        // counts any characters except line breaks. "abc123" passes, "abcdef" and "123456" fail,
        // and null gives false.
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z]).{6,16}$");
    }

    /**
     * 设置指定字号(sp)的提示文字
     */
    public static void setHintWithTextSize(Context context, String hint, int textSizeSp, EditText editText) {
        SpannableString spannable = new SpannableString(hint);
        // The true flag makes AbsoluteSizeSpan read the size as device-independent pixels; the
        // span covers the whole hint.
        spannable.setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spannable);
    }
}
