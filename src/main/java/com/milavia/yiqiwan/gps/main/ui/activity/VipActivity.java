/*
 * The VIP page. initData asks the presenter for VIP info, and getvipSuccess saves that info and
 * redraws the state text, expiry line and buy button. The buy button opens the purchase route in
 * finish mode. handleDefaultEvent watches for the purchase event so the page can fetch the info
 * again and redraw itself.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.milavia.yiqiwan.gps.mvp.presenter.VipPresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.VipView;
import com.milavia.yiqiwan.gps.start.ui.activity.TryPayActivity;
import com.lib.base.BaseApp;
import com.lib.base.bean.net.VipInfo;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;
import com.lib.base.helper.DateFormatUtils;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxEvent;

/**
 * The VIP page: the state the server holds (VIP or not, and its expiry), stored as the app's VIP
 * info, and the entry to the purchase. A finished purchase (10001) asks the server again.
 */
@Route(path = "/gps/main/vip")
public class VipActivity extends OneBaseActivity<VipPresenter> implements VipView {

    /**
     * Set in initView; getvipSuccess writes all three on each successful fetch.
     */
    private TextView tvState;
    private TextView tvExpires;
    private TextView tvBuy;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_vip;
    }

    @Override
    protected void initInjector() {
        MainComponentImpl.builder()
                .appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        setStatusBarFillView(findViewById(R.id.view_fill));
        ((TextView) findViewById(R.id.tv_title)).setText("VIP会员");
        tvState = findViewById(R.id.tv_vip_state);
        tvExpires = findViewById(R.id.tv_vip_expires);
        tvBuy = findViewById(R.id.tv_vip_buy);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The buy button opens the purchase page whatever the current state, so VIP users renew
        // through the same route.
        tvBuy.setOnClickListener(v -> openPurchase());
    }

    @Override
    protected void initData() {
        // A fetch is requested on each open; the views keep their layout defaults until
        // getvipSuccess runs.
        presenter.getvip();
    }

    @Override
    public void getvipSuccess(VipInfo vipInfo) {
        // The info is saved before the views change, so the stored copy follows every successful
        // fetch, including one triggered after a purchase.
        AppPreferences.saveVipInfo(vipInfo);
        // expires is in seconds, as the server's other times
        String expiry = vipInfo.getExpires() > 0
                ? DateFormatUtils.format(vipInfo.getExpires() * 1000L, "yyyy-MM-dd") : null;
        // Only isvip 1 counts as VIP, and any other value takes the non-VIP branch. There, a known
        // date shows the expired text, and no date shows the prompt.
        if (vipInfo.getIsvip() == 1) {
            tvState.setText("VIP会员");
            tvExpires.setText(expiry == null ? "" : "有效期至 " + expiry);
            tvBuy.setText("续费VIP");
        } else {
            tvState.setText("未开通VIP");
            tvExpires.setText(expiry == null ? "开通后可查看家人的位置记录、电量提醒和假装来电" : "已于 " + expiry + " 到期");
            tvBuy.setText("开通VIP");
        }
    }

    private void openPurchase() {
        // The purchase page receives FLOW_FINISH under "key_common", wrapped in a
        // CommonIntentWrap.
        CommonIntentWrap<Integer> wrap = new CommonIntentWrap<>();
        wrap.setIntValue(TryPayActivity.FLOW_FINISH);
        ARouter.getInstance().build("/gps/start/try/pay")
                .withParcelable("key_common", wrap)
                .navigation(this);
    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        // A 10001 event triggers a fresh fetch; every event, 10001 or not, still reaches super
        // afterwards.
        if (event.getEventType() == 10001) {
            presenter.getvip();
        }
        super.handleDefaultEvent(event);
    }
}
