/*
 * Contact-support screen: it sets its title, its confirm button copies a fixed contact address to
 * the clipboard and shows a short toast, and back closes it. It has no presenter and initData does
 * nothing, but initInjector still builds the main component and injects this activity.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneSimpleActivity;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.core.utils.ToastUtils;

@Route(path = "/gps/main/customer")
public class CustomerActivity extends OneSimpleActivity {

  @BindView(R.id.view_fill)
  View viewFill;
  @BindView(R.id.iv_back)
  AppCompatImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_confirm)
  TextView tvConfirm;

  @Override
  protected int getLayoutId() {
    return 2131492895;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    setStatusBarFillView(viewFill);
    tvTitle.setText("联系客服");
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

  @OnClick({R.id.iv_back, R.id.tv_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_confirm:
        // Each tap replaces whatever primary clip the system clipboard held before.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with "Label" as its description; only the text part is what gets
        // pasted.
        ClipData mClipData = ClipData.newPlainText("Label", "service@contact.example");
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShortToast("已复制到剪贴板");
        break;
    }
  }
}
