/*
 * Marker interface with no methods, used as the common parent type.
 */
package com.ralrato.book.view;

public interface BaseView {
}
