/*
 * Lets the user enter a phone number to track, saves it and asks the server to track it; on
 * success it opens TrackPhoneDetailActivity with the same type value it received. initView reads
 * the key_common wrapper before anything calls getType, and initData fills the field with the
 * stored number. track checks the input, saves it, then calls the presenter, in that order.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.mvp.presenter.TrackPhonePresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.TrackPhoneView;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.lib.base.BaseApp;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.constants.AppMobEvent;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Tracking a phone number (route /gps/start/track): the number is saved and sent to the server,
 * whose answer opens the detail. The int value of "key_common" chooses the title.
 */
@Route(path = "/gps/start/track")
public class TrackPhoneActivity extends OneBaseActivity<TrackPhonePresenter> implements TrackPhoneView {

    /**
     * The int values of "key_common": from the sign-in flows, and from the home drawer's "find
     * family". Distinct from LoginActivity's FLOW_* and TryPayActivity's codes.
     */
    public static final int TYPE_TRACK_PHONE = 0x2001;
    /**
     * Only this value switches the title; any other value, or no wrapper at all, gives the track
     * title.
     */
    public static final int TYPE_FIND_FAMILY = 0x2002;

    private EditText etPhone;
    /**
     * Null when the screen is opened without key_common, in which case getType falls back to
     * TYPE_TRACK_PHONE.
     */
    private CommonIntentWrap<Parcelable> intentWrap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logged before super.onCreate, and logged again whenever the activity is recreated.
        MobclickAgent.onEvent(this, AppMobEvent.MOB_1100000.getMessage());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.start_activity_track_phone;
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
        // Must come before the title is set below, because that calls getType, which reads this
        // field.
        intentWrap = getIntent().getParcelableExtra("key_common");
        etPhone = findViewById(R.id.et_phone);
        ((TextView) findViewById(R.id.tv_title)).setText(getType() == TYPE_FIND_FAMILY
                ? R.string.start_find_family_title : R.string.start_track_title);
        setStatusBarFillView(findViewById(R.id.view_fill));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_track).setOnClickListener(v -> track());
    }

    @Override
    protected void initData() {
        // Pre-filled with the last number that track saved.
        etPhone.setText(AppPreferences.getTrackPhone());
    }

    private int getType() {
        // A wrapper holding TYPE_FIND_FAMILY (0x2002) gives the family title; with no wrapper the
        // type is TYPE_TRACK_PHONE.
        return intentWrap == null ? TYPE_TRACK_PHONE : intentWrap.getIntValue();
    }

    private void track() {
        MobclickAgent.onEvent(this, AppMobEvent.MOB_1100001.getMessage());
        // Trimmed, so input made only of spaces counts as empty and shows the hint toast.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(getString(R.string.start_track_hint));
            return;
        }
        // Saved before the call because the detail screen reads the number from AppPreferences;
        // trackPhoneSuccess does not pass it on.
        AppPreferences.saveTrackPhone(phone);
        presenter.trackphone(phone);
    }

    @Override
    public void trackPhoneSuccess(String phone) {
        // The new wrapper carries only the type; the number travels through AppPreferences.
        CommonIntentWrap<Parcelable> wrap = new CommonIntentWrap<>();
        wrap.setIntValue(getType());
        // This screen stays open under the detail and closes only on event 1005.
        ARouter.getInstance().build(TrackPhoneDetailActivity.PATH)
                .withParcelable("key_common", wrap)
                .navigation();
    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        // 1005: the flow went home, the sign-in screens close and so does this one
        if (event.getEventType() == 1005) {
            finish();
        }
        // super runs for every event, so the base handling still applies after finish.
        super.handleDefaultEvent(event);
    }
}
