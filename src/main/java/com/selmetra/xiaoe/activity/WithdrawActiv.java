/*
 * Runs a withdrawal screen: it loads the user's balance and withdrawal fee terms, validates the
 * amount typed in, then requests a verification code and hands the amount on to
 * VcodeAffirmPayActiv. onCreate reads the user bean from the intent and starts a thread that takes
 * a token and enqueues two Retrofit calls. The balance reply fills strBal and renders card and
 * balance through initData. The fee reply fills dataBeanFee and the limit and fee texts. Tapping
 * Next needs both dataBean and dataBeanFee to be set, optionally confirms a fee dialog, and
 * goToNext then calls confirm, which opens the next screen on success.
 */
package com.selmetra.xiaoe.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.bean.CashVcodeBean;
import com.selmetra.xiaoe.bean.FeeBean;
import com.selmetra.xiaoe.bean.GetUserBean;
import com.selmetra.xiaoe.dialog.CommomDialog;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.DialogHelper;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.StringUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现
 */
public class WithdrawActiv extends BaseActivity {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvTitleComm)
    TextView tvTitleComm;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivBankLogo)
    ImageView ivBankLogo;
    @BindView(R.id.tvCardNumTail)
    TextView tvCardNumTail;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvAllWithdraw)
    TextView tvAllWithdraw;
    @BindView(R.id.etWithdraw)
    EditText etWithdraw;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.ivKouBank)
    ImageView ivKouBank;
    @BindView(R.id.llBankHave)
    LinearLayout llBankHave;
    @BindView(R.id.llBankNo)
    LinearLayout llBankNo;
    @BindView(R.id.tvMinAmout)
    TextView tvMinAmout;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    /**
     * Passed in by the opener under "userBean". It supplies the card details for initData and the
     * balance that Next checks the amount against.
     */
    private GetUserBean.DataBean dataBean;
    /**
     * Stays null until a fee reply with code "0" arrives; until then Next goes no further.
     */
    private FeeBean.DataBean dataBeanFee;
    /**
     * Set only by a successful balance reply, as plain digits with no grouping.
     */
    private String strBal;//余额总数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_withdraw);
        ButterKnife.bind(this);

        tvTitleComm.setText("提现");
        dataBean = (GetUserBean.DataBean) getIntent().getSerializableExtra("userBean");

        // Only getBal's callbacks hide this dialog; the fee call never touches it.
        DialogHelper.showDialogForLoading(WithdrawActiv.this, false);
        // The token is read off the main thread. On Android, Retrofit's enqueue delivers its
        // callbacks on the main thread, so they can update views directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                getBal(token);
                getFee(token);

            }
        }).start();
    }

    /**
     * 获取余额总数
     */
    private void getBal(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        RetroManager manager = RetroManager.getInstance();
        // Requests the user record with two empty string arguments; only its balance is used here.
        Call<GetUserBean> userCallWithDraw = manager.getRetrofit().create(Inet.class).getUser(hMap, "", "");
        userCallWithDraw.enqueue(new Callback<GetUserBean>() {
            @Override
            public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
                DialogHelper.hideDialogForLoading();
                // A non-2xx HTTP response falls through silently, but the loading dialog has
                // already been hidden.
                if (response.isSuccessful()) {
                    // Code "0" means success, "00006" means the token is invalid and forces a
                    // fresh login, and any other code just shows the server's message.
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        if (response.body().getData() != null) {
                            double balance = response.body().getData().getBalance();
                            // Plain toString would print 12345678.9 as "1.23456789E7"; the
                            // formatter gives "12345678.9" instead.
                            strBal = double2string(balance);
                            // initData runs only here, so the balance line appears only after
                            // strBal is set.
                            initData();
                        }
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(WithdrawActiv.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserBean> call, Throwable t) {
                DialogHelper.hideDialogForLoading();
            }
        });
    }

    // 大 double 显示全数字
    private String double2string(double d) {
        //创建一个数值格式化对象，小数点固定为"."，Next 才能用 Double.valueOf 读回
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        //不使用分组分隔符
        nf.setGroupingUsed(false);
        //输出 String
        String result = nf.format(d);
        // NumberFormat by default keeps at most three fraction digits, so 0.1234 becomes "0.123".
        return result;
    }

    private void getFee(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        RetroManager manager = RetroManager.getInstance();
        Inet inet = manager.getRetrofit().create(Inet.class);
        Call<FeeBean> feeCall = inet.getFee(hMap);
        feeCall.enqueue(new Callback<FeeBean>() {
            @Override
            public void onResponse(Call<FeeBean> call, Response<FeeBean> response) {
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        dataBeanFee = response.body().getData();

                        if (dataBeanFee != null) {
                            tvMinAmout.setText("最低提现金额" + StringUtils.formatDotTwo(String.valueOf(dataBeanFee.getMinAmount())) + "元");
                            // A remaining free count, for example 3, is shown as the number of
                            // free withdrawals left; at 0 the server's fee amount is shown
                            // instead.
                            if (dataBeanFee.getCount() != 0) {
                                tvFee.setText("您本月免费提现次数还剩：" + dataBeanFee.getCount() + "次");
                            } else {
                                tvFee.setText("本次提现收手续费" + StringUtils.formatDotTwo(String.valueOf(dataBeanFee.getFee())) + "元");

                            }
                        }
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(WithdrawActiv.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                }
            }

            // Failures are ignored, which leaves dataBeanFee null and the texts empty.
            @Override
            public void onFailure(Call<FeeBean> call, Throwable t) {
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no user bean passed in, nothing is rendered, not even the fetched balance.
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getCardName())) tvBankName.setText(dataBean.getCardName());// 银行卡开户行信息
            if (!TextUtils.isEmpty(dataBean.getCardName())) {
                // The logo resource is looked up from the bank name and loaded through Glide.
                int bankPic = CommUtils.getBankPic(dataBean.getCardName());
                Glide.with(this).load(bankPic).into(ivBankLogo);
            }

            // 银行卡尾号显示后4位
            String cardNo = dataBean.getCardNo();
            // "6222021234" shows as "尾号1234"; numbers shorter than four digits leave the tail text
            // empty.
            if (!TextUtils.isEmpty(cardNo) && cardNo.length() >= 4) {
                String cardNoLast4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
                tvCardNumTail.setText("尾号" + cardNoLast4);
            }


            KLog.d("余额总数----->" + strBal);
            if (!TextUtils.isEmpty(strBal)) {
                // Grouping is added only for display; strBal itself stays plain.
                String balAfter = StringUtils.addCommaWithDot(strBal);
                tvBalance.setText("可用余额 " + balAfter + " 元");// 余额
            }
        }
    }

    @OnClick({R.id.llBack, R.id.tvNext, R.id.tvAllWithdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.tvNext:
                String amount = etWithdraw.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    CommUtils.showToast("输入金额不能为空");
                    return;
                }
                // The fee terms have not arrived yet, or their request failed.
                if (dataBeanFee == null) {
                    CommUtils.showToast("未获取到提现手续费信息，请稍后重试");
                    return;
                }
                // The checks run in order: empty, not a number, below the minimum, above the
                // balance. With a minimum of 100, entering 50 stops at the third check.
                Double douAmount;
                try {
                    douAmount = Double.valueOf(amount);
                } catch (NumberFormatException e) {
                    CommUtils.showToast("输入金额格式不正确");
                    return;
                }
                if (douAmount < dataBeanFee.getMinAmount()) {
                    CommUtils.showToast("输入金额不能低于" + StringUtils.formatDotTwo(String.valueOf(dataBeanFee.getMinAmount())) + "元");
                    return;
                }
                // Compares against the balance from the intent's user bean, not against strBal.
                if (douAmount > dataBean.getBalance()) {
                    CommUtils.showToast("提现金额不能大于余额总数");
                    return;
                }
                // With no free withdrawals left, the user must confirm the server's fee first.
                // Cancelling only closes the dialog.
                if (dataBeanFee.getCount() == 0) {
                    String feeText = "本次提现要收取" + StringUtils.formatDotTwo(String.valueOf(dataBeanFee.getFee())) + "元手续费";
                    new CommomDialog(this, R.style.dialog, feeText, true, new CommomDialog.ICloseListener() {

                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                goToNext();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("提示").show();
                } else {
                    goToNext();
                }
                break;
            case R.id.tvAllWithdraw:
                KLog.d(strBal);
                // Fills in the unformatted strBal so the Next check can parse it back with
                // Double.valueOf.
                etWithdraw.setText(strBal);
                etWithdraw.setSelection(etWithdraw.getText().toString().length());//光标移动到文字的最后面
                break;
        }
    }

    private void goToNext() {
        // Hidden by confirm's callbacks, on both success and failure.
        DialogHelper.showDialogForLoading(WithdrawActiv.this, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = TokenUtils.getToken();
                confirm(token);
            }
        }).start();
    }

    /**
     * 确认提现  跳转提现验证码页面
     */
    private void confirm(String token) {
        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        RetroManager manager = RetroManager.getInstance();
        Inet inet = manager.getRetrofit().create(Inet.class);
        Call<CashVcodeBean> cashVCodeCall = inet.getCashVCode(hMap);
        cashVCodeCall.enqueue(new Callback<CashVcodeBean>() {
            @Override
            public void onResponse(Call<CashVcodeBean> call, Response<CashVcodeBean> response) {
                DialogHelper.hideDialogForLoading();
                if (response.isSuccessful()) {
                    // On success it opens the code entry screen and finishes this one, so going
                    // back skips the withdrawal form.
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        CommUtils.showToast("验证码已发送");
                        //跳转下个页面
                        Intent intent = new Intent(WithdrawActiv.this, VcodeAffirmPayActiv.class);
                        // The extras tell the next screen which flow started it and how much to
                        // withdraw; the amount is re-read from the field when the reply arrives.
                        intent.putExtra("fromWhoActiv", "WithdrawActiv");
                        intent.putExtra("withDrawAmount", etWithdraw.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(WithdrawActiv.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    } else {
                        CommUtils.showToast(response.body().getErrormsg());

                    }
                }
            }

            @Override
            public void onFailure(Call<CashVcodeBean> call, Throwable t) {
                DialogHelper.hideDialogForLoading();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics needs this onPause/onResume pair to time the page session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
