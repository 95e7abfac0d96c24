/*
 * Collects a phone number for sign-up and moves on once the presenter answers. The next button is
 * enabled only while the field has text, and a tap sends that text to presenter.usephonefirsttime.
 * getUsePhoneFirstTimeSuccess then puts the returned code and the phone into a LoginPhoneWrap,
 * stores it in the flow wrap received from the login screen and opens the password screen with it.
 * The country defaults to China and can be replaced by the country picker's result, which changes
 * only the flag image. An RxBus event of type 1005 closes this screen.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.content.Intent;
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
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.milavia.yiqiwan.gps.mvp.presenter.LoginContract;
import com.milavia.yiqiwan.gps.mvp.presenter.LoginInputPhonePresenter;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.bean.net.CountryInfo;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.bean.wrap.LoginPhoneWrap;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.SoftInputUtils;

/**
 * 输入手机号页面
 */
@Route(path = "/gps/start/login/phone")
public class LoginInputPhoneActivity extends OneBaseActivity<LoginInputPhonePresenter> implements LoginContract.LoginPhoneView {
    @BindView(R.id.view_fill)
    View viewFill;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_country)
    AppCompatImageView ivCountry;
    @BindView(R.id.iv_down)
    AppCompatImageView ivDown;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Becomes null if a picker result lacks the country extra, and then the flag is left as it
     * was.
     */
    private CountryInfo selectedCountry;

    private CountryInfo defaultCountry;

    private CommonIntentWrap<Parcelable> commonWrap;


    @Override
    protected int getLayoutId() {
        return R.layout.gps_activity_login_input_phone;
    }

    @Override
    protected void initData() {
        // The default must be set before updateCountryFlag, which returns early while
        // selectedCountry is null.
        initDefaultCountry();
        updateCountryFlag();

    }

    @Override
    protected void initView() {
        commonWrap = getIntent().getParcelableExtra("key_common");

        tvTitle.setText("注册");
        etPhone.postDelayed(() -> SoftInputUtils.showSoftInput(etPhone), 100);
        setStatusBarFillView(viewFill);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables next and dims it to half opacity; any text, even a space,
                // enables it. The state changes only on text edits, so until the first edit it is
                // whatever the layout sets.
                if (TextUtils.isEmpty(s.toString())) {
                    tvNext.setEnabled(false);
                    tvNext.setAlpha(0.5f);
                } else {
                    tvNext.setEnabled(true);
                    tvNext.setAlpha(1f);
                }
            }
        });

    }

    @Override
    protected void initInjector() {
        DaggerStartComponent.builder()
                .appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .startModule(new StartModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void getUsePhoneFirstTimeSuccess(Integer code) {

        //跳转密码输入页面
        LoginPhoneWrap wrap = new LoginPhoneWrap();
        // The code the server returned is carried as the wrap's code.
        wrap.setCode(code);
        // The phone is read from the field when the answer arrives, not when next was tapped.
        wrap.setPhone(etPhone.getText().toString());
        // The same wrap object from the intent is filled and passed on, so its flow int value
        // reaches the password screen unchanged.
        commonWrap.setData(wrap);
        ARouter.getInstance().build("/gps/start/login/password")
                .withParcelable("key_common", commonWrap)
                .navigation();


    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        // super runs for every event, 1005 included.
        if (event.getEventType() == 1005) {
            //收到了关闭事件
            finish();
        }
        super.handleDefaultEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the result code is checked; the request code 0 used to open the picker is not
        // compared.
        if (resultCode == CountryActivity.RESULT_COUNTRY)

        {
            //回传国家的对应数据
            selectedCountry = data.getParcelableExtra(CountryActivity.KEY_COUNTRY);
            updateCountryFlag();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化默认的国家
     */
    private void initDefaultCountry() {
        defaultCountry = new CountryInfo();
        defaultCountry.setCode(86);
        defaultCountry.setEn("China");
        defaultCountry.setZh("中国");
        defaultCountry.setLocale("CN");

        //设置默认
        selectedCountry = defaultCountry;
    }

    /**
     * 更新国旗状态
     */
    private void updateCountryFlag() {
        if (selectedCountry == null) {
            return;
        }
        // The resource name is flag_ plus the lower-cased locale, so locale CN looks up mipmap
        // flag_cn. getIdentifier returns 0 when no such resource exists.
        int mipmapId = getResources().getIdentifier("flag_" + selectedCountry.getLocale().toLowerCase(), "mipmap", getPackageName());
        ivCountry.setImageResource(mipmapId);
    }


    @OnClick({R.id.iv_back, R.id.iv_country, R.id.iv_down, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_country:
            case R.id.iv_down:
                // The flag and the arrow both open the picker for a result with request code 0,
                // which onActivityResult handles.
                ARouter.getInstance().build("/gps/start/country").navigation(this, 0);
                break;
            case R.id.tv_next:
                // Guards a tap while the button is enabled with an empty field, such as before any
                // text change; nothing is sent then.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    return;
                }
                presenter.usephonefirsttime(etPhone.getText().toString());
                break;
        }
    }
}
