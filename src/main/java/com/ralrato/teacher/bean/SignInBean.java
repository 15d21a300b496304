package com.ralrato.teacher.bean;

/**
 * Description : 签收bean类
 */

public class SignInBean {
}
