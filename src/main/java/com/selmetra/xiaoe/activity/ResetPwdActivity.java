/*
 * Second step of password recovery: takes the phone number and verification code from the
 * launching Intent, lets the user type a new password twice, and sends it with the server's
 * resetPwd call. onClick validates the password pair first, then requires both extras to be
 * non-empty before encrypting phone and password and enqueuing the request. A reply with the OK
 * code closes the screen; any other code toasts the server's errormsg.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.bean.ResetPwdResps;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.RetroManager;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 重置密码页面
 */

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    /**
     * Both values come from the Intent extras in onCreate and are used only by onClick.
     */
    private String vcode;
    private String tel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, which fills tvTitleComm.
        initTitle();

        Intent intent = getIntent();
        tel = intent.getStringExtra("tel");
        vcode = intent.getStringExtra("vcode");

        // Only buttonReset is given this listener, so onClick does not check the view id.
        findViewById(R.id.buttonReset).setOnClickListener(this);
    }

    private void initTitle() {
        tvTitleComm.setText("重置密码");
    }

    @Override
    public void onClick(View v) {
        hideSoftInputWindow(v);
        EditText editTextPassword = (EditText) findViewById(R.id.editTextPassword);
        EditText editTextPasswordConfirm = (EditText) findViewById(R.id.editTextPasswordConfirm);
        String pwdNew = editTextPassword.getText().toString();
        String pwdConfirm = editTextPasswordConfirm.getText().toString();
        // Stops at the first failure: new password present, accepted by CommUtils.isPassword,
        // confirmation present, both equal.
        if (TextUtils.isEmpty(pwdNew)) {
            showToastDialog("请输入新密码");
            return;
        } else {
            if (!CommUtils.isPassword(pwdNew)) {
                CommUtils.showToast("密码必须6-16位，数字字母结合");
                return;
            }
        }
        if (TextUtils.isEmpty(pwdConfirm)) {
            showToastDialog("请再次输入新密码");
            return;
        } else if (!pwdNew.equals(pwdConfirm)) {
            showToastDialog("两次输入的密码不一致");
            return;
        }
        // The extras are checked only after the password passes validation, so a missing phone or
        // code is reported last.
        if (!tel.isEmpty() && !vcode.isEmpty()) {
            String afterTel = CommUtils.encryptParam(tel);
            String afterPwd = CommUtils.encryptParam(pwdNew);
            Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
            // The phone and password are encrypted but the code is sent as received.
            Call<ResetPwdResps> resetPwdRespsCall = inet.resetPwd(afterTel, vcode, afterPwd);
            resetPwdRespsCall.enqueue(new Callback<ResetPwdResps>() {
                @Override
                public void onResponse(Call<ResetPwdResps> call, Response<ResetPwdResps> response) {
                    // No loading dialog is shown for this call, and a non-2xx reply gives no
                    // message.
                    if (response.isSuccessful()) {
                        if (StaCon.RESPS_OK.equals(response.body().getCode())){
                            CommUtils.showToast("修改密码成功");
                            ResetPwdActivity.this.finish();
                        }else {
                            CommUtils.showToast(response.body().getErrormsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResetPwdResps> call, Throwable t) {

                }
            });
        } else {
            CommUtils.showToast("手机号或者验证码为空");
        }

    }

    @OnClick(R.id.ivBackComm)
    public void onClickivBackComm() {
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
