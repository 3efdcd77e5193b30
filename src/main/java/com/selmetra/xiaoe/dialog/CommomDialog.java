package com.selmetra.xiaoe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selmetra.xiaoe.R;

/**
 * Dialog with a title, a message and the buttons "取消" and "确定". Both buttons only report to the
 * listener; the caller dismisses the dialog.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private String title;
    private String content;
    private ICloseListener listener;
    private final int layoutResId;

    /**
     * @param cancelable whether back and taps outside close the dialog
     */
    public CommomDialog(Context context, int themeResId, String content, boolean cancelable, ICloseListener listener) {
        this(context, themeResId, R.layout.dialog_commom, content, cancelable, listener);
    }

    /**
     * For a dialog in another layout holding the same views, without "取消" if it has none.
     */
    protected CommomDialog(Context context, int themeResId, int layoutResId, String content, boolean cancelable, ICloseListener listener) {
        super(context, themeResId);
        this.layoutResId = layoutResId;
        this.content = content;
        this.listener = listener;
        setCancelable(cancelable);
    }

    /**
     * Sets the title shown above the message; an empty title hides the title row.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        View tvCancel = findViewById(R.id.tvCancel);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(this);
        }
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        showTitle();
        tvContent.setText(content);
    }

    private void showTitle() {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvConfirm) {
            listener.onClick(this, true);
        } else if (id == R.id.tvCancel) {
            listener.onClick(this, false);
        }
    }

    public interface ICloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
