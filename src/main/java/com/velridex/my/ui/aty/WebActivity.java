/*
 * Shows the page named by the "url" extra in a WebView built in code and added to
 * ll_web_container. Links open inside the WebView. Back first walks its history and only then
 * closes the screen. The view is detached and destroyed together with the activity.
 */
package com.velridex.my.ui.aty;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velridex.my.R;
import com.velridex.my.base.BaseActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Shows the web page of its "url" extra.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_web_container)
    LinearLayout mLinearLayout;
    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The refresh layout only hosts the page; pull-to-refresh is turned off.
        refreshLayout.setEnableRefresh(false);
        webView = new WebView(this);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing links to a browser.
        webView.setWebViewClient(new WebViewClient());
        mLinearLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy, and both happen before
        // super.onDestroy.
        mLinearLayout.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
