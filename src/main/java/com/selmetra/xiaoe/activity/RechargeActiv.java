/*
 * Takes a recharge amount for a bank card that is either already bound (a user bean extra) or
 * about to be bound (a BindCardData extra), and submits it to the server. onCreate picks the
 * branch from the "isHaveBindCard" extra, tells the agreement screen which branch applies through
 * its static flag, and posts the card data as a sticky EventBus event so that screen can read it
 * later. Pressing next checks the amount is between 10 and 50000, posts the amount string as
 * another sticky event, and sends the recharge request from a background thread. A reply with code
 * "0" opens the verification-code screen with the order number and closes this one.
 */
package com.selmetra.xiaoe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.selmetra.xiaoe.bean.GetUserBean;
import com.selmetra.xiaoe.bean.RechargeBean;
import com.selmetra.xiaoe.event.BindCardData;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.DialogHelper;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.TokenUtils;
import com.selmetra.xiaoe.webview.ProtocolCommWvActiv;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RechargeActiv extends BaseActivity {
  /**
   * Read once from the intent; the default of true means a missing extra is treated as a card
   * already bound.
   */
  private boolean isHaveBindCard;
  @BindView(R.id.tvTitleComm)
  TextView tvTitleComm;
  @BindView(R.id.llBack)
  LinearLayout llBack;
  @BindView(R.id.tvRight)
  TextView tvRight;
  @BindView(R.id.etRecharge)
  EditText etRecharge;
  @BindView(R.id.tvNext)
  TextView tvNext;
  @BindView(R.id.tvBankName)
  TextView tvBankName;
  @BindView(R.id.tvCardNumTail)
  TextView tvCardNumTail;
  @BindView(R.id.ivBankLogo)
  ImageView ivBankLogo;
  /**
   * Stays null in the bound-card branch; the request code uses this null check to decide whether
   * to add name, card number and ID number.
   */
  private BindCardData dataNoBind = null;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activ_recharge);
    ButterKnife.bind(this);
    tvTitleComm.setText("账户充值");
    tvRight.setText("限额说明");
    isHaveBindCard = getIntent().getBooleanExtra("isHaveBindCard", true);
    etRecharge.addTextChangedListener(mTextWatcher);

    if (isHaveBindCard) {
      // Set before the sticky event is posted, since the agreement screen's subscribers read this
      // static flag to decide which event they accept.
      RechargeAgreementWebViewActiv.setIsYetBindCard(true);
      KLog.d();
      GetUserBean.DataBean data = (GetUserBean.DataBean) getIntent().getSerializableExtra("userBean");
      initDataHaveCard(data);
    } else {
      RechargeAgreementWebViewActiv.setIsYetBindCard(false);
      KLog.d();
      dataNoBind = (BindCardData) getIntent().getSerializableExtra("data");
      initDataNoCard(dataNoBind);
    }
  }

  /**
   * 还没有绑卡
   */
  private void initDataNoCard(BindCardData dataNoBind) {
    if (dataNoBind != null) {
      KLog.d("正在绑银行卡");
      // Posted sticky so a subscriber that registers later, the agreement web view, still receives
      // it when it registers.
      EventBus.getDefault().postSticky(dataNoBind);
      tvBankName.setText(dataNoBind.getBankType());

      String cardNo = dataNoBind.getBankCardNum();
      // Only numbers of at least four characters get a tail label, e.g. "6222001234" shows "1234";
      // shorter numbers leave the label as laid out.
      if (cardNo.length() >= 4) {
        String cardNoLast4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
        tvCardNumTail.setText("尾号" + cardNoLast4);
      }
      // The logo is looked up from the bank name, so an empty name skips loading and keeps the
      // layout's default image.
      if (!TextUtils.isEmpty(dataNoBind.getBankType())) {
        int bankPic = CommUtils.getBankPic(dataNoBind.getBankType());
        Glide.with(this).load(bankPic).into(ivBankLogo);
      }
    }
  }

  /**
   * 已经绑了银行卡
   */
  private void initDataHaveCard(GetUserBean.DataBean data) {
    if (data != null) {
      KLog.d("已经绑银行卡");
      // Posted sticky for the same late subscriber; its type, GetUserBean.DataBean, routes it to
      // the bound-card handler there.
      EventBus.getDefault().postSticky(data);
      tvBankName.setText(data.getCardName());

      String cardNo = data.getCardNo();
      if (cardNo.length() >= 4) {
        String cardNoLast4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
        tvCardNumTail.setText("尾号" + cardNoLast4);
      }
      if (!TextUtils.isEmpty(data.getCardName())) {
        int bankPic = CommUtils.getBankPic(data.getCardName());
        Glide.with(this).load(bankPic).into(ivBankLogo);
      }
    }
  }

  @OnClick(R.id.tvNext)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvNext:
        if (TextUtils.isEmpty(etRecharge.getText().toString())) {
          CommUtils.showToast("请输入充值金额");
        } else {
          // Compared as a double, so decimals are accepted: "9.5" fails the minimum, and "50000"
          // passes because the upper bound is strict.
          Double douMon = Double.valueOf(etRecharge.getText().toString());
          if (douMon < 10) {
            CommUtils.showToast("单笔最低充值10元");
          } else if (douMon > 5 * 10000) {
            CommUtils.showToast("单笔最高充值5万元");
          } else {

            // The trimmed amount becomes the sticky String event that the agreement screen fills
            // into the page as the amount.
            EventBus.getDefault().postSticky(etRecharge.getText().toString().trim());
            // The dialog is hidden in both request callbacks, not here.
            DialogHelper.showDialogForLoading(this, false);

            final Map<String, String> paramsMap = new HashMap<>();
            if (dataNoBind != null) {
              KLog.d("dataNoBind != null");
              paramsMap.put("name", dataNoBind.getName());
              paramsMap.put("cardNo", dataNoBind.getBankCardNum());
              paramsMap.put("idCardNo", dataNoBind.getIdCardNum());
            }
            paramsMap.put("amount", etRecharge.getText().toString());

            // The token fetch and request setup run off the main thread; only the Retrofit
            // callbacks below touch the UI.
            new Thread(new Runnable() {
              @Override
              public void run() {
                String token = TokenUtils.getToken();
                rechargeConfirm(paramsMap, token);
              }
            }).start();
          }
        }
        break;
    }
  }

  private void rechargeConfirm(Map<String, String> paramsMap, String token) {
    Map<String, String> hMap = HeaderMapHelper.getHMap(token);
    Retrofit retrofit = RetroManager.getInstance().getRetrofit();
    Inet inet = retrofit.create(Inet.class);

    // On Android, Retrofit delivers enqueue callbacks on the main thread, which is why they can
    // start activities and show toasts.
    final Call<RechargeBean> rechargeCall = inet.recharge(hMap, paramsMap);
    rechargeCall.enqueue(new Callback<RechargeBean>() {
      @Override
      public void onResponse(Call<RechargeBean> call, Response<RechargeBean> response) {
        DialogHelper.hideDialogForLoading();
        // A non-2xx reply only hides the dialog, with no message shown.
        if (response.isSuccessful()) {
          if (StaCon.RESPS_OK.equals(response.body().getCode())) {
            //充值请求成功
            Intent intent = new Intent(RechargeActiv.this, VcodeAffirmPayActiv.class);
            intent.putExtra("fromWhoActiv", "RechargeActiv");
            intent.putExtra("orderNo", response.body().getData().getOrderNo());
            startActivity(intent);
            finish();

          } else if (StaCon.TOKEN_INVALID.equals(response.body().getCode())) {
            TokenUtils.doTokenInvalidAndLogin(RechargeActiv.this);
            CommUtils.showToast(response.body().getErrormsg());

          } else {
            CommUtils.showToast(response.body().getErrormsg());
          }
        }
      }

      @Override
      public void onFailure(Call<RechargeBean> call, Throwable t) {
        DialogHelper.hideDialogForLoading();
      }
    });
  }

  @OnClick(R.id.llBack)
  public void onViewClicked_llBack() {
    finish();
  }

  @OnClick(R.id.tvRight)
  public void onViewClicked_tvRight() {
    Intent intent = new Intent(this, ProtocolCommWvActiv.class);
    intent.putExtra("title", "限额说明");
    intent.putExtra("url", "https://www.finance-portal.example:8080/banner/bank.html");
    startActivity(intent);
  }

  /**
   * Caps the typed amount at 50000 while typing: entering 60000 rewrites the field to "50000" and
   * moves the cursor to its end. Setting the text fires onTextChanged again, but the new value is
   * no longer over the cap, so the rewrite does not repeat.
   */
  TextWatcher mTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      String strMon = etRecharge.getText().toString();
      if (!TextUtils.isEmpty(strMon)) {
        Long longMon = Long.valueOf(strMon);
        if (longMon > 50000) {
          etRecharge.setText("50000");
          etRecharge.setSelection(etRecharge.getText().toString().length());
        }
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  @Override
  protected void onPause() {
    super.onPause();
    // The pause and resume calls bracket the time the screen is visible for the analytics session.
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
