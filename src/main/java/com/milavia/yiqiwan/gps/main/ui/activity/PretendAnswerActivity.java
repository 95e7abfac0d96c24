/*
 * Shows a call-style screen that plays injected audio and counts elapsed time once per second
 * until the deny icon is tapped. The player is started in initListener, stopped on deny and
 * released in onDestroy. The timer subscription is tied to the activity lifecycle, so it stops
 * updating after the screen is gone.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.media.MediaPlayer;
import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneSimpleActivity;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.core.rx.RxUtils;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Route(path = "/gps/main/pretend/answer")
public class PretendAnswerActivity extends OneSimpleActivity {

    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_board)
    AppCompatImageView ivBoard;
    @BindView(R.id.iv_deny)
    AppCompatImageView ivDeny;
    /**
     * The player is supplied by the component built in initInjector, and every method below
     * assumes it is non-null.
     */
    @Inject
    public MediaPlayer player;

    @OnClick(R.id.iv_deny)
    public void onViewClicked() {
        // Playback stops first, so sound does not continue while the activity is finishing.
        player.stop();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pretend_answer;
    }

    @Override
    protected void initData() {
        // The first value arrives at once and then one per second, counting up from 0. Binding to
        // the lifecycle ends the subscription, so tvTime is not touched after destroy.
        Flowable.intervalRange(0, Integer.MAX_VALUE, 0, 1, TimeUnit.SECONDS).compose(RxUtils.rxSchedulerHelper()).compose(lifecycleProvider.bindToLifecycle()).subscribe(aLong -> {
            // The elapsed seconds are split into minutes and seconds, so a tick of 125 gives min 2
            // and sec 5.
            long min=aLong/60;
            long sec=aLong%60;
            tvTime.setText(String.format(getString(R.string.time_prompt),min,sec));
        });
    }

    @Override
    protected void initListener() {
        // Playback starts when the listeners are set up, so the audio begins as the screen
        // appears.
        player.start();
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
    protected void onDestroy() {
        // The player is released before the base teardown, whether or not deny was tapped.
        player.release();
        super.onDestroy();
    }
}
