package com.ralrato.teacher.listener;

/**
 * 类名：IndexListener
 */

public interface IndexListener {
    /**
     * onMoreClicked reports a tap on a grade row's "more" with that row's grade and genre;
     * onBookClicked reports a tap on a book row with its position in the list.
     */
    void onMoreClicked(int grade, int genre);
    void onBookClicked(int position);
}
