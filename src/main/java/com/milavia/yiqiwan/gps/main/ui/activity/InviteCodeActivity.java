/*
 * Shows the current group's invite code and lets the user copy it, share it to WeChat, or switch,
 * create or join a group from a drop-down on the title. It reads and writes HomeActivity's static
 * currentGroup and groupList, so its state is shared with the home screen. Selecting a group posts
 * event 11001 over RxBus, and this screen refreshes its title and code when it receives that
 * event. A successful join reported by the presenter posts 11000 with the new group. initData and
 * initListener use the injected popup and dialog, so injection must have completed before they
 * run.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.mvp.presenter.JoinGroupPresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.JoinGroupView;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.milavia.yiqiwan.gps.main.ui.dialog.CreateCustomGroupDialog;
import com.milavia.yiqiwan.gps.main.ui.popup.GroupListPopupWindow;
import com.lib.base.BaseApp;
import com.lib.base.di.module.ActivityModule;
import com.lib.base.di.module.DialogModule;
import com.lib.base.bean.net.GroupInfo;
import com.lib.base.helper.DeviceHelper;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.lib.core.utils.AppUtils;
import com.lib.core.utils.DensityUtils;
import com.lib.core.utils.ToastUtils;
import com.lib.share.ShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import javax.inject.Inject;

/**
 * The screen is opened through this router path rather than by class name.
 */
@Route(path = "/gps/main/invite/code")
public class InviteCodeActivity extends OneBaseActivity<JoinGroupPresenter> implements JoinGroupView {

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
    /**
     * The popup and the dialog are supplied by the component built in initInjector, and are null
     * until inject runs.
     */
    @Inject
    public GroupListPopupWindow groupListPopup;

    @Inject
    public CreateCustomGroupDialog createGroupDialog;

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_copy_code)
    TextView tvCopyCode;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;

    /**
     * One handler serves all four clickable ids and tells them apart by the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_copy_code,R.id.tv_title,R.id.rl_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_code:
                //复制邀请码
                copyInviteCode();
                break;
            case R.id.tv_title:
                // home refills the shared group list after a join; the rows follow it here
                groupListPopup.notifyDataSetChanged();
                groupListPopup.showAsDropDown(tvTitle);
                break;
            case R.id.rl_wx:
                //分享到微信
                shareInvite();
                break;
        }
    }

    /**
     * 复制邀请码到剪贴板
     */
    private void copyInviteCode() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Spaces are removed before copying, so a code displayed as "123 456" goes to the
        // clipboard as "123456".
        String code=tvCode.getText().toString().replace(" ","");
        ClipData clipData = ClipData.newPlainText("code", code);
        cmb.setPrimaryClip(clipData);
        ToastUtils.showShortToast("复制成功");
    }

    /**
     * 分享邀请码
     */
    private void shareInvite() {
        // Without a current group there is no code to put in the description, so sharing does
        // nothing.
        if(HomeActivity.currentGroup==null)return;
        UMImage image = new UMImage(this, R.mipmap.ic_launcher);
        UMWeb web = new UMWeb("https://a.app.qq.com/o/simple.jsp?pkgname=com.milavia.yiqiwan.gps");//连接地址
        web.setTitle(AppUtils.getAppName(this));//标题
        web.setThumb(image);  //缩略图
        // The description carries the group's gpid, the same value initData puts in tvCode.
        web.setDescription("输入邀请码加入："+HomeActivity.currentGroup.getGpid());//描述

        // The share goes to WeChat only. All three result callbacks are empty, so this screen
        // shows nothing after a share succeeds, fails or is cancelled.
        new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new ShareListener(this) {
                    @Override
                    public void onResult() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCancel() {

                    }
                }).share();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initData() {
        // The popup is given the home screen's shared list object, so later changes to that list
        // show up after notifyDataSetChanged.
        groupListPopup.setGroupInfo(HomeActivity.groupList);
        // If no group is selected, the code and title keep their layout defaults and the title
        // gets no arrow drawable.
        if(HomeActivity.currentGroup!=null){
            tvCode.setText(HomeActivity.currentGroup.getGpid());
            tvTitle.setText(HomeActivity.currentGroup.getGpname());
            DeviceHelper.setTextDrawable(this,R.drawable.ic_group_arrow, tvTitle, DeviceHelper.DRAWABLE_RIGHT);
            // dip2px turns 5 dp into pixels, so the gap between the title and its arrow stays the
            // same size on every screen density.
            tvTitle.setCompoundDrawablePadding(DensityUtils.dip2px(5.0F));
        }
    }

    @Override
    protected void initListener() {
        // The fill view is set to the status bar's height so the toolbar sits below it.
        setStatusBarFillView(viewFill);
        // The injected dialog is turned into a numeric join form. Its join callback sends the
        // typed code to the presenter, which reports back through joingpSuccess.
        createGroupDialog.setDialogTitle("快来加入我的圈子")
                .setDialogDesc("在下方输入邀请码")
                .setInputHint("000000")
                .setNumberInputType()
                .setOnDialogHandleListener(new CreateCustomGroupDialog.CreateGroupListener() {
                    @Override
                    public void onJoinClick(String code) {
                        presenter.joingp(code);
                    }
                });
        groupListPopup.setOnPopupWindowClickLisener(new GroupListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onCreateClick() {
                ARouter.getInstance().build("/gps/main/group/create").navigation();
            }

            @Override
            public void onJoinClick() {
                // The dialog opens with empty input, so the hint is shown.
                createGroupDialog.showDialog("");
            }

            @Override
            public void onItemSelect(GroupInfo gpInfo) {
                // Writing the static field changes the selected group for the home screen as well,
                // not just for this screen.
                HomeActivity.currentGroup=gpInfo;
                groupListPopup.dismiss();
                // 11001: the selected group changed
                RxBus.getInstance().post(new RxEvent(11001, null));
            }
        });
    }

    @Override
    protected void initInjector() {
        MainComponentImpl.builder().appComponent(BaseApp.appComponent)
            .uiModule(new ActivityModule(this))
            .dialogModule(new DialogModule(this))
                .mainModule(new MainModule(this))
            .build().inject(this);
    }

    @Override
    public void handleDefaultEvent(RxEvent event) {
        // 11001 refreshes the title and code from the newly selected group. 11000 is accepted here
        // but needs no local change.
        switch (event.getEventType()){
            case 11001:
                tvTitle.setText(HomeActivity.currentGroup.getGpname());
                tvCode.setText(HomeActivity.currentGroup.getGpid());
                break;
            case 11000:
                break;
        }
        // The base class still handles every event after the local switch.
        super.handleDefaultEvent(event);
    }

    @Override
    public void joingpSuccess(GroupInfo groupInfo) {
        // The dialog closes before 11000 is posted, so listeners react to the join without the
        // form still showing.
        createGroupDialog.dismiss();
        // 11000: a group was joined
        RxBus.getInstance().post(new RxEvent(11000,groupInfo));
    }
}
