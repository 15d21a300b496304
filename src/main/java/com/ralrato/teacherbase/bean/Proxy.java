/*
 * Maps the hidden server choice on the login page to an address. It keeps the five addresses in
 * order, finds the position of an address, and switches Constants.lemon_url to the address at a
 * given position.
 */
package com.ralrato.teacherbase.bean;

/**
 * 服务器切换(登录页隐藏的选择器), 序号与登录页 serverNames 的顺序一致:
 * 0 本地服务器(一), 1 本地服务器(二), 2 本地服务器(三), 3 测试服, 4 正式服
 */
public class Proxy implements IProxy {
    /**
     * The order must match the server names on the login page, because a position chosen there is
     * used directly as the index here.
     */
    private static final String[] URLS = {URL_LOCAL1, URL_LOCAL2, URL_LOCAL3, URL_TEST, URL_OFFICIAL};

    /**
     * 当前请求的服务器地址
     */
    public static String getRequestUrl() {
        return Constants.lemon_url;
    }

    /**
     * 地址对应的序号, 不在列表中的地址返回 -1
     */
    public static int handleUrl(String url) {
        // The comparison is exact, so an address differing only by case or a trailing slash gives
        // -1. A null url also gives -1, since equals is called on the table entry.
        for (int i = 0; i < URLS.length; i++) {
            if (URLS[i].equals(url)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 切换到序号对应的服务器
     */
    public static void handleType(int type) {
        // A position outside 0 to 4 is ignored silently, and the current server stays in use.
        if (type >= 0 && type < URLS.length) {
            Constants.lemon_url = URLS[type];
        }
    }
}
