/*
 * Shows a bank card setup screen with a title and a hint that asks for a savings card matching the
 * holder's identity. The holder's name is inserted in its own highlight color. Page timing is
 * reported to MobclickAgent on resume and pause.
 */
package com.selmetra.xiaoe.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmetra.xiaoe.R;
import com.umeng.analytics.MobclickAgent;

public class SetBankCardActivity extends BaseActivity {

    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.tv2)
    TextView tv2;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank_card);
        ButterKnife.bind(this);

        initTitle();

        // The highlighted name comes from the literal passed here, not from intent data.
        setString("张三");


    }

    private void initTitle() {
        tvTitleComm.setText("设置银行卡");

    }


    /**
     * Puts str between two gray spans in a brown font span; Html.fromHtml turns the font colors
     * into styled text for tv2.
     */
    private void setString(String str) {
        String newString = "<font color='#666666'>请填写与</font><font color='#a77335'>" + str + "</font><font color='#666666'>身份一致的储蓄卡</font>";
        tv2.setText(Html.fromHtml(newString));
    }

    /**
     * 统计页面
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 统计页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
