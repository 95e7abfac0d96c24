/*
 * First onboarding page. It is full screen with no title bar, has a throttled next button that
 * opens whatever nextRoute returns, and closes itself when event 1006 arrives. Guide2Activity
 * reuses all of this by overriding only the layout, the injection call and nextRoute.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneSimpleActivity;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.milavia.yiqiwan.gps.util.ClickThrottle;
import com.lib.base.BaseApp;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;
import com.lib.core.rx.RxEvent;

/**
 * Onboarding step at route /gps/start/guide1: a picture and a next button to /gps/start/guide2.
 */
@Route(path = "/gps/start/guide1")
public class Guide1Activity extends OneSimpleActivity {

    @Override
    protected void initWindow() {
        // requestWindowFeature works only before the content view is set, so this must stay ahead
        // of inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_guide1;
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_next).setOnClickListener(v -> onViewClicked());
    }

    /**
     * The page shows only fixed layout content, so there is no data to load.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initInjector() {
        DaggerStartComponent.builder().appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .startModule(new StartModule(this))
                .build().inject(this);
    }

    public void onViewClicked() {
        // a second tap within 500 ms opens nothing
        if (ClickThrottle.check()) {
            return;
        }
        // The target comes from nextRoute, so each subclass reaches its own next step through this
        // same click code.
        ARouter.getInstance().build(nextRoute()).navigation();
    }

    protected String nextRoute() {
        return "/gps/start/guide2";
    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        // Guide4Activity posts 1006 once it has opened sign-in: the whole guide closes
        if (event.getEventType() == 1006) {
            this.finish();
        }
        // super still runs for every event, 1006 included, so the base handling is kept.
        super.handleDefaultEvent(event);
    }
}
