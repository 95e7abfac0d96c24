/*
 * Runs the sign-in screen. The user must tick the policy box before WeChat or phone sign-in can
 * start. The flow value read from the launching intent decides where both the back key and a
 * finished sign-in lead. WeChat sign-in runs as a chain of callbacks: the auth result's openid and
 * name go to presenter.reguser, then reguserSuccess starts push registration, and a non-empty
 * token goes to presenter.bindpushid. After that, bindPushIdSuccess stores the login and calls
 * presenter.checkvip, and checkvipSuccess routes by flow and VIP state. Phone sign-in instead
 * hands the same flow wrap to the phone entry screen, and an RxBus event of type 1005 closes this
 * screen.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.Manifest;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.milavia.yiqiwan.gps.mvp.presenter.LoginContract;
import com.milavia.yiqiwan.gps.mvp.presenter.LoginPresenter;
import com.milavia.yiqiwan.gps.start.widget.LoginPolicyDialog;
import com.milavia.yiqiwan.gps.start.widget.SmoothCheckBox;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.bean.net.LocationIntervalBean;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.bean.wrap.CommonWebWrap;
import com.lib.base.helper.UmengPushHelper;
import com.lib.base.constants.AppMobEvent;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.ContextHolder;
import com.lib.core.utils.ToastUtils;
import com.lib.push.PushAgent2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录流程
 */
@Route(path = "/gps/start/login/registered")
public class LoginActivity extends OneBaseActivity<LoginPresenter> implements LoginContract.LoginView {


    /**
     * Flow codes compared with commonWrap.getIntValue() in handleBackPress and checkvipSuccess. A
     * value matching none of them makes back do nothing and leaves a finished sign-in without any
     * navigation.
     */
    public final static Integer FLOW_FINISH = 0x1000;//结束当前流程
    public final static Integer FLOW_TRACK = 0x1001;//启动定位
    /**
     * FLOW_TRACK_PHONE is treated the same as FLOW_TRACK everywhere in this class: both open the
     * track screen with TYPE_TRACK_PHONE.
     */
    public final static Integer FLOW_TRACK_PHONE = 0x1002;
    public final static Integer FLOW_HOME = 0x1003;//回到首页

