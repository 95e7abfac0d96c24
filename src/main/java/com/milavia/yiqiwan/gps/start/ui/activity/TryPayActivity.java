package com.milavia.yiqiwan.gps.start.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.mvp.presenter.TryPayPresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.TryPayView;
import com.milavia.yiqiwan.gps.start.widget.ChoosePayDialog;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.lib.base.BaseApp;
import com.lib.base.bean.net.OrderWxPayInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.constants.AppMobEvent;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;
import com.lib.base.helper.PayHelper;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.umeng.analytics.MobclickAgent;

/**
 * The VIP offer (route /gps/start/try/pay). Buying opens ChoosePayDialog; the server makes an
 * order for the chosen channel and PayHelper pays it. PayHelper's RxEvent 10001 (paid) or 10002
 * (not paid) ends the attempt: once paid, the VIP state is fetched again and the screen goes on
 * by the int value of "key_common" it was opened with.
 */
@Route(path = "/gps/start/try/pay")
public class TryPayActivity extends OneBaseActivity<TryPayPresenter> implements TryPayView {

    /**
     * The int values of "key_common", distinct from LoginActivity's FLOW_* and
     * TrackPhoneActivity's TYPE_* (which also arrive here, and lead back to tracking).
     */
    public static final int FLOW_FINISH = 0x3000;
    public static final int TYPE_TRY_PAY = 0x3001;
    public static final int TYPE_TRY_PAY_SHORT = 0x3002;
    public static final int TYPE_FINISH = 0x3003;
    public static final int TYPE_HOME = 0x3004;

    public ChoosePayDialog choosePayDialog;

    private CommonIntentWrap<Parcelable> intentWrap;
    private View tvPayState;

    /**
     * This page's analytics events: shown, closed, buy tapped, paid, not paid.
     */
    protected AppMobEvent[] payEvents() {
        return new AppMobEvent[]{AppMobEvent.MOB_800000, AppMobEvent.MOB_800001, AppMobEvent.MOB_900000,
                AppMobEvent.MOB_1000000, AppMobEvent.MOB_1000001};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this, payEvents()[0].getMessage());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.start_activity_try_pay;
    }

    @Override
    protected void initInjector() {
        DaggerStartComponent.builder().appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .startModule(new StartModule(this))
                .build().inject(this);
    }

    @Override
    protected void initView() {
        intentWrap = getIntent().getParcelableExtra("key_common");
        tvPayState = findViewById(R.id.tv_pay_state);
        choosePayDialog.setOnPayTypeChosenListener(type -> presenter.createOrder(type));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            MobclickAgent.onEvent(this, payEvents()[1].getMessage());
            finish();
        });
        findViewById(R.id.tv_buy).setOnClickListener(v -> {
            MobclickAgent.onEvent(this, payEvents()[2].getMessage());
            tvPayState.setVisibility(View.GONE);
            choosePayDialog.show();
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void aliOrderCreated(String orderInfo) {
        PayHelper.aliPay(orderInfo, this);
    }

    @Override
    public void wxOrderCreated(OrderWxPayInfo orderInfo) {
        PayHelper.weixinPay(orderInfo, this);
    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        if (event.getEventType() == 10001) {
            MobclickAgent.onEvent(this, payEvents()[3].getMessage());
            presenter.refreshVip();
        } else if (event.getEventType() == 10002) {
            MobclickAgent.onEvent(this, payEvents()[4].getMessage());
            tvPayState.setVisibility(View.VISIBLE);
        }
        super.handleDefaultEvent(event);
    }

    @Override
    public void vipRefreshed(VipInfo vipInfo) {
        if (vipInfo != null) {
            AppPreferences.saveVipInfo(vipInfo);
        }
        int type = intentWrap == null ? FLOW_FINISH : intentWrap.getIntValue();
        if (type == TYPE_HOME || type == TYPE_TRY_PAY) {
            // both come from a sign-in that was heading home: go there and close the sign-in screens
            ARouter.getInstance().build("/gps/main/home").navigation();
            RxBus.getInstance().post(new RxEvent(1005, null));
        } else if (type == TrackPhoneActivity.TYPE_TRACK_PHONE || type == TrackPhoneActivity.TYPE_FIND_FAMILY) {
            CommonIntentWrap<Parcelable> wrap = new CommonIntentWrap<>();
            wrap.setIntValue(type);
            ARouter.getInstance().build("/gps/start/track").withParcelable("key_common", wrap).navigation();
        }
        // FLOW_FINISH, TYPE_FINISH and TYPE_TRY_PAY_SHORT only close the offer
        finish();
    }
}
