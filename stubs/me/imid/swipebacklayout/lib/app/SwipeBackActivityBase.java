// Stand-in for me.imid SwipeBackLayout 1.x (me.imid.swipebacklayout.lib:library), which the registry does not serve.
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/** What an activity that can be swiped away offers. */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
