/*
 * Lists BatteryInfo entries, each row with a head image, a name and a monitor switch. initData
 * attaches a SlimAdapter to rvContent and asks BatteryTipPresenter for the list.
 * getbatterylistSuccess either fills items or shows XLoadView's empty view, whose invite button
 * opens the invite-code route. Tapping a switch asks the presenter for the flipped open flag, and
 * monitorbatterySuccess writes the confirmed value into that same BatteryInfo before redrawing.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.milavia.yiqiwan.gps.mvp.presenter.BatteryTipPresenter;
import com.milavia.yiqiwan.gps.mvp.contract.BatteryTipView;
import com.milavia.yiqiwan.gps.util.MapUtils;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.bean.net.BatteryInfo;
import com.lib.base.view.xview.XLoadView;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/gps/main/battery/tip")
public class BatteryTipActivity extends OneBaseActivity<BatteryTipPresenter> implements BatteryTipView {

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
  @BindView(R.id.rv_content)
  RecyclerView rvContent;
  @BindView(R.id.xlv)
  XLoadView xlv;
  private SlimAdapter adapter;

  /**
   * Backing list for the adapter, refilled in place by getbatterylistSuccess rather than replaced.
   */
  private List<Object> items = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return 2131492893;
  }

  @Override
  protected void initData() {

    rvContent.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

    adapter = SlimAdapter.create()
        .register(2131492962, new SlimInjector<BatteryInfo>() {

          @Override
          public void onInject(BatteryInfo batteryInfo, IViewInjector injector) {

            injector.with(R.id.iv_head, targetView -> MapUtils.loadUserHead(batteryInfo.getTarhead(), (ImageView) targetView));

            // Only open == 1 shows as checked; 0 or any other value shows unchecked.
            if (batteryInfo.getOpen() == 1) {
              injector.checked(R.id.sb_monitor, true);
            } else {
              injector.checked(R.id.sb_monitor, false);
            }

            // The click leaves batteryInfo unchanged; the row changes only after
            // monitorbatterySuccess applies the value. Because the new value is the absolute
            // difference, an open of 2 would be sent as 1.
            injector.clicked(R.id.sb_monitor, new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                // toggle the monitor state: 1 -> 0, 0 -> 1
                presenter.monitorbattery(batteryInfo, Math.abs(batteryInfo.getOpen() - 1), batteryInfo.getMyuid(), batteryInfo.getTaruid());
              }
            });

            injector.text(R.id.tv_name, batteryInfo.getTarname());
          }
        })
        .updateData(items)
        .attachTo(rvContent);

    // The request starts after the adapter exists, so the success callback always has an adapter
    // to notify.
    presenter.getbatterylist();
  }

  @Override
  protected void initView() {
    setStatusBarFillView(viewFill);
    tvTitle.setText("电池提醒");

    xlv.setCustomViewImpl(new XLoadView.CustomViewImpl() {
      @Override
      public void attachToEmptyView(View view) {
        view.findViewById(R.id.tv_invite).setOnClickListener(v -> openInviteCode());
      }
    });

    // The screen starts on the success view, which shows an empty list until data arrives.
    xlv.visibleSuccessView();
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
  public void getbatterylistSuccess(List<BatteryInfo> batteryInfos) {
    // A null or empty result keeps the previous items and only switches to the empty view.
    if (batteryInfos != null && batteryInfos.size() > 0) {
      items.clear();
      items.addAll(batteryInfos);
      adapter.notifyDataSetChanged();
      xlv.visibleSuccessView();
    } else {
      xlv.visibleEmptyView();
    }
  }

  @Override
  public void monitorbatterySuccess(BatteryInfo batteryInfo, int open) {
    // This is the object the row was bound with, so the full refresh redraws its switch with the
    // confirmed value.
    batteryInfo.setOpen(open);
    adapter.notifyDataSetChanged();
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }

  private void openInviteCode() {
    ARouter.getInstance().build("/gps/main/invite/code").navigation(this);
  }
}
