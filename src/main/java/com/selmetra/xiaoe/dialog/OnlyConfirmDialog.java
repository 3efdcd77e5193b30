package com.selmetra.xiaoe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selmetra.xiaoe.R;

/**
 * Dialog with a title, a message and only the button "确定", used for a forced update. Taps outside
 * never close it, and back closes it only when it is cancelable; "确定" reports to the listener and
 * leaves the dialog open.
 */
public class OnlyConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private String title;
    private String content;
    private ICloseListener listener;

    /**
     * @param cancelable whether back closes the dialog (false for a forced update)
     */
    public OnlyConfirmDialog(Context context, int themeResId, String content, boolean cancelable, ICloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the title shown above the message; an empty title hides the title row.
     */
    public OnlyConfirmDialog setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            showTitle();
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_only_confirm);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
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
        if (v.getId() == R.id.tvConfirm && listener != null) {
            listener.onClick(this, true);
        }
    }

    public interface ICloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
