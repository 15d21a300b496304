// Stand-in for Matisse 0.5.x (com.zhihu.matisse.listener.OnCheckedListener): the library's
// "original picture" switch listener.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
