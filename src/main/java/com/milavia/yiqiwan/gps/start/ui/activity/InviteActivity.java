/*
 * Invite screen: it shows an invite header built from the stored track phone and shares an invite
 * link to WEIXIN through the Umeng share API. Back presses and the close icon both go through
 * handleBackAction, which acts on the int value of the key_common CommonIntentWrap extra.
 * FINISH_CODE just closes the screen, while HOME_CODE opens /gps/main/home and posts RxEvent 1005,
 * which this screen finishes on. Analytics events are sent on creation and on each share.
 */
package com.milavia.yiqiwan.gps.start.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.startup.di.DaggerStartComponent;
import com.milavia.yiqiwan.gps.startup.di.StartModule;
import com.milavia.yiqiwan.gps.mvp.presenter.InviteContract;
import com.milavia.yiqiwan.gps.mvp.presenter.InvitePresenter;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.constants.AppMobEvent;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.AppUtils;
import com.lib.share.SimpleShareListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * <邀请码>
 */
@Route(path = "/gps/start/invite")
public class InviteActivity extends OneBaseActivity<InvitePresenter> implements InviteContract.View {
    /**
     * These are compared with the key_common extra's int value in handleBackAction; the caller
     * passes one of them to choose what back does.
     */
    public static final Integer FINISH_CODE = 0x1000;
    public static final Integer HOME_CODE = 0x1001;

    @BindView(R.id.tv_invite_friend)
    TextView tvInviteFriend;
    @BindView(R.id.tv_invite_desc)
    TextView tvInviteDesc;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_close)
    AppCompatImageView ivClose;
    private CommonIntentWrap<Parcelable> intentWrap;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_invite;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event is consumed here, so the system back navigation never runs;
        // handleBackAction decides instead, once a press (on its first down event).
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                handleBackAction();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initData() {
        // This is null when the extra is absent; handleBackAction checks for null, and in that
        // case back does nothing.
        intentWrap = getIntent().getParcelableExtra("key_common");
        // The string resource is used as a format pattern, so it needs a placeholder for the track
        // phone.
        tvInviteFriend.setText(String.format(getString(R.string.start_header_invite_code), AppPreferences.getTrackPhone()));
    }

    @Override
    protected void initInjector() {
        DaggerStartComponent.builder().appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .startModule(new StartModule(this))
                .build().inject(this);
    }

    @OnClick({R.id.tv_next, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                shareInvite();
                break;
            case R.id.iv_close:
                handleBackAction();
                break;
        }
    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        // handleBackAction posts 1005 after opening home, so this screen closes once the home
        // route is requested; the base handler still runs afterwards.
        if (event.getEventType() == 1005) {
            this.finish();
        }
        super.handleDefaultEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The creation analytics event is logged before super.onCreate, so it is sent before the
        // base class sets up the screen.
        MobclickAgent.onEvent(this, AppMobEvent.MOB_1300000.getMessage());
        super.onCreate(savedInstanceState);
    }

    private void handleBackAction() {
        // Example: an int value equal to FINISH_CODE finishes only this screen, and one equal to
        // HOME_CODE navigates home and posts 1005. Any other value, or a missing extra, has no
        // effect, and because dispatchKeyEvent consumes the key the screen stays open.
        if (intentWrap != null && intentWrap.getIntValue() == FINISH_CODE.intValue()) {
            this.finish();
        } else if (intentWrap != null && intentWrap.getIntValue() == HOME_CODE.intValue()) {
            ARouter.getInstance().build("/gps/main/home").navigation();
            RxBus.getInstance().post(new RxEvent(1005, null));
        }
    }


    private void shareInvite() {
        // A separate analytics event marks each share attempt before the share content is built.
        MobclickAgent.onEvent(this, AppMobEvent.MOB_1300001.getMessage());
        UMImage umImage = new UMImage(this, R.mipmap.ic_share);
        //分享Web版本地址
        UMWeb web = new UMWeb("https://a.app.qq.com/o/simple.jsp?pkgname=com.milavia.yiqiwan.gps");
        web.setTitle(AppUtils.getAppName(this));
        web.setThumb(umImage);
        // The description appends the logged-in user's defaultgp value, so login info must be
        // stored when sharing.
        web.setDescription("输入邀请码加入：" + AppPreferences.getLoginInfo().getDefaultgp());
        // The share targets SHARE_MEDIA.WEIXIN only, using the link, title, thumbnail and
        // description set above.
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new SimpleShareListener(this) {
                    @Override
                    public void onResult() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .share();
    }
}
