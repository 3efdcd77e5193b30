/*
 * Confirms a recharge, a withdrawal or another payment with a verification code, choosing the flow
 * from the fromWhoActiv intent extra. onCreate reads fromWhoActiv and orderNo, shows the agreement
 * row only for "RechargeActiv", and starts the resend countdown at once. The get-code and confirm
 * buttons read the token on a new thread, then enqueue one of five Retrofit calls. Each callback
 * first hides the shared loading dialog, then branches on response code "0", "00006" or anything
 * else. The timer and the clickability of tvGetVcode together decide when another code may be
 * requested.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.bean.ApplyCashBean;
import com.selmetra.xiaoe.bean.CashVcodeBean;
import com.selmetra.xiaoe.bean.ConfimPayBean;
import com.selmetra.xiaoe.bean.RechargeConfirmBean;
import com.selmetra.xiaoe.bean.VcodeTranBean;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.DialogHelper;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.TokenUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VcodeAffirmPayActiv extends BaseActivity {

    @BindView(R.id.ivBackComm)
    ImageView ivBackComm;
    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.etVcode)
    EditText etVcode;
    @BindView(R.id.tvGetVcode)
    TextView tvGetVcode;
    @BindView(R.id.tvAffirmPay)
    TextView tvAffirmPay;
    /**
     * Read once from the intent in onCreate and used by payConfirm and otherActivGetVcode. The
     * recharge path reads the same extra again itself.
     */
    private String orderNo;
    /**
     * Selects the flow. "RechargeActiv" and "WithdrawActiv" have their own branches, and any other
     * value, including null, takes the generic payment path.
     */
    private String fromWhoActiv;
    @BindView(R.id.checkBoxAgree)
    CheckBox checkBoxAgree;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.llRechargeAgree)
    LinearLayout llRechargeAgree;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_vcode_affirm_pay);
        ButterKnife.bind(this);
        // Either extra may be absent. A null fromWhoActiv falls through to the generic branches in
        // onViewClicked.
        fromWhoActiv = getIntent().getStringExtra("fromWhoActiv");
        orderNo=getIntent().getStringExtra("orderNo");

        setAgreeVisibal();
        initTitle();
        // Starting the countdown here disables the button as soon as the screen opens, although
        // this screen sends no request at that point.
        startTime();//获取验证码60秒后重新获取
    }

    private void setAgreeVisibal() {
        // Only the exact string "RechargeActiv" shows the agreement checkbox row. Null or any
        // other value sets it to GONE, so the row takes no space.
        if (!TextUtils.isEmpty(fromWhoActiv) && "RechargeActiv".equals(fromWhoActiv)) {
            llRechargeAgree.setVisibility(View.VISIBLE);
        } else {
            llRechargeAgree.setVisibility(View.GONE);
        }
    }

    private void startTime() {
        timer.start();
        // The button stays unclickable until the timer's onFinish makes it clickable again.
        tvGetVcode.setClickable(false);
    }

    /**
     * Runs for 59999 ms with 100 ms ticks. onTick computes millis / 1000 + 1 before joining the
     * text, so 59999 shows 60 and 950 shows 1, and the number is never below 1. onFinish makes the
     * button clickable again and restores its label.
     */
    private CountDownTimer timer = new CountDownTimer(59999, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetVcode.setText(millisUntilFinished / 1000 + 1 + "秒后重发");
        }

        @Override
        public void onFinish() {
            tvGetVcode.setClickable(true);
            tvGetVcode.setText("获取验证码");
        }
    };

    private void initTitle() {
        tvTitleComm.setText("确认支付");
    }

    @OnClick({R.id.ivBackComm, R.id.tvGetVcode, R.id.tvAffirmPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBackComm:
                finish();
                break;
            case R.id.tvGetVcode:
                // Made unclickable before the request so repeated taps do not send more requests.
                tvGetVcode.setClickable(false);
                // Withdrawals request their code without an order number. Every other origin,
                // recharge included, goes through otherActivGetVcode with orderNo.
                if (fromWhoActiv != null && "WithdrawActiv".equals(fromWhoActiv)) {
                    DialogHelper.showDialogForLoading(VcodeAffirmPayActiv.this, false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String token = TokenUtils.getToken();
                            withdrawActivGetVcode(token);
                        }
                    }).start();
                    // Returning here keeps the generic request below from also running.
                    return;
                }
                DialogHelper.showDialogForLoading(VcodeAffirmPayActiv.this, false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String token = TokenUtils.getToken();
                        otherActivGetVcode(token);
                    }
                }).start();

                break;
            case R.id.tvAffirmPay:
                // A recharge needs the agreement box ticked and then a non-empty code. Each failed
                // check only shows a toast.
                if (fromWhoActiv != null && "RechargeActiv".equals(fromWhoActiv)) {
                    if (!checkBoxAgree.isChecked()) {
                        CommUtils.showToast("尚未同意用户协议");
                        return;
                    }
                    if (TextUtils.isEmpty(etVcode.getText().toString().trim())) {
                        CommUtils.showToast("您尚未输入验证码");
                        return;
                    }
                    // This local orderNo hides the field and is read from the same intent extra.
                    final String orderNo = getIntent().getStringExtra("orderNo");
                    final String vcode = etVcode.getText().toString().trim();
                    DialogHelper.showDialogForLoading(VcodeAffirmPayActiv.this, false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String token = TokenUtils.getToken();
                            rechargeActivConfirm(orderNo, vcode, token);
                        }
                    }).start();
                    return;
                }
                if (fromWhoActiv != null && "WithdrawActiv".equals(fromWhoActiv)) {
                    if (TextUtils.isEmpty(etVcode.getText().toString().trim())) {
                        CommUtils.showToast("您尚未输入验证码");
                        return;
                    }
                    DialogHelper.showDialogForLoading(VcodeAffirmPayActiv.this, false);
                    // amount is the withDrawAmount extra passed through as text, and vercode is
                    // the trimmed entry. The map is final so the worker thread can capture it.
                    String withDrawAmount = getIntent().getStringExtra("withDrawAmount");
                    final Map<String, String> params = new HashMap<>();
                    params.put("amount", withDrawAmount);
                    params.put("vercode", etVcode.getText().toString().trim());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String token = TokenUtils.getToken();
                            withDrawConfirm(params, token);
                        }
                    }).start();
                    return;
                }

                // Any origin other than recharge or withdrawal reaches this generic confirmation,
                // which sends vcode with the orderNo field.
                KLog.d();
                final String vcode = etVcode.getText().toString().trim();
                if (TextUtils.isEmpty(vcode)) {
                    CommUtils.showToast("您尚未输入验证码");
                    return;
                }
                DialogHelper.showDialogForLoading(VcodeAffirmPayActiv.this, false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String token = TokenUtils.getToken();
                        payConfirm(vcode, token);
                    }
                }).start();
                break;
        }
    }

    private void payConfirm(String vcode, String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        Call<ConfimPayBean> confimPayBeanCall = inet.confimPay(hMap, vcode, orderNo);
        confimPayBeanCall.enqueue(new Callback<ConfimPayBean>() {
            @Override
            public void onResponse(Call<ConfimPayBean> call, Response<ConfimPayBean> response) {
                // The dialog is hidden first in every outcome, including an unsuccessful HTTP
                // status, where nothing else happens.
                DialogHelper.hideDialogForLoading();
                if (response.isSuccessful()) {
                    // On success the toast is shown and the screen closes. Code "00006" hands off
                    // to TokenUtils.doTokenInvalidAndLogin and still shows the server message.
                    // Other codes show the message and keep the screen open for another try.
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        CommUtils.showToast("您的订单已受理成功");
                        finish();
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(VcodeAffirmPayActiv.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfimPayBean> call, Throwable t) {
                DialogHelper.hideDialogForLoading();
            }
        });
    }

    //提现的确定
    private void withDrawConfirm(Map<String, String> params, String token) {
        // params already carries amount and vercode, so only the headers are built here.
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        Call<ApplyCashBean> applyCashBeanCall = inet.applyCash(hMap, params);
        applyCashBeanCall.enqueue(new Callback<ApplyCashBean>() {
            @Override
            public void onResponse(Call<ApplyCashBean> call, Response<ApplyCashBean> response) {
                DialogHelper.hideDialogForLoading();
                if (response.isSuccessful()) {
                    // Same three-way handling as payConfirm. Only "0" closes the screen, here
                    // after a withdrawal toast.
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        CommUtils.showToast("提现申请成功");
                        finish();
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(VcodeAffirmPayActiv.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApplyCashBean> call, Throwable t) {
                DialogHelper.hideDialogForLoading();
            }
        });
    }


    //充值的确定
    private void rechargeActivConfirm(String orderNo, String vcode, String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inetBind = RetroManager.getInstance().getRetrofit().create(Inet.class);
        // rechargeConfirm takes vcode before orderNo, the same order confimPay uses.
        Call<RechargeConfirmBean> rechargeConfirmBeanCall = inetBind.rechargeConfirm(hMap, vcode, orderNo);
        rechargeConfirmBeanCall.enqueue(new Callback<RechargeConfirmBean>() {
            @Override
            public void onResponse(Call<RechargeConfirmBean> call, Response<RechargeConfirmBean> response) {
                DialogHelper.hideDialogForLoading();
                if (response.isSuccessful()) {
                    // The screen closes only on code "0". Both other branches leave the entered
                    // code in place for another try.
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        CommUtils.showToast("您的充值已受理成功");
                        finish();
                    }else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())){
                        TokenUtils.doTokenInvalidAndLogin(VcodeAffirmPayActiv.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    }else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeConfirmBean> call, Throwable t) {
                DialogHelper.hideDialogForLoading();
            }
        });
    }

    //其他活动的发送验证码
    private void otherActivGetVcode(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        // The code request is tied to the order number read in onCreate.
        Call<VcodeTranBean> vcodeTranBeanCall = inet.tranVcode(hMap, orderNo);
        vcodeTranBeanCall.enqueue(new Callback<VcodeTranBean>() {
            @Override
            public void onResponse(Call<VcodeTranBean> call, Response<VcodeTranBean> response) {
                DialogHelper.hideDialogForLoading();
                // Any reply but "0" leaves the button clickable, so another code can be asked for.
                tvGetVcode.setClickable(true);
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        CommUtils.showToast("验证码已发送");
                        // A "0" response starts the countdown, and its onFinish makes the button
                        // clickable again.
                        timer.start();//验证码倒计时60秒重新发送
                        tvGetVcode.setClickable(false);
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(VcodeAffirmPayActiv.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<VcodeTranBean> call, Throwable t) {
                DialogHelper.hideDialogForLoading();
                tvGetVcode.setClickable(true);
            }
        });
    }


    //提现的的发送验证码
    private void withdrawActivGetVcode(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        // Withdrawal codes are requested with the headers alone; no order number is sent.
        Call<CashVcodeBean> cashVCodeCall = inet.getCashVCode(hMap);
        cashVCodeCall.enqueue(new Callback<CashVcodeBean>() {
            @Override
            public void onResponse(Call<CashVcodeBean> call, Response<CashVcodeBean> response) {
                DialogHelper.hideDialogForLoading();
                tvGetVcode.setClickable(true);
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        CommUtils.showToast("验证码已发送");
                        // As in otherActivGetVcode, success starts the countdown that later makes
                        // the button clickable again.
                        timer.start();//验证码倒计时60秒重新发送
                        tvGetVcode.setClickable(false);
                    }else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())){
                        TokenUtils.doTokenInvalidAndLogin(VcodeAffirmPayActiv.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    }else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<CashVcodeBean> call, Throwable t) {
                DialogHelper.hideDialogForLoading();
                tvGetVcode.setClickable(true);
            }
        });
    }

    @OnClick(R.id.tvAgreement)
    public void onViewClicked_tvAgreement() {
        // The agreement page is opened in RechargeAgreementWebViewActiv, with its address passed
        // under the "url" extra.
        Intent intent = new Intent(VcodeAffirmPayActiv.this, RechargeAgreementWebViewActiv.class);
        intent.putExtra("url", "https://www.pay-portal.example:8080/recharge.html");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent is paused and resumed with the activity, as in TradRecordActivity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
