/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * then types the code and continues. onClick handles both buttons and checks the phone number
 * first, so neither the code request nor the next step runs with an empty or malformed number. A
 * countdown disables the code button for about a minute after each request and is cancelled in
 * onDestroy. The entered code is not checked on this screen; it is passed with the phone number to
 * ResetPwdActivity.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.bean.VCodeResps;
import com.selmetra.xiaoe.util.CheckUtils;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.RetroManager;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.ivBackComm)
    ImageView ivBackComm;

    private EditText editTextTel;
    private EditText editTextVerificationCode;
    private TextView buttonGetCode;

    /**
     * Counts down just under 60 s and ticks every 100 ms. The timer is created with the activity,
     * and each start() runs it from the full duration.
     */
    private CountDownTimer timer = new CountDownTimer(59999, 100) {

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division plus one rounds the remaining time up to whole seconds. For
            // example, 59999 ms gives 59 + 1 = 60s and 400 ms gives 0 + 1 = 1s. The addition is
            // done on the long value before "s" is appended.
            buttonGetCode.setText(millisUntilFinished / 1000 + 1 + "s");


        }


        @Override
        public void onFinish() {

            // Re-enables the button that was disabled when the code was requested.
            buttonGetCode.setClickable(true);
            buttonGetCode.setText("获取验证码");

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        tvTitleComm.setText("找回密码");
        editTextTel = (EditText) findViewById(R.id.editTextTel);
        editTextVerificationCode = (EditText) findViewById(R.id.editTextVerificationCode);
        buttonGetCode = (TextView) findViewById(R.id.buttonGetCode);
        buttonGetCode.setOnClickListener(this);
        findViewById(R.id.buttonNext).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //隐藏键盘
        hideSoftInputWindow(v);

        String tel = editTextTel.getText().toString();
        // Validation runs before the switch, so both buttons show the same message when the number
        // is empty or malformed.
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();

        } else if (!CheckUtils.isTel(tel)) {
            Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();

        } else {
            switch (id) {
                case R.id.buttonGetCode:
                    timer.start();
                    // Blocking clicks for the length of the countdown stops repeated code requests
                    // until onFinish runs.
                    buttonGetCode.setClickable(false);
                    //发送vcode请求
                    Retrofit retroI = RetroManager.getInstance().getRetrofit();
                    Inet inetVCode = retroI.create(Inet.class);
                    Call<VCodeResps> vcodeCall = inetVCode.getVcode(tel);
                    vcodeCall.enqueue(new retrofit2.Callback<VCodeResps>() {
                        @Override
                        public void onResponse(Call<VCodeResps> call, Response<VCodeResps> response) {
                            if (response.isSuccessful()) {
                                // A successful HTTP status is not enough on its own: the body's
                                // code must equal the OK constant, otherwise the server's error
                                // message is shown as a toast.
                                if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                                    CommUtils.showToast("验证码已发送");
                                } else {
                                    CommUtils.showToast(response.body().getErrormsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<VCodeResps> call, Throwable t) {

                        }
                    });

                    break;
                case R.id.buttonNext:

                    String codeVer = editTextVerificationCode.getText().toString();
                    if (TextUtils.isEmpty(codeVer)) {
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        //进入设置密码页面，验证码由服务器在重置密码时核对

                        Intent intent = new Intent(this, ResetPwdActivity.class);
                        intent.putExtra("tel", tel);
                        intent.putExtra("vcode", codeVer);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so pressing back on
                        // the reset page does not return here.
                        finish();
                    }
                    break;
            }
        }

    }


    @OnClick(R.id.ivBackComm)
    public void onViewClicked_ivBackComm() {
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the activity is destroyed, so the countdown no
        // longer updates the button text.
        timer.cancel();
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
