/*
 * Shows the settings page, with a back button and a logout action. Logout removes the push alias,
 * clears the stored user and phone number, and posts a LoginOutEvent on the default EventBus so
 * subscribed screens can react, then closes the page. Page timing is reported to MobclickAgent on
 * resume and pause.
 */
package com.selmetra.xiaoe.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.event.LoginOutEvent;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class SettingActiv extends BaseActivity {


    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.ivBackComm)
    ImageView ivBackComm;
    @BindView(R.id.tvLoginOut)
    TextView tvLoginOut;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_setting);
        ButterKnife.bind(this);

        initTitle();

    }

    private void initTitle() {
        tvTitleComm.setText("设置");
    }


    /**
     * Both views share this handler, which switches on the view id.
     */
    @OnClick({R.id.ivBackComm, R.id.tvLoginOut})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ivBackComm:
                finish();
                break;
            case R.id.tvLoginOut:

                // Deleting the alias stops pushes addressed to this user; 0 is the sequence number
                // passed to JPush.
                JPushInterface.deleteAlias(CommUtils.getContext(), 0);//极光推送
                // The stored user is cleared before the event is posted, so subscribers already
                // see the logged-out state.
                SPUtils.clearNativeUser();
                SPUtils.setPhoneNum(null);

                // Only subscribers registered on the default bus receive the event.
                EventBus.getDefault().post(new LoginOutEvent());

                finish();

                break;
        }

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
