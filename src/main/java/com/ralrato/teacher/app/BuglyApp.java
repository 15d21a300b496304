/*
 * Configures the Bugly upgrade module on top of the shared SDK setup: it starts on its own after
 * one second, skips the automatic upgrade check, and shows upgrade screens only in MainActivity.
 */
package com.ralrato.teacher.app;

import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacher.MainActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

public class BuglyApp extends BaseApplication {
    @Override
    public void initSdk() {
        super.initSdk();
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = false;
        Beta.initDelay = 1000;
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Bugly.init(this,"YOUR_BUGLY_APP_ID",false);
    }
}
