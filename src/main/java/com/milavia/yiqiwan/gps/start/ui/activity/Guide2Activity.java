/*
 * Second onboarding page. It inherits Guide1Activity's full-screen window, throttled next button
 * and close on event 1006, and changes only the layout, the injection call and the route the
 * button opens.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.lib.base.BaseApp;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;

/**
 * Onboarding step at route /gps/start/guide2: the first step's page with its own picture and a
 * next button to /gps/start/guide3.
 */
@Route(path = "/gps/start/guide2")
public class Guide2Activity extends Guide1Activity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_guide2;
    }

    @Override
    protected void initInjector() {
        // Repeated here because Java picks the inject overload by the static type of this, which
        // in this class is Guide2Activity.
        DaggerStartComponent.builder().appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .startModule(new StartModule(this))
                .build().inject(this);
    }

    @Override
    protected String nextRoute() {
        return "/gps/start/guide3";
    }
}
