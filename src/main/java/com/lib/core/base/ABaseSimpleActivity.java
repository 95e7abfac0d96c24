package com.lib.core.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lib.core.dialog.LoadingProgressDialog;
import com.lib.core.rx.ErrorConsumer;
import com.lib.core.rx.RxBus;
import com.lib.core.rx.RxEvent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Base of every screen. onCreate runs, in this order: initWindow, the content view from
 * getLayoutId, view binding, initInjector (which fills the injected fields below), presenter
 * attach (ABaseActivity), onCreateMapView, initView, initListener, initData. While the screen
 * lives, RxBus events reach handleDefaultEvent on the main thread.
 */
public abstract class ABaseSimpleActivity extends RxAppCompatActivity {

    @Inject
    public RxPermissions rxPermissions;

    @Inject
    public Context context;

    @Inject
    public LoadingProgressDialog progressDialog;

    /**
     * This screen; compose lifecycleProvider.bindToLifecycle() to end a stream with the screen.
     */
    protected LifecycleProvider<ActivityEvent> lifecycleProvider = this;

    private Unbinder unbinder;

    private Disposable eventDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initInjector();
        attachPresenter();
        onCreateMapView(savedInstanceState);
        initView();
        initListener();
        initData();
        eventDisposable = RxBus.getInstance().toObservable(RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDefaultEvent, new ErrorConsumer());
    }

    @Override
    protected void onDestroy() {
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        detachPresenter();
        // a dialog still showing would leak the window
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * Builds the screen's component and injects it.
     */
    protected abstract void initInjector();

    protected abstract void initData();

    /**
     * Runs before the content view is set, e.g. for requestWindowFeature.
     */
    protected void initWindow() {
    }

    /**
     * For screens with a map view, which needs the saved state.
     */
    protected void onCreateMapView(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    /**
     * Every RxBus RxEvent while the screen lives, on the main thread.
     */
    public void handleDefaultEvent(RxEvent event) {
    }

    // ABaseActivity attaches and detaches its presenter here
    void attachPresenter() {
    }

    void detachPresenter() {
    }

    /**
     * Lets the window draw under a transparent status bar and gives the filler view the status
     * bar's height, so the content below it starts under the bar.
     */
    protected void setStatusBarFillView(View view) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight();
        view.setLayoutParams(params);
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * A request has started: shows the loading dialog.
     */
    public void onStartLoad() {
        if (progressDialog != null && !isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * A request failed: hides the loading dialog.
     */
    public void onLoadError() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
