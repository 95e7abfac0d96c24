/*
 * Third guide screen: it runs full-screen, plays two image animations one after the other, and
 * sends a tap on the next text to /gps/start/guide4. Its overrides fill OneSimpleActivity hooks
 * for the window, layout, data and Dagger injection. It finishes itself when it handles RxEvent
 * type 1006, which Guide4Activity posts when it leaves for the login flow.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneSimpleActivity;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.milavia.yiqiwan.gps.util.ClickThrottle;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.core.rx.RxEvent;

@Route(path = "/gps/start/guide3")
public class Guide3Activity extends OneSimpleActivity {
    @BindView(R.id.iv_guide_jiache)
    AppCompatImageView ivGuideJiache;
    @BindView(R.id.iv_guide_tushuguan)
    AppCompatImageView ivGuideTushuguan;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void initWindow() {
        // requestWindowFeature only takes effect before any content is set, so this hook must run
        // before the layout is attached; the flags then make the window full-screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_guide3;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        final Animation animationJiache = AnimationUtils.loadAnimation(this, R.anim.start_jiache_animation);
        // This is a second instance of the same animation resource, so it can carry its own
        // listener; giving both listeners to animationJiache would replace the first one and break
        // the chain.
        final Animation animationTushuguan = AnimationUtils.loadAnimation(this, R.anim.start_jiache_animation);
        animationJiache.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {//开始动画 显示；
                ivGuideJiache.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {//设置下次动画
                // Chains the second animation to the end of the first, so ivGuideTushuguan only
                // starts, and becomes visible, once the ivGuideJiache animation has finished.
                ivGuideTushuguan.startAnimation(animationTushuguan);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationTushuguan.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {//开始动画 显示；
                ivGuideTushuguan.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starting the first animation fires its onAnimationStart, which makes ivGuideJiache
        // visible; this method sets visibility nowhere else.
        ivGuideJiache.startAnimation(animationJiache);
    }

    @Override
    protected void initInjector() {
        DaggerStartComponent.builder().appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .startModule(new StartModule(this))
                .build().inject(this);
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // When ClickThrottle.check() returns true, the tap is dropped and no navigation happens.
        if (ClickThrottle.check()) {
            return;
        }
        ARouter.getInstance().build("/gps/start/guide4").navigation();
    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        // Event 1006 finishes this screen, but the event is still passed to the base handler
        // afterwards, so its default handling runs as well.
        if (event.getEventType() == 1006) {
            this.finish();
        }
        super.handleDefaultEvent(event);
    }
}
