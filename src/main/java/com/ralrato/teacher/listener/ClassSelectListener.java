/*
 * Reports the selected class's position together with its ClassBeans data.
 */
package com.ralrato.teacher.listener;

import com.ralrato.teacher.bean.ClassBeans;

public interface ClassSelectListener {
    void onClassSelected(int index,ClassBeans beans);
}
