/*
 * Screen for creating a group. It lists two fixed templates plus a separate create row, and each
 * of them opens the same name-input dialog. That dialog's confirm callback passes the entered name
 * to presenter.createGroup. When the presenter reports success through createGroupSuccess, the
 * dialog closes, a toast appears and the new GroupInfo is posted on RxBus with event code 11000.
 * createGroupDialog is not assigned in this class, so the injection in initInjector must run
 * before initView configures it. initData fills the template list before the adapter is attached
 * to it.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.mvp.presenter.GroupCreatePresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.GroupCreateView;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.milavia.yiqiwan.gps.main.ui.dialog.CreateCustomGroupDialog;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.bean.net.GroupInfo;
import com.lib.base.bean.net.GroupItemBean;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.ToastUtils;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/gps/main/group/create")
public class GroupCreateActivity extends OneBaseActivity<GroupCreatePresenter> implements GroupCreateView {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_fill)
    View viewFill;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rl_create_group)
    RelativeLayout rlCreateGroup;

    /**
     * Not assigned anywhere in this class; it has to be set by the injection in initInjector
     * before initView or any click uses it.
     */
    public CreateCustomGroupDialog createGroupDialog;

    /**
     * Typed as Object because SlimAdapter picks the injector by each item's class. Only
     * GroupItemBean items are added here, matching the single registered layout.
     */
    private List<Object> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.gps_main_activity_group_create;
    }

    /**
     * Presenter callback after a successful create. The GroupInfo is forwarded as the event
     * payload under code 11000, so RxBus subscribers receive the created group itself.
     */
    @Override
    public void createGroupSuccess(GroupInfo item) {
        createGroupDialog.dismiss();
        ToastUtils.showShortToast("创建成功");
        RxBus.getInstance().post(new RxEvent(11000, item));
    }

    @Override
    protected void initView() {
        tvTitle.setText("创建圈子");
        setStatusBarFillView(viewFill);
        // The listener is set once here and reused by every later showDialog call. As a result,
        // both the template rows and the create row reach the same presenter.createGroup path.
        createGroupDialog.setDialogTitle("创建圈子")
                .setInputHint("请输入圈子名称")
                .setOnDialogHandleListener(new CreateCustomGroupDialog.CreateGroupListener() {
                    @Override
                    public void onJoinClick(String groupName) {
                        presenter.createGroup(groupName);
                    }
                });
    }

    @Override
    protected void initData() {
        addDefaultGroupItems();
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is not kept in a field. The list is built once and never changed afterwards,
        // so no later notify call is needed.
        SlimAdapter.create()
                .register(R.layout.gps_main_list_item_group, new SlimInjector<GroupItemBean>() {
                    @Override
                    public void onInject(final GroupItemBean item, IViewInjector viewInjector) {
                        viewInjector.text(R.id.tv_title, item.getTitle())
                                .text(R.id.tv_group_desc, item.getDesc())
                                .clicked(R.id.tv_create, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Pre-fills the dialog with the template title prefixed by
                                        // 我的; for example, the 家人 row opens the dialog with 我的家人.
                                        createGroupDialog.showDialog("我的" + item.getTitle());
                                    }
                                });
                    }
                })
                .updateData(items)
                .attachTo(rvContent);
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


    @OnClick({R.id.iv_back, R.id.rl_create_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_create_group:
                // The standalone create row uses the generic name 我的圈子 instead of a template
                // title.
                createGroupDialog.showDialog("我的圈子");
                break;
        }
    }


    /**
     * Appends two templates in display order. items is never cleared, so a second call would show
     * each template twice.
     */
    private void addDefaultGroupItems() {
        GroupItemBean groupItemBean = new GroupItemBean();
        groupItemBean.setTitle("家人");
        groupItemBean.setDesc("伴侣、孩子，你最亲近的挚爱");
        items.add(groupItemBean);
        groupItemBean = new GroupItemBean();
        groupItemBean.setTitle("好友");
        groupItemBean.setDesc("好友、熟人或共同兴趣的好友");
        items.add(groupItemBean);
    }

}
