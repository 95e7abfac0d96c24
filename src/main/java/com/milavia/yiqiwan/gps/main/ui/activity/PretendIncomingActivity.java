/*
 * A pretend ringing screen whose sound comes from the injected MediaPlayer. Playback starts once
 * initListener has attached both buttons. Each button stops the player before leaving. onDestroy
 * releases the player in every case, including leaving without pressing a button.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.media.MediaPlayer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneSimpleActivity;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.lib.base.BaseApp;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;

import javax.inject.Inject;

/**
 * The pretend call ringing: plays the ring from opening; answering stops it and opens the answered
 * call, declining stops it and closes.
 */
@Route(path = "/gps/main/pretend/incoming")
public class PretendIncomingActivity extends OneSimpleActivity {

    /**
     * Filled when initInjector runs the component's inject; initListener and onDestroy call it
     * without a null check.
     */
    @Inject
    public MediaPlayer player;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pretend_incoming;
    }

    @Override
    protected void initInjector() {
        MainComponentImpl.builder().appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .mainModule(new MainModule(this))
                .build().inject(this);
    }

    @Override
    protected void initListener() {
        // Answering stops the sound before routing to the answer screen. It then finishes, so Back
        // does not land on the ringing screen again.
        findViewById(R.id.tv_answer).setOnClickListener(v -> {
            player.stop();
            ARouter.getInstance().build("/gps/main/pretend/answer").navigation(this);
            finish();
        });
        findViewById(R.id.tv_decline).setOnClickListener(v -> {
            player.stop();
            finish();
        });
        // Starts only after both listeners exist. This class sets no data source and never
        // prepares the player, so it relies on the injected one being ready to start.
        player.start();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Release runs before super.onDestroy whether a button stopped the player or the screen
        // was left another way.
        player.release();
        super.onDestroy();
    }
}
