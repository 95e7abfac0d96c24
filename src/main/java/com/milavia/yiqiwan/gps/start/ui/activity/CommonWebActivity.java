package com.milavia.yiqiwan.gps.start.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.milavia.yiqiwan.gps.R;
import com.milavia.yiqiwan.gps.base.OneSimpleActivity;
import com.lib.base.bean.wrap.CommonWebWrap;

/**
 * A web page (the terms, the privacy policy): titled and loaded from the "info" CommonWebWrap.
 */
@Route(path = "/gps/common/web")
public class CommonWebActivity extends OneSimpleActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.start_activity_web;
    }

    @Override
    protected void initInjector() {
        // a page without a presenter, dialogs or permissions: nothing to inject
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        // links open in this page, not in a browser
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        CommonWebWrap wrap = getIntent().getParcelableExtra("info");
        if (wrap == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(wrap.getTitle());
        webView.loadUrl(wrap.getUrl());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
