/*
 * Collects cardholder name, bank card number and ID number to bind a card, using checkBank to look
 * up the card's bank. A lookup runs when the card field loses focus, which only updates the bank
 * label and bankType, and again on confirm. On confirm, a known bank plus the "fromWhoActiv" extra
 * decide where to go. The product flow posts a sticky BindCardData and opens SelectMoneyActiv,
 * while the balance flow passes BindCardData to RechargeActiv. A limit-explanation dialog appears
 * when the screen opens and again from the right-hand title button.
 */
package com.selmetra.xiaoe.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.Inet;
import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.StaCon;
import com.selmetra.xiaoe.bean.CheckBankBean;
import com.selmetra.xiaoe.bean.ProDetailResps;
import com.selmetra.xiaoe.dialog.ScrollviewDialog;
import com.selmetra.xiaoe.event.BindCardData;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.EditCheckUtil;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.SPUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.selmetra.xiaoe.webview.ProtocolCommWvActiv;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The focus listener is attached only to etBankCardNum.
 */
public class BindCardActiv extends BaseActivity implements View.OnFocusChangeListener {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etBankCardNum)
    EditText etBankCardNum;
    @BindView(R.id.etIdCardNum)
    EditText etIdCardNum;
    @BindView(R.id.checkBoxAgree)
    CheckBox checkBoxAgree;
    @BindView(R.id.buttonAgreement)
    TextView buttonAgreement;
    @BindView(R.id.tvAffirm)
    TextView tvAffirm;
    @BindView(R.id.tvBankType)
    TextView tvBankType;
    /**
     * Bank name of the card looked up last. It starts empty, which confirm treats as an unsupported
     * card; confirm's own lookup always replaces it, so it belongs to the number being bound.
     */
    private String bankType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_bind_card);
        ButterKnife.bind(this);
        etBankCardNum.setOnFocusChangeListener(this);
        // Shown on every creation, before any input.
        showDialog();
    }


    @OnClick(R.id.tvAffirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAffirm:
                // Checks run in order: agreement, empty name, empty card number, empty ID number,
                // then EditCheckUtil.IDCardValidate. The first failure shows one toast and stops.
                // Only the card number is trimmed.
                if (!checkBoxAgree.isChecked()) {
                    CommUtils.showToast("尚未同意用户协议");
                } else {
                    final String userName = etUserName.getText().toString();
                    final String bankCardNum = etBankCardNum.getText().toString().trim();
                    final String idCardNum = etIdCardNum.getText().toString();
                    if (TextUtils.isEmpty(userName)) {
                        CommUtils.showToast("持卡人姓名为空");
                        return;
                    }
                    if (TextUtils.isEmpty(bankCardNum)) {
                        CommUtils.showToast("银行卡号为空");
                        return;
                    }
                    if (TextUtils.isEmpty(idCardNum)) {
                        CommUtils.showToast("身份证号为空");
                        return;
                    } else if (!EditCheckUtil.IDCardValidate(idCardNum)) {
                        CommUtils.showToast("身份证号无效");
                        return;
                    }
                    // The token is read on a background thread, and confirm then only enqueues the
                    // lookup.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String token = TokenUtils.getToken();
                            confirm(userName, bankCardNum, idCardNum, token );
                        }
                    }).start();
                }


                break;
        }
    }

    /**
     * Checks the card again against checkBank before navigating, so bankType reflects this number
     * even if the focus-loss lookup never ran.
     */
    private void confirm(final String userName, final String bankCardNum, final String idCardNum, String token ) {

        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        Call<CheckBankBean> checkBankBeanCall = inet.checkBank(hMap, bankCardNum);
        checkBankBeanCall.enqueue(new Callback<CheckBankBean>() {
            @Override
            public void onResponse(Call<CheckBankBean> call, Response<CheckBankBean> response) {
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        CheckBankBean.DataBean data = response.body().getData();
                        // A null data body leaves the screen unchanged, with no navigation and no
                        // toast.
                        if (data != null) {
                            // An empty bank name here means this number's bank is unknown, whatever
                            // an earlier lookup of another number found.
                            bankType = data.getBankName();
                            if (!TextUtils.isEmpty(bankType)) {
                                tvBankType.setText(bankType);
                            }
                            // Only "ProductDetailDeathActivity" and "AccountBalanceActivity" lead
                            // anywhere; an absent or other value leaves the user on this screen
                            // with the label updated.
                            String fromWhoActiv = getIntent().getStringExtra("fromWhoActiv");
                            if ("ProductDetailDeathActivity".equals(fromWhoActiv)){
                                if (TextUtils.isEmpty(bankType)) {
                                    CommUtils.showToast("不支持的银行卡");
                                } else {
                                    // Posted sticky so SelectMoneyActiv can still receive it after
                                    // it registers, even though it is posted before that activity
                                    // starts. proId defaults to 0 when absent, and the product
                                    // data is forwarded unchanged.
                                    EventBus.getDefault().postSticky(new BindCardData(userName, bankCardNum, idCardNum, bankType, SPUtils.getPhoneNum()));
                                    Intent intent = new Intent(BindCardActiv.this, SelectMoneyActiv.class);
                                    int proId = getIntent().getIntExtra("proId", 0);
                                    ProDetailResps.DataBean dataBean = (ProDetailResps.DataBean) getIntent().getSerializableExtra("data");
                                    intent.putExtra("data", dataBean);
                                    intent.putExtra("proId", proId);
                                    startActivity(intent);
                                    // Finishing here means the back key on the next screen skips
                                    // this form.
                                    BindCardActiv.this.finish();

                                }
                            } else if ("AccountBalanceActivity".equals(fromWhoActiv)){
                                if (TextUtils.isEmpty(bankType)) {
                                    CommUtils.showToast("不支持的银行卡");
                                } else {
                                    // On this path the card data travels as an intent extra rather
                                    // than an event. isHaveBindCard is false here, while
                                    // AccountBalanceActivity sends true together with userBean.
                                    BindCardData bindCardData = new BindCardData(userName, bankCardNum, idCardNum, bankType, SPUtils.getPhoneNum());
                                    Intent intent = new Intent(BindCardActiv.this, RechargeActiv.class);
                                    intent.putExtra("isHaveBindCard",false);
                                    intent.putExtra("data",bindCardData);
                                    startActivity(intent);
                                    BindCardActiv.this.finish();

                                }
                            }

                        }
                    }
                    else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(BindCardActiv.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    }
                    else {
                        CommUtils.showToast(response.body().getErrormsg());
                        // The label says the card is unsupported, but bankType keeps any earlier
                        // name.
                        tvBankType.setText("不支持的银行卡");
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckBankBean> call, Throwable t) {
            }
        });

    }

    @OnClick(R.id.llBack)
    public void onViewClicked_llBack() {
        finish();
    }

    /**
     * Opens the binding agreement in ProtocolCommWvActiv, passing the page address and title as
     * extras.
     */
    @OnClick(R.id.buttonAgreement)
    public void onViewClicked_buttonAgreement() {
        Intent intent = new Intent(this, ProtocolCommWvActiv.class);
        intent.putExtra("url","https://www.sample-invest.example:8080/bound.html");
        intent.putExtra("title","示例平台银行卡绑定协议");
        startActivity(intent);
    }

    @OnClick(R.id.tvRight)
    public void onViewClicked_tvRight() {
        showDialog();
    }

    /**
     * The dialog is dismissed only when the listener reports confirm as true.
     */
    private void showDialog() {
        new ScrollviewDialog(this, R.style.dialog, true,
                new ScrollviewDialog.ICloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                        }
                    }
                }).setTitle("限额说明").setHtmlUrl("https://www.sample-invest.example:8080/banner/bank.html").show();
    }

    /**
     * Only losing focus with a non-empty trimmed number triggers a lookup; gaining focus or
     * leaving the field empty does nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            final String bankCardNum = etBankCardNum.getText().toString().trim();
            if (!TextUtils.isEmpty(bankCardNum)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String token = TokenUtils.getToken();
                        NoFocusCheckBank(bankCardNum, token);
                    }
                }).start();

            }
        }
    }

    /**
     * Uses the same request and response-code handling as confirm but never navigates; it only
     * records the bank name and updates the label.
     */
    private void NoFocusCheckBank(String bankCardNum, String token) {

        Map<String, String> hMap = HeaderMapHelper.getHMap(token);
        Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
        Call<CheckBankBean> checkBankBeanCall = inet.checkBank(hMap, bankCardNum);
        checkBankBeanCall.enqueue(new Callback<CheckBankBean>() {
            @Override
            public void onResponse(Call<CheckBankBean> call, Response<CheckBankBean> response) {
                if (response.isSuccessful()) {
                    if (StaCon.RESPS_OK.equals(response.body().getCode())) {
                        CheckBankBean.DataBean data = response.body().getData();
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.getBankName())) {
                                tvBankType.setText(data.getBankName());
                                bankType = data.getBankName();
                            }
                        }
                    }
                    else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
                        TokenUtils.doTokenInvalidAndLogin(BindCardActiv.this);
                        CommUtils.showToast(response.body().getErrormsg());
                    }else {
                        CommUtils.showToast(response.body().getErrormsg());
                        tvBankType.setText("不支持的银行卡");
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckBankBean> call, Throwable t) {
            }
        });

    }

    /**
     * Pairs with MobclickAgent.onResume below for analytics session tracking.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Must stay paired with the onPause call above.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
