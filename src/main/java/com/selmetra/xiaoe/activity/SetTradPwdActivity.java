/*
 * Sets the trade password layout, binds the annotated views with ButterKnife and sets the title.
 * The back icon finishes the screen, and pause and resume are reported to MobclickAgent.
 */
package com.selmetra.xiaoe.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.view.TradPwdKeyboardView;
import com.umeng.analytics.MobclickAgent;

/**
 * Trade password screen: title, hint and the trade password keyboard, bound by
 * SetTradPwdActivity_ViewBinding.
 */
public class SetTradPwdActivity extends BaseActivity {

    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.vKeyBd)
    TradPwdKeyboardView vKeyBd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_set_trad_pwd);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        // tvTitleComm is null before this call.
        ButterKnife.bind(this);
        tvTitleComm.setText("设置交易密码");
    }

    @OnClick(R.id.ivBackComm)
    public void onClick() {
        finish();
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
