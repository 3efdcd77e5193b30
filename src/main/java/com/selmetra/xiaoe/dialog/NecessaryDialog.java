/*
 * Shows a one-button dialog whose title and button text come from the constructor and whose body
 * is a WebView loaded with a fixed page. onCreate inflates the layout, then initialize fills in
 * the title and button and loads the page. Pressing the right button reports DialogButton.RIGHT
 * through onResultClick, which also closes the dialog.
 */
package com.selmetra.xiaoe.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selmetra.xiaoe.R;

public class NecessaryDialog extends BaseDialog
{

    private View view;
    private String title; // 标题显示内容
    private String buttonRightText;      // 按键显示文本
    private String type;

    public NecessaryDialog(Context context, String type,String title, String buttonRightText)
    {
        super(context);
        this.type = type;
        this.title = title;
        this.buttonRightText = buttonRightText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_necessary);

        initialize();
    }

    private void initialize()
    {
        // Views are looked up under the decor view, which holds the layout only after
        // setContentView, so initialize has to run after that call in onCreate.
        view = getWindow().getDecorView(); // 获取对话框窗口的顶级View

        initTitle();
        initButton();

        onLoad();
    }

    private void initTitle()
    {
        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);

        // 应用自定义内容
        textViewTitle.setText(title);
    }

    private void initButton()
    {
        TextView buttonRight = (TextView) view.findViewById(R.id.buttonRight);

        // 应用自定义内容
        buttonRight.setText(buttonRightText);

        buttonRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.buttonRight) // “确认”按键
        {
            onButtonRightClick(v);
        }
    }

    private void onButtonRightClick(View v)
    {

        // No result string is sent here; the one-argument overload passes an empty string to the
        // listener.
        onResultClick(DialogButton.RIGHT); // 当当前对象是Dialog时且点击了“确定”按键，则执行此句
    }

    @Override
    public void show()
    {
        super.show();
    }

    private void refreshWebView()
    {
        WebView webView = (WebView) view.findViewById(R.id.webView);

        // JavaScript is turned on before loadUrl so the page's scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl("https://www.app-host.example:8080/service.html");
    }

    private void onLoad()
    {
        refreshWebView(); // 应用并刷新WebView控件
    }

}
