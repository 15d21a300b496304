/*
 * Accepts a nickname made only of CJK ideographs, ASCII letters or digits, with a length of 2 to
 * 16 characters.
 */
package com.ralrato.teacher.utils;

public class NameValidator {


    public static boolean isValidName(String nickname) {
        //中文、大小写英文、数字 并且 长度为2到16位
        String regExp = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{2,16}";
        return nickname.matches(regExp);
    }

}
