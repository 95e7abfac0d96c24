/*
 * Shows what the server knows of the saved tracked number and offers two actions. initData sends
 * AppPreferences.getTrackPhone() to the presenter, and the answer arrives in showTrackInfo, which
 * sets the state text and shows or hides the position button. The position button opens home only
 * when MapUtils.checkVip, given the type from key_common, returns true. The invite button opens
 * the invite screen with InviteActivity.HOME_CODE, and event 1005 closes the screen.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.mvp.presenter.TrackPhoneDetailPresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.TrackPhoneDetailView;
import com.milavia.yiqiwan.gps.startup.api.StartService;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.milavia.yiqiwan.gps.util.MapUtils;
import com.lib.base.BaseApp;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxEvent;

/**
 * What the server knows of the tracked phone (AppPreferences.getTrackPhone()): a member of one of
 * the caller's groups can be looked at, behind the VIP check; anyone can be invited.
 */
@Route(path = TrackPhoneDetailActivity.PATH)
public class TrackPhoneDetailActivity extends OneBaseActivity<TrackPhoneDetailPresenter>
        implements TrackPhoneDetailView {

    public static final String PATH = "/gps/start/track/detail";

    private TextView tvState;
    /**
     * Declared as a plain View because only its click listener and visibility are used.
     */
    private View tvPosition;
    /**
     * Null when the screen is opened without key_common; the position click then uses
     * TYPE_TRACK_PHONE.
     */
    private CommonIntentWrap<Parcelable> intentWrap;

    @Override
    protected int getLayoutId() {
        return R.layout.start_activity_track_phone_detail;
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
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.start_track_detail_title);
        ((TextView) findViewById(R.id.tv_phone)).setText(AppPreferences.getTrackPhone());
        tvState = findViewById(R.id.tv_state);
        tvPosition = findViewById(R.id.tv_position);
        setStatusBarFillView(findViewById(R.id.view_fill));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvPosition.setOnClickListener(v -> {
            // a non-VIP caller is sent to the pay route, which comes back to tracking when paid
            int type = intentWrap == null ? TrackPhoneActivity.TYPE_TRACK_PHONE : intentWrap.getIntValue();
            // The type is passed on unchanged, so checkVip sees whether the flow began at tracking
            // or at find family; only a true result opens home.
            if (MapUtils.checkVip(type)) {
                ARouter.getInstance().build("/gps/main/home").navigation();
            }
        });
        findViewById(R.id.tv_invite).setOnClickListener(v -> {
            CommonIntentWrap<Parcelable> wrap = new CommonIntentWrap<>();
            // Invite is wired in every case, whatever the server says about the number.
            wrap.setIntValue(InviteActivity.HOME_CODE);
            ARouter.getInstance().build("/gps/start/invite").withParcelable("key_common", wrap).navigation();
        });
    }

    @Override
    protected void initData() {
        // The number is read from preferences, not from the intent; TrackPhoneActivity saved it
        // before its own call.
        presenter.gettrackinfo(AppPreferences.getTrackPhone());
    }

    @Override
    public void showTrackInfo(StartService.TrackInfo info) {
        // Three outcomes: a member gets the named text, a registered non-member gets the stranger
        // text, and an unregistered number gets the unregistered text.
        if (info.member) {
            tvState.setText(getString(R.string.start_track_member, info.name));
        } else {
            tvState.setText(info.registered ? R.string.start_track_stranger : R.string.start_track_unregistered);
        }
        // Only a member shows the position button, so the VIP check can be reached only for a
        // member.
        tvPosition.setVisibility(info.member ? View.VISIBLE : View.GONE);
    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        // Closes on the same event 1005 as TrackPhoneActivity, so both tracking screens leave
        // together.
        if (event.getEventType() == 1005) {
            finish();
        }
        super.handleDefaultEvent(event);
    }
}
