/*
 * Subclasses BookHomeActivity with an empty body, inheriting all its behaviour.
 */
package com.ralrato.teacher.fragment;

import com.ralrato.book.ui.BookHomeActivity;

public class BookCityFragment extends BookHomeActivity {}
