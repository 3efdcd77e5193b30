/*
 * Shows a contract page in a WebView. onCreate reads the contract URL and order number from the
 * launching intent, takes the stored token, and calls load() only when a URL was given. After each
 * page finishes loading, the activity calls a JavaScript function in the page and passes it the
 * token, the device type and the order number.
 */
package com.selmetra.xiaoe.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.SPUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

public class ContractWvActiv extends BaseActivity {

    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tvName)
    TextView tvName;
    private String url;

    String deviceType = RetroManager.ANDROID;
    private String orderNo;
    private String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_contract);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("contractUrl");
        orderNo = getIntent().getStringExtra("orderNo");
        initTitle();
        // The token is read before load() runs because the page-finished callback builds it into
        // the JavaScript call.
        token = SPUtils.getToken(CommUtils.getContext());

        // If the contractUrl extra is missing or empty, the WebView stays blank and only the title
        // is set.
        if (!TextUtils.isEmpty(url)) {
            load();
        }

    }

    private void initTitle() {
        tvName.setText("认购协议");
    }

    private void load() {
        wv.setWebViewClient(new WebViewClient () {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时中止加载
                handler.cancel();
            }
        });
        wv.clearCache(true);
        // JavaScript must be enabled for the javascript: URL issued after loading to run in the
        // page.
        wv.getSettings().setJavaScriptEnabled(true);
        //设置是否允许WebView使用JavaScript脚本
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置允许JS弹窗
        wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.loadUrl(url);
        KLog.d("url---->" + url);
        // This client is installed after loadUrl. Its onPageFinished wraps each value in single
        // quotes as a string argument, e.g. token abc and order 42 give text('abc', deviceType,
        // '42') with deviceType also quoted.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


                KLog.d("加载完毕");
                wv.loadUrl("javascript:text('" + token + "','" + deviceType + "','" +

                        orderNo + "')");
                KLog.d("javascript:test('" + token + "','" + deviceType + "','" + orderNo + "')");
            }

        });

    }

    @OnClick(R.id.ivBack)
    public void onClick() {

        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking: this pause is paired with the resume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
