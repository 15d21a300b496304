/*
 * Collects base server URLs for an official, a test and three local environments as interface
 * constants, each written with scheme, host and port.
 */
package com.ralrato.teacherbase.bean;

public interface IProxy {
    /**
     * 官方环境
     */
    String URL_OFFICIAL = "http://teacher.api.school-app.example:80";
    /**
     * 测试环境
     */
    String URL_TEST = "http://203.0.113.10:3200";
    /**
     * 本地
     */
    String URL_LOCAL1 = "http://192.168.0.16:3200";
    /**
     * 本地
     */
    String URL_LOCAL2 = "http://192.168.0.100:3200";
    /**
     * 本地
     */
    String URL_LOCAL3 = "http://192.168.1.36:3200";
}
