/*
 * Pairs the raw text of one reply with the BaseBean parsed from it, so a caller can use the parsed
 * fields and still reach the raw text.
 */
package com.ralrato.teacherbase.bean;

/**
 * 一次请求的结果: 原始返回文本和从中解析出的 BaseBean
 */
public class NetBean {
    private String response;
    private BaseBean baseBean;

    public NetBean(String response, BaseBean baseBean) {
        this.response = response;
        this.baseBean = baseBean;
    }

    public String getResponse() {
        return response;
    }

    public BaseBean getBaseBean() {
        return baseBean;
    }
}
