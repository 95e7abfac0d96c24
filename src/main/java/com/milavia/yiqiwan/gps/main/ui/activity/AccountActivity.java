/*
 * Shows and edits the signed-in user's account. initView fills the screen from the login info in
 * AppPreferences, and the head picker and name field hold the pending values in ivHead's tag and
 * etName until save sends them to AccountPresenter. updateUserSuccess writes those same values
 * into the stored login info, posts an RxBus event and closes the screen. Logout goes through a
 * confirmation dialog to presenter.logout; logoutSuccess revokes the SHARE_MEDIA.WEIXIN
 * authorization, clears stored user info and opens the registration route. initInjector must run
 * before initView, which configures both injected dialogs.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.mvp.presenter.AccountPresenter;
import com.milavia.yiqiwan.gps.mvp.contract.AccountView;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.milavia.yiqiwan.gps.util.MapUtils;
import com.milavia.yiqiwan.gps.main.ui.dialog.ChooseDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.SelectHeadIconDialog;
import com.milavia.yiqiwan.gps.start.ui.activity.LoginActivity;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.bean.net.LoginInfo;
import com.lib.base.bean.wrap.CommonIntentWrap;
import com.lib.base.prefs.AppPreferences;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.AppUtils;
import com.lib.core.utils.ToastUtils;
import com.lib.widget.CircleImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

@Route(path = "/gps/main/account")
public class AccountActivity extends OneBaseActivity<AccountPresenter> implements AccountView {

  /**
   * Public so the injection in initInjector can assign both dialogs; both are used in initView.
   */
  public ChooseDialog logoutDialog;
  public SelectHeadIconDialog headIconDialog;

  @BindView(R.id.view_fill)
  View viewFill;
  @BindView(R.id.iv_back)
  AppCompatImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right_func)
  TextView tvRightFunc;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.iv_arrow)
  AppCompatImageView ivArrow;
  @BindView(R.id.iv_head)
  CircleImageView ivHead;
  @BindView(R.id.tv_id)
  TextView tvId;
  @BindView(R.id.iv_edit_name)
  AppCompatImageView ivEditName;
  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.iv_edit_phone)
  AppCompatImageView ivEditPhone;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.tv_logout)
  TextView tvLogout;
  @BindView(R.id.tv_version)
  TextView tvVersion;

  @Override
  protected int getLayoutId() {
    return 2131492892;
  }


  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    setStatusBarFillView(viewFill);
    tvTitle.setText("我的账号");
    tvRightFunc.setVisibility(View.VISIBLE);
    tvRightFunc.setText("保存");

    // Joins version name and code, so version name "1.2" with code 5 shows "v1.2(5)".
    tvVersion.setText("v" + AppUtils.getAppVersionName(AccountActivity.this) + "(" + AppUtils.getAppVersionCode(AccountActivity.this) + ")");

    headIconDialog.setOnDialogHandleListener(new SelectHeadIconDialog.OnHeadClickListener() {

      @Override
      public void onHeadClick(int head) {
        // The picked number is kept as an Integer tag because the save click casts the tag to
        // Integer and updateUserSuccess turns it back into the stored string.
        MapUtils.loadUserHead(head + "", ivHead);
        ivHead.setTag(head);
      }
    });

    logoutDialog.setDialogTitle("是否要退出登录？");
    // The dialog is dismissed first; the screen changes only when the presenter answers through
    // logoutSuccess.
    logoutDialog.setOnDialogHandleListener(() -> {
      logoutDialog.dismiss();
      presenter.logout();
    });

    //光标移到最后面
    etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          etName.setSelection(etName.getText().toString().length());
        }
      }
    });
    loadUserInfo();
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
  public void logoutSuccess() {
    //取消绑定
    unbindWeixin();

    AppPreferences.clearUserInfo();

    // Event code 1003 carries no payload, so subscribers learn only the code.
    RxEvent rxEvent = new RxEvent(1003, null);
    RxBus.getInstance().post(rxEvent);

    //进入注册界面
    CommonIntentWrap commonIntentWrap = new CommonIntentWrap();
    // The registration screen receives LoginActivity.FLOW_TRACK as the int inside the wrap under
    // key "key_common".
    commonIntentWrap.setIntValue(LoginActivity.FLOW_TRACK);
    ARouter.getInstance().build("/gps/start/login/registered")
        .withParcelable("key_common", commonIntentWrap)
        .navigation();
  }

  @OnClick({R.id.iv_back, R.id.tv_right_func, R.id.iv_head, R.id.tv_logout})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_right_func:
        // An empty name ends the save with no message; an empty phone is still sent as-is.
        if (TextUtils.isEmpty(etName.getText().toString())) {
          return;
        }
        // The cast needs the Integer tag set by loadUserInfo or onHeadClick.
        presenter.updateuser((Integer) ivHead.getTag(), etName.getText().toString(), etPhone.getText().toString());
        break;
      case R.id.iv_head:
        headIconDialog.show();
        break;
      case R.id.tv_logout:
        logoutDialog.showDialog();
        break;
    }
  }

  /*取消微信授权*/
  private void unbindWeixin() {

    UMShareAPI umShareAPI = UMShareAPI.get(context);
    // Every callback is empty, so the revoke result is never checked and logoutSuccess goes on to
    // clear user info whatever happens.
    umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
      @Override
      public void onStart(SHARE_MEDIA share_media) {
      }

      @Override
      public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
      }

      @Override
      public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      }

      @Override
      public void onCancel(SHARE_MEDIA share_media, int i) {
      }
    });
  }

  private void loadUserInfo() {

    LoginInfo loginInfo = AppPreferences.getLoginInfo();

    // With no stored phone the field stays editable so one can be entered; once a phone is stored
    // the field is disabled and drawn in a different color resource.
    if (TextUtils.isEmpty(loginInfo.getPhone())) {
      etPhone.setEnabled(true);
      etPhone.setTextColor(getResources().getColor(2131099700));
    } else {
      etPhone.setEnabled(false);
      etPhone.setTextColor(getResources().getColor(2131099702));
    }

    tvId.setText(loginInfo.getUid());
    MapUtils.loadUserHead(loginInfo.getHead(), ivHead);
    // Integer.parseInt throws NumberFormatException when the stored head is not a decimal integer,
    // for example an empty string.
    ivHead.setTag(Integer.parseInt(loginInfo.getHead()));
    etPhone.setText(loginInfo.getPhone());
    etName.setText(loginInfo.getName());
  }

  @Override
  public void updateUserSuccess() {

    LoginInfo loginInfo = AppPreferences.getLoginInfo();
    // The Integer tag goes back to its decimal string, so tag 3 is stored as "3", the form
    // loadUserInfo parses.
    loginInfo.setHead(ivHead.getTag() + "");
    loginInfo.setName(etName.getText().toString());
    loginInfo.setPhone(etPhone.getText().toString());

    AppPreferences.removeLoginInfo();
    AppPreferences.saveLoginInfo(loginInfo);

    ToastUtils.showShortToast("保存成功");

    // Posted only after the new login info is saved, so any subscriber reading AppPreferences sees
    // the updated values.
    RxEvent rxEvent = new RxEvent(11005, null);
    RxBus.getInstance().post(rxEvent);
    finish();
  }
}
