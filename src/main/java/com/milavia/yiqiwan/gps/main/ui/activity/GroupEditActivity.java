/*
 * Screen for managing the current group. It shows the group name as the title and lists the
 * members in swipeable rows. From here the user can rename the group, leave it, open the invite
 * code screen, or remove a member through a row's swipe menu. The group comes from
 * HomeActivity.currentGroup, and initData attaches the adapter over members before requesting
 * groups from the presenter. Results come back through getgpSuccess, through the two quitgpSuccess
 * overloads (one for leaving the group, one for removing a single member) and through
 * updategpSuccess. UserItemBinder, SwipeSetupAction, SwipeStateListener and QuitClickListener bind
 * the rows and reach into this activity's package-private fields.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.mvp.presenter.GroupEditPresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.GroupEditView;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.milavia.yiqiwan.gps.main.ui.dialog.ChooseDialog;
import com.milavia.yiqiwan.gps.main.ui.dialog.GroupEditNameDialog;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.bean.net.GroupInfo;
import com.lib.base.helper.DeviceHelper;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.widget.swipemenu.SwipeHorizontalMenuLayout;

import net.idik.lib.slimadapter.SlimAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/gps/main/group/edit")
public class GroupEditActivity extends OneBaseActivity<GroupEditPresenter> implements GroupEditView {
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
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.iv_right_func)
    AppCompatImageView ivRightFunc;

    /**
     * Neither dialog is assigned in this class; both must be set by the injection in initInjector
     * before initView configures them.
     */
    public ChooseDialog quitDialog;
    public GroupEditNameDialog editNameDialog;

    /**
     * Backing list handed to the adapter. It is changed in place and followed by a notify call, so
     * the adapter keeps seeing the same list.
     */
    private List<Object> members = new ArrayList<>();


    /**
     * Holds the same object as HomeActivity.currentGroup, so the rename in updategpSuccess also
     * changes the name seen there.
     */
    GroupInfo groupInfo;
    SlimAdapter adapter;
    /**
     * Member whose swipe menu was opened most recently. SwipeStateListener sets it, and
     * SwipeSetupAction uses it to close other rows; closing a menu does not reset it.
     */
    GroupInfo.UsersBean swipedUser = null;

    @Override
    protected int getLayoutId() {
        return R.layout.gps_main_activity_group_edit;
    }

    @Override
    protected void initView() {
        setStatusBarFillView(viewFill);
        // Reads HomeActivity.currentGroup directly, so the screen requires a current group to be
        // set when it opens.
        tvTitle.setText(HomeActivity.currentGroup.getGpname());
        DeviceHelper.setTextDrawable(this, R.drawable.ic_rate_write, tvTitle, DeviceHelper.DRAWABLE_RIGHT);
        ivRightFunc.setVisibility(View.VISIBLE);
        ivRightFunc.setImageResource(R.drawable.ic_group_qr_code);
        quitDialog.setDialogTitle("你确定要退出这个圈子吗？");
        // Leaving uses the single-argument quitgp. Removing one member from a row uses the
        // three-argument form in QuitClickListener instead.
        quitDialog.setOnDialogHandleListener(() -> {presenter.quitgp(groupInfo.getGpid());});
        editNameDialog.setDialogTitle("修改圈子名称");
        editNameDialog.setOnDialogHandleListener(new GroupEditNameDialog.EditNameListener() {
            @Override
            public void onYesClick(String newName) {
                // groupInfo is null only when HomeActivity.currentGroup was null at the time
                // loadGroupInfo ran.
                if (null == groupInfo) {
                    return;
                }
                presenter.updategp(groupInfo.getGpid(), newName);
            }
        });

    }

    @Override
    protected void initData() {
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is kept in a field so getgpSuccess and SwipeStateListener can call
        // notifyDataSetChanged on it.
        adapter = SlimAdapter.create()
                .register(R.layout.gps_main_list_item_user, new UserItemBinder(this))
                .updateData(members)
                .attachTo(rvContent);
        loadGroupInfo();
    }

    //从首页加载出当前圈子的信息
    private void loadGroupInfo() {
        groupInfo = HomeActivity.currentGroup;
        if (groupInfo != null) {
            // getgp takes no group id, so the result may hold several groups; getgpSuccess picks
            // out the one whose gpid matches.
            presenter.getgp();
        }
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


    @OnClick({R.id.iv_back, R.id.iv_right_func, R.id.toolbar, R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_func:
                ARouter.getInstance()
                        .build("/gps/main/invite/code")
                        .navigation();
                break;
            // A tap anywhere on the toolbar, including the title with its right-hand drawable,
            // opens the rename dialog pre-filled with the current name.
            case R.id.toolbar:
                //编辑圈子名称
                if (null == groupInfo){
                    return;
                }
                editNameDialog.showDialog(groupInfo.getGpname());
                break;
            case R.id.tv_quit:
                //退出圈子
                if(null == groupInfo || null == groupInfo.getUsers()){
                    return;
                }
                quitDialog.showDialog();
                break;
        }
    }

    @Override
    public void getgpSuccess(List<GroupInfo> groupInfos) {
        if (null == groupInfos) {
            return;
        }
        // Only a matching group whose users list is non-null replaces members. For example, with a
        // current gpid of g1 and a result of [g0, g1], the rows show g1's users. A match with null
        // users leaves the old rows in place.
        for (GroupInfo item : groupInfos) {
            if (item.getGpid().equals(groupInfo.getGpid())) {
                if (item.getUsers() != null) {
                    members.clear();
                    members.addAll(item.getUsers());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void quitgpSuccess(GroupInfo gp) {
        // Code 11002 is posted with no payload, and the dialog is dismissed before the screen
        // finishes.
        RxBus.getInstance().post(new RxEvent(11002, null));
        quitDialog.dismiss();
        finish();
    }

    @Override
    public void quitgpSuccess(GroupInfo gp, SwipeHorizontalMenuLayout swipeMenuLayout) {
        // Closes the removed member's swipe menu, then reloads the group, which refills members
        // through getgpSuccess.
        swipeMenuLayout.smoothCloseMenu();
        loadGroupInfo();
    }

    @Override
    public void updategpSuccess(String newName) {
        //更新应用刷新
        groupInfo.setGpname(newName);
        tvTitle.setText(groupInfo.getGpname());
        RxBus.getInstance().post(new RxEvent(11004, null));
        editNameDialog.dismiss();
    }

}
