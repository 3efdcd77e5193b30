package com.selmetra.xiaoe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selmetra.xiaoe.R;

/**
 * Dialog with a title, a web page in a scrolling WebView and the button "确定", which reports
 * confirm = true to the listener; the caller dismisses the dialog.
 */
public class ScrollviewDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private WebView wvContent;
    private String title;
    private String htmlUrl;
    private ICloseListener listener;

    /**
     * @param cancelable whether back and taps outside close the dialog
     */
    public ScrollviewDialog(Context context, int themeResId, boolean cancelable, ICloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setCancelable(cancelable);
    }

    /**
     * Sets the title shown above the page; an empty title hides the title row.
     */
    public ScrollviewDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets the page to show; it is loaded when the dialog is shown.
     */
    public ScrollviewDialog setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scrollview);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        wvContent = (WebView) findViewById(R.id.wvContent);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        // Links stay inside the dialog instead of opening a browser.
        wvContent.setWebViewClient(new WebViewClient());
        wvContent.getSettings().setJavaScriptEnabled(true);
        showTitle();
        loadPage();
    }

    private void showTitle() {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    private void loadPage() {
        if (!TextUtils.isEmpty(htmlUrl)) {
            wvContent.loadUrl(htmlUrl);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvConfirm) {
            listener.onClick(this, true);
        }
    }

    public interface ICloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
