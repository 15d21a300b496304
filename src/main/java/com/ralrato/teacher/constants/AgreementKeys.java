/*
 * Holds the preference key recording whether the user agreement has been shown.
 */
package com.ralrato.teacher.constants;

public class AgreementKeys {

    //存储是否显示过用户协议
    public static final String USER_AGREEMENT_SHOW = "user_agreement_show";
}
