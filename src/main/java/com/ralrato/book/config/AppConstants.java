package com.ralrato.book.config;

import com.ralrato.teacherbase.bean.Constants;

/**
 * 书城模块的配置
 */
public class AppConstants {
    /**
     * 书城接口的服务器地址, 登录后由 MainActivity 设为 Constants.lemon_url (启动广告打开的书城页面在登录之前)
     */
    public static String defaultValue = Constants.lemon_url;
}
