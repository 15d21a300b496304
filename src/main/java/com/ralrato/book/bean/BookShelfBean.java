package com.ralrato.book.bean;

/**
 * 服务器端书架列表。书架界面用的是本地数据库，这里没有读取任何字段
 */
public class BookShelfBean {
}
