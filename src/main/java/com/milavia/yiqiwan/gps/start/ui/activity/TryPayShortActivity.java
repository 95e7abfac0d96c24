/*
 * Runs TryPayActivity's pay flow unchanged and overrides only three hooks: which analytics events
 * are logged, which layout is shown and how the activity is injected.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.lib.base.BaseApp;
import com.lib.base.constants.AppMobEvent;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;

/**
 * The short VIP offer shown right after a sign-in (route /gps/start/try/payshort): the pay screen
 * with its own page and analytics events, and TryPayShortPresenter.
 */
@Route(path = "/gps/start/try/payshort")
public class TryPayShortActivity extends TryPayActivity {

    @Override
    protected AppMobEvent[] payEvents() {
        // The order must match the indexes the parent reads: shown, closed, buy tapped, paid, not
        // paid. An array shorter than five would throw when the parent logs a later event.
        return new AppMobEvent[]{AppMobEvent.MOB_200000, AppMobEvent.MOB_200001, AppMobEvent.MOB_300000,
                AppMobEvent.MOB_400000, AppMobEvent.MOB_400001};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.start_activity_try_pay_short;
    }

    @Override
    protected void initInjector() {
        // This repeats the parent's chain so that inject receives this subclass's type rather than
        // TryPayActivity.
        DaggerStartComponent.builder().appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .startModule(new StartModule(this))
                .build().inject(this);
    }
}
