/*
 * Lists the friends returned by the presenter, one row each with a head image and a name, and
 * opens the record detail screen for the friend whose history entry is tapped. initData builds the
 * adapter over items and then requests the list. getFreindListSuccess later refills items and
 * redraws the list. initInjector supplies the presenter through the dependency graph, and the back
 * arrow closes the screen.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.milavia.yiqiwan.gps.mvp.presenter.HistoryRecordPresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.HistoryRecordView;
import com.milavia.yiqiwan.gps.util.MapUtils;
import com.lib.base.BaseApp;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;
import com.lib.base.bean.net.FriendInfo;
import com.lib.base.bean.wrap.HistoryWrap;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/gps/main/history/record")
public class HistoryRecordActivity extends OneBaseActivity<HistoryRecordPresenter> implements HistoryRecordView {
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

  /**
   * Backing rows of the adapter; only getFreindListSuccess changes its contents.
   */
  private List<Object> items = new ArrayList<>();
  private SlimAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.main_activity_history_record;
  }

  @Override
  protected void initData() {
    rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    adapter = SlimAdapter.create()
        .register(R.layout.main_item_history, new SlimInjector<FriendInfo>() {
          @Override
          public void onInject(FriendInfo friend, IViewInjector injector) {
            injector.with(R.id.iv_head, new IViewInjector.Action() {
              @Override
              public void action(View view) {
                ImageView ivHead = (ImageView) view;
                // friend is captured from onInject, so each row loads the head image of the friend
                // it was bound to.
                MapUtils.loadUserHead(friend.getHead(), ivHead);
              }
            });
            injector.text(R.id.tv_name, friend.getName())
                .clicked(R.id.tv_history, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // The detail screen reads this wrapper back under the same key, takes its
                    // title from the name and requests trips with the uid.
                    HistoryWrap historyWrap = new HistoryWrap();
                    historyWrap.setName(friend.getName());
                    historyWrap.setUid(friend.getUid());
                    ARouter.getInstance()
                        .build("/gps/main/history/record/detail")
                        .withParcelable("key_history_detail", historyWrap)
                        .navigation();
                  }
                });
          }
        })
        .updateData(items)
        .attachTo(rvContent);
    // Requested only after the adapter exists, because the success callback notifies it.
    presenter.getfreinds();
  }

  @Override
  protected void initView() {
    setStatusBarFillView(viewFill);
    tvTitle.setText("地点记录");
  }

  @Override
  protected void initInjector() {
    // Builds the component from the app-wide component plus activity, dialog and main modules,
    // each given this activity, and then injects into this activity.
    MainComponentImpl.builder()
        .appComponent(BaseApp.appComponent)
        .uiModule(new ActivityModule(this))
        .dialogModule(new DialogModule(this))
        .mainModule(new MainModule(this))
        .build()
        .inject(this);
  }

  @Override
  public void getFreindListSuccess(List<FriendInfo> list) {
    // A null or empty result keeps the rows already shown instead of clearing them.
    if (null != list && list.size() > 0) {
      items.clear();
      items.addAll(list);
      // Redraws everything, since the whole list was replaced.
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Bound only to the back arrow; it returns to the previous screen by finishing.
   */
  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }
}
