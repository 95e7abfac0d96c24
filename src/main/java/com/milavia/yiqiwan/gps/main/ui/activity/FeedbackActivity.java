/*
 * Screen that collects free-text feedback. The confirm button is enabled only while the input box
 * holds text. Pressing confirm reports the text as an analytics event, shows a thank-you toast and
 * closes the screen. getLayoutId, initInjector, initView and initData are overrides of
 * OneBaseActivity. FeedbackActivity_ViewBinding fills the view fields and routes clicks on back
 * and confirm to onViewClicked.
 */
package com.milavia.yiqiwan.gps.main.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneBaseActivity;
import com.milavia.yiqiwan.gps.mvp.presenter.FeedbackPresenter;
import com.milavia.yiqiwan.gps.mvp.presenter.contract.FeedbackView;
import com.milavia.yiqiwan.gps.home.di.component.MainComponentImpl;
import com.milavia.yiqiwan.gps.mvp.di.module.MainModule;
import com.lib.base.BaseApp;
import com.lib.base.di.module.DialogModule;
import com.lib.base.di.module.ActivityModule;
import com.lib.core.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Registered with ARouter under this path, so other screens open it by the route string rather
 * than by class.
 */
@Route(path = "/gps/main/feedback")
public class FeedbackActivity extends OneBaseActivity<FeedbackPresenter> implements FeedbackView {


    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_func)
    TextView tvRightFunc;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_fill)
    View viewFill;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.gps_main_activity_feedback;
    }

    @Override
    protected void initView() {
        setStatusBarFillView(viewFill);
        tvTitle.setText("意见反馈");
        // The enabled state is recomputed after every edit. Typing "a" enables confirm, and
        // deleting back to "" disables it again; before the first edit the state is whatever the
        // layout declares.
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty treats both null and length 0 as empty. Text made only of
                // spaces, such as " ", counts as non-empty and enables the button.
                tvConfirm.setEnabled(!TextUtils.isEmpty(etFeedback.getText().toString()));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInjector() {
        // Builds the component with the app-wide graph plus activity, dialog and main modules,
        // then injects this activity's fields.
        MainComponentImpl.builder()
                .appComponent(BaseApp.appComponent)
                .uiModule(new ActivityModule(this))
                .dialogModule(new DialogModule(this))
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }


    /**
     * Single handler for both clickable views; the binding class calls it with the clicked view
     * and the id picks the branch.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The feedback text goes only into the analytics event labelled feedback. No
                // presenter call is made, and the success toast is shown unconditionally.
                MobclickAgent.onEvent(this, "feedback", etFeedback.getText().toString());
                ToastUtils.showShortToast("发送成功，谢谢您的反馈");
                finish();
                break;
        }
    }
}
