/*
 * Drives sign-in for the phone number passed in the "key_common" extra, taking either a password
 * or an SMS code. initView unwraps the extra and sets the title, button and hint. initData may
 * request an SMS code. Pressing next calls regbysms or regbyphone, and either success enables
 * push. A non-empty token goes to bindpushid, and bindPushIdSuccess then saves the login and sends
 * a location report to checkvip. checkvipSuccess picks the next screen from the launch flow value
 * and VIP status, and both wrap fields are shared across this whole chain.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.Manifest;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.App;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.milavia.yiqiwan.gps.mvp.presenter.LoginInputPwdPresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.LoginView;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.bean.net.LocationIntervalBean;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.net.VipInfo;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.bean.wrap.LoginPhoneWrap;
import com.lib.base.helper.UmengPushHelper;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.ContextUtils;
import com.lib.core.utils.KeyboardUtils;
import com.lib.core.utils.SpUtils;
import com.lib.core.utils.ToastUtils;
import com.lib.push.PushAgent2;

@Route(path = "/gps/start/login/password")
public class LoginInputPwdActivity extends OneBaseActivity<LoginInputPwdPresenter> implements LoginView {


    @BindView(R.id.view_fill)
    View viewFill;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    /**
     * Its getCode() picks the screen mode. 0 with App.smsCodeEnabled uses the SMS-code path. 0
     * without that flag, and 1, show password entry. Any other value shows the login variant with
     * the welcome label.
     */
    private LoginPhoneWrap loginPhoneWrap;
    /**
     * Holds the launch extra; its int value is the flow that checkvipSuccess routes by, and it is
     * also the source of loginPhoneWrap.
     */
    private CommonIntentWrap<Parcelable> intentWrap;

    @Override
    protected int getLayoutId() {
        return 2131492910;
    }

    @Override
    protected void initData() {
        // Only SMS mode asks for a code on open, and this reads loginPhoneWrap, so initView must
        // already have set it. The timestamp saved by getPhoneSMSSuccess blocks repeats within
        // 30000 ms: a code fetched 12 s ago gives 12000 < 30000, so only the toast shows and
        // nothing is sent.
        if (loginPhoneWrap.getCode() == 0 && App.smsCodeEnabled) {
            long last = SpUtils.getLong("sms_code_timestamp");
            if (System.currentTimeMillis() - last < 30000) {
                ToastUtils.showShortToastSafe("获取验证码太频繁，请稍后再试");
                return;
            }
            // The request is posted 10 ms later on a Handler for the current thread, so it runs
            // after the current message finishes rather than inline.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.getphonesms(loginPhoneWrap.getPhone());

                }
            }, 10);
        }
    }

    @Override
    protected void initView() {

        setStatusBarFillView(viewFill);
        intentWrap = getIntent().getParcelableExtra("key_common");
        loginPhoneWrap = (LoginPhoneWrap) intentWrap.getData();
        // Only the final branch makes tvLabel visible; the other branches leave it as the layout
        // declares it.
        if (loginPhoneWrap.getCode() == 0) {
            if (App.smsCodeEnabled) {
                tvTitle.setText("验证码");
                tvNext.setText("下一步");
                etPwd.setHint("请输入验证码");
            } else {
                tvTitle.setText("输入密码");
                tvNext.setText("下一步");
                etPwd.setHint("不少于6位密码");
            }
        } else if (loginPhoneWrap.getCode() == 1) {
            tvTitle.setText("输入密码");
            tvNext.setText("下一步");
            etPwd.setHint("不少于6位密码");
        } else {
            tvTitle.setText("登录");
            tvNext.setText("登录");
            etPwd.setHint("密码");
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText("欢迎回来！");
        }
        // The keyboard is opened 100 ms later through the field's own message queue rather than
        // immediately.
        etPwd.postDelayed(() -> KeyboardUtils.showSoftInput(etPwd), 100);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same 6-character minimum gates both codes and passwords: 5 characters leave
                // next disabled at alpha 0.5, and the sixth enables it at full opacity.
                if (s.length() < 6) {
                    tvNext.setEnabled(false);
                    tvNext.setAlpha(0.5f);
                } else {
                    tvNext.setEnabled(true);
                    tvNext.setAlpha(1.0f);
                }
            }
        });
    }

    @Override
    protected void initInjector() {
        // Builds the start component from the app-wide component plus modules bound to this
        // activity; injection supplies the presenter every step of the flow calls.
        DaggerStartComponent.builder().appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this)).dialogModule(new DialogModule(this))
                .startModule(new StartModule(this)).build().inject(this);
    }

    @Override
    public void handleDefaultEvent(RxEvent rxEvent) {
        // Event type 1005 closes this screen, and checkvipSuccess posts that same type on the VIP
        // home path; super still runs so base handling also applies.
        if (rxEvent.getEventType() == 1005) {
            finish();
        }
        super.handleDefaultEvent(rxEvent);

    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_next) {
            // Uses the same mode test as initData: SMS mode sends the typed text as a code, every
            // other mode sends it as a password, and both successes continue in initUmengPush.
            if (loginPhoneWrap.getCode() == 0 && App.smsCodeEnabled) {
                presenter.regbysms(loginPhoneWrap.getPhone(), etPwd.getText().toString());
            } else {
                presenter.regbyphone(loginPhoneWrap.getPhone(), etPwd.getText().toString());

            }
        }
    }


    @Override
    public void regByPhoneSuccess(LoginInfo loginInfo) {
        initUmengPush(loginInfo);

    }

    @Override
    public void regBySMSSuccess(LoginInfo loginInfo) {
        initUmengPush(loginInfo);
    }

    /**
     * The flow continues only when a non-empty push token arrives. An empty token or onFailure
     * ends the loading state and tells the user the sign-in failed, on this screen.
     */
    private void initUmengPush(LoginInfo loginInfo) {
        // The push agent is taken from the application context; enableUmengPush hands it the
        // helper whose callback carries the sign-in forward.
        PushAgent2 mPushAgent = PushAgent2.getInstance(ContextUtils.getContext());

        UmengPushHelper umengPushHelper = new UmengPushHelper(this);
        umengPushHelper.setUmengPushCallback(new UmengPushHelper.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                if (!TextUtils.isEmpty(token)) {
                    // The LoginInfo travels with the token so that bindPushIdSuccess receives it
                    // back to store.
                    presenter.bindpushid(token, loginInfo);
                } else {
                    onFailure(null, null);
                }

            }

            @Override
            public void onFailure(String errCode, String description) {
                // runOnUiThread puts the loading reset and toast on the main thread whichever
                // thread the callback comes from.
                runOnUiThread(() -> {
                    onLoadError();
                    ToastUtils.showShortToast("登录失败");
                });
            }
        });
        mPushAgent.enableUmengPush(umengPushHelper);
    }

    @Override
    public void bindPushIdSuccess(LoginInfo loginInfo) {
        // The login is stored before the VIP check starts.
        AppPreferences.saveLoginInfo(loginInfo);
        // Location permission is sent as 1 when coarse location is granted, else 0.
        int isGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ? 1 : 0;
        LocationIntervalBean request = new LocationIntervalBean();
        // Coordinates are the last ones stored in AppPreferences, not a new fix. Time is in whole
        // seconds: 5250 ms becomes 5.
        request.setJd(AppPreferences.getLocationInfo().getLongitude());
        request.setWd(AppPreferences.getLocationInfo().getLatitude());
        request.setTime(System.currentTimeMillis() / 1000);
        BatteryManager manager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        // Battery is the current charge as a percentage from BatteryManager.
        int batteryrate = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        request.setBattery(batteryrate);
        // Motion, course and speed are fixed values in this report rather than measured ones.
        request.setMotion(0);
        request.setCourse(-1.0);
        request.setSpeed(-1.0);
        presenter.checkvip(request, isGranted);
    }

    @Override
    public void checkvipSuccess(VipInfo vipInfo) {
        // VIP info is saved and event 1103 is posted for every flow before any routing.
        AppPreferences.saveVipInfo(vipInfo);
        RxBus.getInstance().post(new RxEvent(1103, null));
        // For FLOW_FINISH, a VIP user simply leaves. A non-VIP user gets the short pay screen with
        // TYPE_FINISH first, and this screen closes in both cases.
        if (intentWrap != null && intentWrap.getIntValue() == LoginActivity.FLOW_FINISH) {
            //推出登录之前的界面
            if (vipInfo.getIsvip() == 1) {

                finish();
            } else {
                CommonIntentWrap intentWrap = new CommonIntentWrap();
                intentWrap.setIntValue(TryPayActivity.TYPE_FINISH);
                ARouter.getInstance().build("/gps/start/try/payshort").withParcelable("key_common", intentWrap).navigation();
            }


            finish();
        } else {
            // FLOW_TRACK_PHONE and FLOW_TRACK both open the track screen with TYPE_TRACK_PHONE
            // whatever the VIP status, and neither branch finishes this screen.
            if (intentWrap != null && intentWrap.getIntValue() == LoginActivity.FLOW_TRACK_PHONE) {
                CommonIntentWrap intentWrap = new CommonIntentWrap();
                intentWrap.setIntValue(TrackPhoneActivity.TYPE_TRACK_PHONE);
                ARouter.getInstance().build("/gps/start/track").withParcelable("key_common", intentWrap).navigation();
            } else if (intentWrap != null && intentWrap.getIntValue() == LoginActivity.FLOW_TRACK) {

                CommonIntentWrap intentWrap = new CommonIntentWrap();
                intentWrap.setIntValue(TrackPhoneActivity.TYPE_TRACK_PHONE);
                ARouter.getInstance().build("/gps/start/track").withParcelable("key_common", intentWrap).navigation();
            } else if (intentWrap != null && intentWrap.getIntValue() == LoginActivity.FLOW_HOME) {

                // For FLOW_HOME, a VIP user goes home and event 1005 closes this screen through
                // handleDefaultEvent; a non-VIP user gets the pay screen with TYPE_HOME. A null
                // wrap or any other flow value does nothing past the save and event 1103.
                if (vipInfo.getIsvip() == 1) {
                    ARouter.getInstance().build("/gps/main/home").navigation();
                    RxBus.getInstance().post(new RxEvent(1005, null));

                } else {
                    CommonIntentWrap intentWrap = new CommonIntentWrap();
                    intentWrap.setIntValue(TryPayActivity.TYPE_HOME);
                    ARouter.getInstance().build("/gps/start/try/payshort").withParcelable("key_common", intentWrap).navigation();
                }

            }
        }
    }

    @Override
    public void getPhoneSMSSuccess(String unused) {
        // This timestamp is what initData's 30-second check compares against.
        SpUtils.put("sms_code_timestamp", System.currentTimeMillis());
        ToastUtils.showShortToastSafe("获取验证码成功");
    }
}
