/*
 * Fourth guide screen: it runs full-screen and plays a frame animation on the head image while
 * sliding it upward. A tap on next stores the app version code as the guide version, opens the
 * login/registration route and posts event 1006. Both guide screens finish when they handle 1006,
 * so the guide closes once the login route is requested.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.view.Window;
import android.view.WindowManager;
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
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.AppUtils;
import com.lib.core.utils.DensityUtils;

@Route(path = "/gps/start/guide4")
public class Guide4Activity extends OneSimpleActivity {
    @BindView(R.id.iv_guide_head)
    AppCompatImageView ivGuideHead68;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_guide4;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        ivGuideHead68.setImageResource(R.drawable.start_guide4_head68_animation);
        // The cast requires start_guide4_head68_animation to be an animation-list drawable; any
        // other drawable type throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivGuideHead68.getDrawable();
        animationDrawable.start();
        // Moves the view up from its layout position by the pixel value DensityUtils.dip2px
        // returns for 300; for example, a result of 900 leaves the image 900 px higher at the end
        // of the 3000 ms set below.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivGuideHead68, "translationY", 0f, -DensityUtils.dip2px(300f));
        animator.setDuration(3000);
        animator.start();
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
        if (ClickThrottle.check()) {
            return;
        }
        // Saves the running app's version code as the guide version, then passes
        // LoginActivity.FLOW_TRACK_PHONE under key_common, the same extra key that InviteActivity
        // reads.
        AppPreferences.saveGuideVersion(AppUtils.getAppVersionCode(this));
        CommonIntentWrap intentWrap = new CommonIntentWrap();
        intentWrap.setIntValue(LoginActivity.FLOW_TRACK_PHONE);
        ARouter.getInstance().build("/gps/start/login/registered")
                .withParcelable("key_common", intentWrap).navigation();
        // Posted after navigation, so the login screen is already requested before this screen and
        // Guide3Activity finish on event 1006.
        RxBus.getInstance().post(new RxEvent(1006, null));
    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        if (event.getEventType() == 1006) {
            this.finish();
        }
        super.handleDefaultEvent(event);
    }
}
