/*
 * An empty class: no fields or methods, only the implicit constructor.
 */
package com.ralrato.teacher.bean;

public class ReadingCheckingTopicDetailErrorBean {
}
