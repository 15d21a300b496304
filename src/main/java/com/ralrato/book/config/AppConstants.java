package com.ralrato.book.config;

/**
 * 书城模块的配置
 */
public class AppConstants {
    /**
     * 书城接口的服务器地址, 登录后由 MainActivity 设为 Constants.lemon_url
     */
    public static String defaultValue = "";
}
