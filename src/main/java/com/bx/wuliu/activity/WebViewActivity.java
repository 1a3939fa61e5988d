package com.bx.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.wuliu.R;

/**
 * 网页页面：显示url对应的网页，标题为title，visibility为true时标题栏右侧显示关闭
 */
public class WebViewActivity extends BaseActivity {

    @Bind(R.id.wv_webView)
    WebView wvWebView;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getIntent().getStringExtra("title"));
        tvOk.setText(getResources().getString(R.string.activity_webView_close));
        tvOk.setVisibility(getIntent().getBooleanExtra("visibility", false) ? View.VISIBLE : View.GONE);
        wvWebView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        wvWebView.setWebViewClient(new WebViewClient());
        wvWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
