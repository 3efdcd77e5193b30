/*
 * Common body of the in-app web page screens (DisplayWebActiv, CommWvActivity, WebViewActivity,
 * DisplayWebWithJsClickActiv, ProtocolCommWvActiv): the "title" extra is shown in the title bar and
 * the "url" extra is loaded in a WebView with JavaScript on. The back icon finishes the screen.
 */
package com.selmetra.xiaoe.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selmetra.xiaoe.R;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseWvActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_comm_wv);
        TextView tvTitleComm = (TextView) findViewById(R.id.tvTitleComm);
        tvTitleComm.setText(titleText(getIntent().getStringExtra("title")));
        findViewById(R.id.ivBackComm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String url = getIntent().getStringExtra("url");
        // With no url nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            WebView wv = (WebView) findViewById(R.id.wv);
            // Having a client keeps link navigation inside this WebView.
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 证书校验失败时中止加载
                    handler.cancel();
                }
            });
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            KLog.d(url);
            wv.loadUrl(url);
        }
    }

    /**
     * The text shown for the "title" extra; as given unless a subclass maps it.
     */
    protected String titleText(String title) {
        return title;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
