package com.ralrato.teacher.listener;

/**
 * 类名：IndexListener
 */

public interface IndexListener {
    /**
     * Reports the new index bounds as min and max, and then single index changes through
     * onIndexChanged.
     */
    void onIndexRangeChanged(int min, int max);
    void onIndexChanged(int index);
}