    @BindView(R.id.iv_app)
    AppCompatImageView ivApp;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_login_desc)
    TextView tvLoginDesc;
    //协议勾选控件
    @BindView(R.id.cb_policy)
    SmoothCheckBox cbPolicy;

    /**
     * Flow wrap read from the launch intent's key_common extra in initView. It is null when the
     * extra is absent, so every branch on the flow checks for null first. It is handed as is to
     * the phone sign-in screen.
     */
    private CommonIntentWrap<Parcelable> commonWrap;

    //协议弹出框
    public LoginPolicyDialog policyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.gps_activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event, down and up, is consumed, so the platform's own back handling
        // never runs. Repeats of a held key are ignored, and only the first down calls
        // handleBackPress. With no flow wrap, back therefore does nothing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //按下和抬起都会分发，只处理一次
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                handleBackPress();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    //处理返回按钮的点击事件，需要根据流程的不同，做不同处理
    private void handleBackPress() {
        // The track branch leaves this screen open under the track screen. The home branch relies
        // on event 1005, which handleDefaultEvent here turns into finish(). A null wrap or an
        // unmatched code does nothing.
        if (commonWrap != null && commonWrap.getIntValue() == FLOW_FINISH) {
            finish();
        } else if (commonWrap != null && (commonWrap.getIntValue() == FLOW_TRACK_PHONE || commonWrap.getIntValue() == FLOW_TRACK)) {
            CommonIntentWrap<Parcelable> intentWrap = new CommonIntentWrap<>();
            intentWrap.setIntValue(TrackPhoneActivity.TYPE_TRACK_PHONE);
            ARouter.getInstance().build("/gps/start/track")
                    .withParcelable("key_common", intentWrap)
                    .navigation();
        } else if (commonWrap != null && commonWrap.getIntValue() == FLOW_HOME) {
            ARouter.getInstance().build("/gps/main/home").navigation();
            // Event 1005 is what handleDefaultEvent in this class and in the phone entry screen
            // finish on, so both sign-in screens close once home is opened.
            RxBus.getInstance().post(new RxEvent(1005, null));
        }
    }

    @Override
    protected void initView() {
        policyDialog = new LoginPolicyDialog(this);


        commonWrap = getIntent().getParcelableExtra("key_common");

        // Ticking the box only logs; its state is read at click time in onViewClicked.
        cbPolicy.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                Log.d("SmoothCheckBox", String.valueOf(isChecked));
            }
        });
        policyDialog.setOnDialogHandleListener(new LoginPolicyDialog.OnDialogHandleListener() {
            @Override
            public void agree() {
                // Agreeing ticks the box for the user, so the next tap on a sign-in option goes
                // through without the dialog.
                policyDialog.dismiss();
                cbPolicy.setChecked(true);
            }
        });

    }

    @Override
    protected void initInjector() {
        // The start component is built from the app-wide component plus this screen's activity,
        // dialog and start modules. The presenter and rxPermissions used below are not declared
        // here and come from the base class.
        DaggerStartComponent.builder()
                .appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .startModule(new StartModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        // super still runs for every event, including 1005, so the base class handling applies
        // too.
        if (event.getEventType() == 1005) {
            //收到了关闭事件
            finish();
        }
        super.handleDefaultEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The analytics event is sent before super.onCreate, once for every creation of the
        // screen, re-creation included.
        MobclickAgent.onEvent(this, AppMobEvent.MOB_1200000.getMessage());
        super.onCreate(savedInstanceState);

    }

    /**
     * The wx and phone cases check the policy box and show the dialog and return while it is
     * unticked. Back, WeChat and unknown ids return inside the switch. Only phone, terms and
     * privacy set postcard and reach navigation() after it, and tv_login_desc falls to default.
     */
    @OnClick({R.id.tv_wx, R.id.tv_phone, R.id.tv_login_desc, R.id.iv_back, R.id.service_terms, R.id.privacy})
    public void onViewClicked(View view) {
        CommonWebWrap wrap;
        Postcard postcard;
        switch (view.getId()) {

            case R.id.iv_back:
                handleBackPress();
                return;
            case R.id.tv_wx:
                if (!cbPolicy.isChecked()) {
                    policyDialog.show();
                    return;
                }
                //微信登录，需要使用到友盟的回调
                UMShareConfig mShareConfig = new UMShareConfig();
                // The config is set on the shared UMShareAPI before getPlatformInfo, so this
                // request uses it.
                mShareConfig.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(mShareConfig);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        onStartLoad();
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // Map.get returns null for a missing key, and that null goes to reguser as
                        // is.
                        String openid = data.get("openid");
                        String name = data.get("name");
                        presenter.reguser(openid, name);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        onLoadError();
                        ToastUtils.showShortToast("登录失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        // Cancel ends the loading state as an error does but shows no toast.
                        onLoadError();

                    }
                });


                return;
            case R.id.tv_phone:
                if (!cbPolicy.isChecked()) {
                    policyDialog.show();
                    return;
                }
                postcard = ARouter.getInstance().build("/gps/start/login/phone")
                        .withParcelable("key_common", commonWrap);
                break;
            case R.id.service_terms:
                // Terms and privacy both use the common web route with a CommonWebWrap under the
                // "info" key, while the sign-in routes use key_common.
                wrap = new CommonWebWrap();
                wrap.setTitle("服务条款");
                wrap.setUrl("http://www.gps-app.example/guidline.html");
                postcard = ARouter.getInstance().build("/gps/common/web")
                        .withParcelable("info", wrap);
                break;

            case R.id.privacy:
                wrap = new CommonWebWrap();
                wrap.setTitle("隐私协议");
                wrap.setUrl("http://www.gps-app.example/gpsprivacy.html");
                postcard = ARouter.getInstance().build("/gps/common/web")
                        .withParcelable("info", wrap);
                break;
            default:
                return;
        }
        postcard.navigation();
    }

    @Override
    public void reguserSuccess(final LoginInfo loginInfo) {

        // Sign-in is not complete here: the LoginInfo is only held by the push callback until
        // bindPushIdSuccess saves it.
        enablePush(loginInfo);

    }

    //注册推送
    private void enablePush(final LoginInfo info) {
        // The callback is attached to the helper before enableUmengPush receives it, so it is in
        // place whenever the token arrives. The captured info is what bindpushid later receives.
        PushAgent2 mPushAgent = PushAgent2.getInstance(ContextHolder.getContext());
        UmengPushHelper mUmengPushHelper = new UmengPushHelper(this);
        mUmengPushHelper.setUmengPushCallback(new UmengPushHelper.TokenCallback() {
            @Override
            public void onSuccess(final String token) {
               // The bind call runs on the UI thread whatever thread delivers the token. An empty
               // token ends the chain as a failure does.
               runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(token))
                            presenter.bindpushid(token, info);
                        else
                            onFailure(null, null);
                    }
                });
            }

            @Override
            public void onFailure(String errCode, String description) {
                // The loading state ends and the user is told, as for a failed WeChat sign-in.
                runOnUiThread(() -> {
                    onLoadError();
                    ToastUtils.showShortToast("登录失败");
                });
            }
        });
        mPushAgent.enableUmengPush(mUmengPushHelper);
    }

    @Override
    public void bindPushIdSuccess(LoginInfo loginInfo) {

        // Login info is saved before checkvip, so it stays stored even when checkvipSuccess is
        // never reached.
        AppPreferences.saveLoginInfo(loginInfo);

        // hasLocation becomes 1 or 0 for checkvip and reflects coarse location permission only.
        // The coordinates come from the last stored location, not a fresh fix.
        boolean hasLocation = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationIntervalBean bean = new LocationIntervalBean();
        bean.setJd(AppPreferences.getLocationInfo().getLongitude());
        bean.setWd(AppPreferences.getLocationInfo().getLatitude());
        // Time is in whole seconds: 1234567 ms becomes 1234 by integer division.
        bean.setTime(System.currentTimeMillis() / 1000);
        // Battery is the current charge as a percentage from the capacity property, for example 85
        // for a battery at 85 percent.
        bean.setBattery(((BatteryManager) getSystemService(BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
        bean.setMotion(0);
        bean.setCourse(-1d);
        bean.setSpeed(-1d);
        presenter.checkvip(bean, hasLocation ? 1 : 0);

    }

    @Override
    public void checkvipSuccess(VipInfo vipInfo) {
        // Toast, analytics, VIP save and event 1103 happen for every flow, a null wrap included,
        // before any routing.
        ToastUtils.showShortToast("登录成功");
        MobclickAgent.onEvent(this, AppMobEvent.MOB_1200001.getMessage());
        AppPreferences.saveVipInfo(vipInfo);
        RxBus.getInstance().post(new RxEvent(1103, null));

        // Under FLOW_FINISH the screen always finishes. A non-VIP first gets the short trial pay
        // screen opened.
        if (commonWrap != null && commonWrap.getIntValue() == FLOW_FINISH) {
            if (vipInfo.getIsvip() == 1) {
                finish();
                //已是vip可以直接finish，否则需要进入购买页面
            } else {
                CommonIntentWrap<Parcelable> intentWrap = new CommonIntentWrap<>();
                intentWrap.setIntValue(TryPayActivity.TYPE_TRY_PAY_SHORT);
                ARouter.getInstance().build("/gps/start/try/payshort")
                        .withParcelable("key_common", intentWrap)
                        .navigation();
            }
            finish();
        } else if (commonWrap != null && commonWrap.getIntValue() == FLOW_TRACK_PHONE) {
            CommonIntentWrap<Parcelable> intentWrap = new CommonIntentWrap<>();
            intentWrap.setIntValue(TrackPhoneActivity.TYPE_TRACK_PHONE);
            ARouter.getInstance().build("/gps/start/track")
                    .withParcelable("key_common", intentWrap)
                    .navigation();
        } else if (commonWrap != null && commonWrap.getIntValue() == FLOW_TRACK) {
            CommonIntentWrap<Parcelable> intentWrap = new CommonIntentWrap<>();
            intentWrap.setIntValue(TrackPhoneActivity.TYPE_TRACK_PHONE);
            ARouter.getInstance().build("/gps/start/track")
                    .withParcelable("key_common", intentWrap)
                    .navigation();
        } else if (commonWrap != null && commonWrap.getIntValue() == FLOW_HOME) {

            // A VIP goes home, and event 1005 closes the sign-in screens. A non-VIP gets the same
            // pay route with TYPE_TRY_PAY instead of TYPE_TRY_PAY_SHORT, and this screen stays
            // open.
            if (vipInfo.getIsvip() == 1) {
                ARouter.getInstance().build("/gps/main/home").navigation();
                RxBus.getInstance().post(new RxEvent(1005, null));

            } else {
                CommonIntentWrap<Parcelable> intentWrap = new CommonIntentWrap<>();
                intentWrap.setIntValue(TryPayActivity.TYPE_TRY_PAY);
                ARouter.getInstance().build("/gps/start/try/payshort")
                        .withParcelable("key_common", intentWrap)
                        .navigation();
            }

        }


    }


}
