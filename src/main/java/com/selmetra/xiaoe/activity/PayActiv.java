/*
 * Shows the checkout screen for one order and submits payment from either a bank card or the
 * account balance. Order details arrive through the launching Intent. On creation, a worker thread
 * enqueues a coupon check and a user lookup, and their callbacks pick a default coupon, compute
 * the payable total in tvBuyMonFinal, and fill in the balance and card details. The user can
 * choose another coupon in PayCouponActiv (request code 1) and switch pay mode. Confirming reads
 * current_pay_mode and couponId and posts the matching payment request, which moves on to
 * VcodeAffirmPayActiv on success.
 */
package com.selmetra.xiaoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.selmetra.xiaoe.adapter.LvPayCouponsAdpter;
import com.selmetra.xiaoe.bean.BalancePayBean;
import com.selmetra.xiaoe.bean.CardPayBean;
import com.selmetra.xiaoe.bean.CheckCouponBean;
import com.selmetra.xiaoe.bean.GetUserBean;
import com.selmetra.xiaoe.event.BindCardData;
import com.selmetra.xiaoe.util.CommUtils;
import com.selmetra.xiaoe.util.DialogHelper;
import com.selmetra.xiaoe.util.HeaderMapHelper;
import com.selmetra.xiaoe.util.RetroManager;
import com.selmetra.xiaoe.util.StringUtils;
import com.selmetra.xiaoe.util.TokenUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActiv extends BaseActivity {

  /**
   * Payable total after any coupon; the balance check on confirm parses this text as a number.
   */
  @BindView(R.id.tvBuyMonFinal)
  TextView tvBuyMonFinal;
  @BindView(R.id.tvSymbolMon)
  TextView tvSymbolMon;
  @BindView(R.id.llCouponHave)
  LinearLayout llCouponHave; //优惠券已存在布局
  @BindView(R.id.llCouponNo)
  LinearLayout llCouponNo; //优惠券不存在布局
  @BindView(R.id.tvTitleComm)
  TextView tvTitleComm;
  /**
   * Comes from the "proId" extra and defaults to 0 when absent; getUser sends it as a string.
   */
  private int proId; //产品id
  @BindView(R.id.llBack)
  LinearLayout llBack;
  @BindView(R.id.tvProName)
  TextView tvProName; //产品名称
  @BindView(R.id.ivBankLogo)
  ImageView ivBankLogo; //卡标识
  @BindView(R.id.tvBankName)
  TextView tvBankName; //银行名称
  @BindView(R.id.tvCardNumTail)
  TextView tvCardNumTail; //卡尾号
  @BindView(R.id.tvFrac)
  TextView tvFrac;
  @BindView(R.id.tvAffirmBuy)
  TextView tvAffirmBuy; //确认购买
  @BindView(R.id.tvBuyMon)
  TextView tvBuyMon;
  @BindView(R.id.tvRight)
  TextView tvRight;
  /**
   * Share count from the "frac" extra, shown as 共N份; when it is null, tvFrac keeps its layout
   * text.
   */
  private String frac;
  /**
   * Original price string from the "mon" extra; once formatted into tvBuyMon, it is the base every
   * discounted total is computed from.
   */
  private String mon;
  private String orderNo;
  /**
   * Amount string from the "amount" extra; it is sent to checkCoupon and getUser, and shown as the
   * total when no coupon applies.
   */
  private String amountMon;
  /**
   * Full coupon-check response, passed on to PayCouponActiv; it stays null unless a check returned
   * at least one coupon.
   */
  private CheckCouponBean couponBean;
  @BindView(R.id.ivKouBal)
  ImageView ivKouBal;
  @BindView(R.id.llPayModeBank)
  LinearLayout llPayModeBank;
  @BindView(R.id.llPayModeBal)
  LinearLayout llPayModeBal;
  @BindView(R.id.ivKouBank)
  ImageView ivKouBank;
  @BindView(R.id.llBankHave)
  LinearLayout llBankHave;
  @BindView(R.id.llBankNo)
  LinearLayout llBankNo;
  //优惠描述
  @BindView(R.id.tvCouponDes)
  TextView tvCouponDes;
  /**
   * 绑卡返回的数据
   */
  private BindCardData bindCardData=null;
  //用户余额
  private double balance;
  //余额
  @BindView(R.id.tvBal)
  TextView tvBal;

  /**
   * 确认购买时使用的优惠券id，不使用时为空
   */
  private String couponId;
  private boolean isBalanceEnough=false;
  /**
   * 支付类型 0（银行卡）  1（余额）
   */
  private int PAY_MODE_BANK=0;
  private int PAY_MODE_BAL=1;
  /**
   * 当前支付 方式
   */
  private int current_pay_mode=PAY_MODE_BANK;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activ_pay);
    ButterKnife.bind(this);
    // A sticky BindCardData already posted is delivered to onBindBankCardEvent during this
    // register call, so card data from an earlier bind step is in place before the requests below
    // start.
    EventBus.getDefault().register(this);

    // Bank card is the default pay mode, matching the initial value of current_pay_mode.
    ivKouBank.setVisibility(View.VISIBLE);
    ivKouBal.setVisibility(View.GONE);

    Intent intent=getIntent();
    proId = intent.getIntExtra("proId",0);
    orderNo = intent.getStringExtra("orderNo");
    amountMon = intent.getStringExtra("amount");
    String proName=intent.getStringExtra("proName");
    frac = intent.getStringExtra("frac");
    mon = intent.getStringExtra("mon");
    if(proName!=null){
      initTitle(proName);
    }


    initData();
    initTitleRight();
    // Only getUser's callbacks hide this dialog, so it stays up until the user lookup finishes,
    // whatever checkCoupon does.
    DialogHelper.showDialogForLoading(this, false);
    // Only the token read runs on this thread; enqueue makes both calls asynchronous, and Retrofit
    // delivers their callbacks on the Android main thread, which is why they can update views.
    new Thread(new Runnable() {
      @Override
      public void run() {
        String token=TokenUtils.getToken();
        checkCoupon(token);
        getUser(token);
      }
    }).start();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register in onCreate.
    EventBus.getDefault().unregister(this);
  }

  private void initData() {
    if(mon!=null){
      tvBuyMon.setText(StringUtils.formatDotTwo(mon));
      // The original price is struck through; the amount actually payable appears in
      // tvBuyMonFinal.
      tvBuyMon.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
    if(frac!=null){
      tvFrac.setText("共"+frac+"份");
    }
    // Until checkCoupon answers with a usable coupon (or when it fails), the payable total is the
    // whole amount, so the balance check on confirm always has a number to compare.
    tvBuyMonFinal.setText(StringUtils.formatDotTwo(amountMon));

  }

  private void initTitleRight() {
    // The shared title bar's right slot is left empty on this screen.
    tvRight.setText("");
  }

  /**
   * Stores the card details from the bind flow; doBankPay sends them, and getUser displays them
   * when the user data has no token.
   */
  @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
  public void onBindBankCardEvent(BindCardData bindCardData) {
    KLog.d("onBindBankCardEvent");
    this.bindCardData = bindCardData;
  }

  @OnClick(R.id.tvAffirmBuy)
  public void onViewClicked_tvAffirmBuy() {

    // The mode is whatever was last tapped in onViewClicked; it stays bank unless the balance row
    // was selected.
    if(current_pay_mode==PAY_MODE_BANK){
      doBankPay();
    }else if(current_pay_mode==PAY_MODE_BAL){
      String strProMonFinal=tvBuyMonFinal.getText().toString().trim();
      KLog.d("proMonFinal----->"+strProMonFinal);
      // Example: with a balance of 50.00 and a total of "90.00", the insufficient-balance toast
      // appears; a balance of 90.00 or more goes on to doBalPay.
      Double douProMonFinal=Double.valueOf(strProMonFinal);
      if(balance<douProMonFinal){
        CommUtils.showToast("您的余额不足，请充值");
      }else {
        doBalPay();
      }
    }



  }

  /**
   * 余额 支付
   */
  private void doBalPay(){
    final Map<String ,String> params=new HashMap<>();
    // An empty couponId tells the server that no coupon is used; both branches send orderNo.
    if(TextUtils.isEmpty(couponId)){
      KLog.d();
      params.put("orderNo",orderNo);
      params.put("couponId","");
    }else {
      KLog.d();
      params.put("orderNo",orderNo);
      params.put("couponId",couponId);
    }

    // confirmBalPay's callbacks are responsible for hiding this dialog again, on success and on
    // failure.
    DialogHelper.showDialogForLoading(this, false);
    new Thread(new Runnable() {
      @Override
      public void run() {
        String token=TokenUtils.getToken();
        confirmBalPay(params,token);
      }
    }).start();


  }

  private void confirmBalPay(Map<String ,String> params,String token) {
    Map<String ,String > hMap=HeaderMapHelper.getHMap(token);
    Inet inet= RetroManager.getInstance().getRetrofit().create(Inet.class);
    Call<BalancePayBean> balPayBeanCall=inet.balancePay(hMap,params);

    balPayBeanCall.enqueue(new Callback<BalancePayBean>() {
      @Override public void onResponse(Call<BalancePayBean> call, Response<BalancePayBean> response) {
        DialogHelper.hideDialogForLoading();
        if(response.isSuccessful()){
          // Code "0" opens the verification screen with the same order number and finishes this
          // one, so Back does not return here; "00006" sends the user to log in again before
          // showing the server message.
          if(StaCon.RESPS_OK.equals(response.body().getCode())){
            Intent intent=new Intent(PayActiv.this,VcodeAffirmPayActiv.class);
            intent.putExtra("orderNo",orderNo);
            startActivity(intent);
            finish();
          }else if(StaCon.TOKEN_INVALID.equals(response.body().getCode())){
            TokenUtils.doTokenInvalidAndLogin(PayActiv.this);
            CommUtils.showToast(response.body().getErrormsg());
          }else {
            CommUtils.showToast(response.body().getErrormsg());
          }
        }
      }

      // A network failure only hides the dialog and logs the error; nothing is shown to the user.
      @Override public void onFailure(Call<BalancePayBean> call, Throwable t) {
        DialogHelper.hideDialogForLoading();
        KLog.d(t.toString());
      }
    });



  }

  /**
   * 银行卡支付
   */
  private void doBankPay(){
    final Map<String ,String> params=new HashMap<>();
    if(TextUtils.isEmpty(couponId)){
      KLog.d();
      params.put("orderNo",orderNo);
      params.put("couponId","");
    }else {
      KLog.d();
      params.put("orderNo",orderNo);
      params.put("couponId",couponId);
    }

    // The holder name, card number and ID number go out only when a bind event was received;
    // otherwise only the order and coupon are sent.
    if(bindCardData!=null){
      KLog.d("bindCardData != null");
      params.put("name",bindCardData.getName());
      params.put("cardNo",bindCardData.getBankCardNum());
      params.put("idCardNo",bindCardData.getIdCardNum());

    }

    DialogHelper.showDialogForLoading(this, false);
    new Thread(new Runnable() {
      @Override
      public void run() {
        String token=TokenUtils.getToken();
        confirmBankPay(params,token);
      }
    }).start();

  }

  private void confirmBankPay(Map<String ,String> params,String token) {
    Map<String ,String > hMap=HeaderMapHelper.getHMap(token);
    Inet inet= RetroManager.getInstance().getRetrofit().create(Inet.class);
    Call<CardPayBean> cardPayBeanCall=inet.cardPay(hMap,params);

    cardPayBeanCall.enqueue(new Callback<CardPayBean>() {
      @Override public void onResponse(Call<CardPayBean> call, Response<CardPayBean> response) {
        DialogHelper.hideDialogForLoading();
        if(response.isSuccessful()){
          // Handles results exactly as confirmBalPay does: "0" moves to verification, "00006"
          // forces a new login, and any other code shows the server's error message.
          if(StaCon.RESPS_OK.equals(response.body().getCode())){
            Intent intent=new Intent(PayActiv.this,VcodeAffirmPayActiv.class);
            intent.putExtra("orderNo",orderNo);
            startActivity(intent);
            finish();
          }else if(StaCon.TOKEN_INVALID.equals(response.body().getCode())){
            TokenUtils.doTokenInvalidAndLogin(PayActiv.this);
            CommUtils.showToast(response.body().getErrormsg());
          }else {
            CommUtils.showToast(response.body().getErrormsg());
          }
        }
      }

      @Override public void onFailure(Call<CardPayBean> call, Throwable t) {
        DialogHelper.hideDialogForLoading();
        KLog.d(t.toString());
      }
    });

  }



  /**
   * 更改 模板 中的 产品名称
   * @param proName 产品名称
   */
  private void initTitle(String proName) {
    tvTitleComm.setText(proName);
    tvProName.setText(proName);
  }

  @OnClick(R.id.llCouponHave)
  public void onViewClicked_llCouponHave() {
    Intent intent=new Intent(PayActiv.this, PayCouponActiv.class);
    intent.putExtra("couponsList",couponBean);
    startActivityForResult(intent,1);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 is the coupon picker; RESULT_OK carries the chosen couponId, its price and
    // its description.
    if(requestCode==1 && resultCode==Activity.RESULT_OK){
      couponId=data.getStringExtra("couponId");
      double price=data.getDoubleExtra("price",0);
      String des=data.getStringExtra("des");

      //设置 总额
      tvBuyMon.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      String strBeforeMon=tvBuyMon.getText().toString();
      // Example: tvBuyMon showing "100.00" and a price of 10 give 90.0, which formatDotTwo turns
      // into the shown total. The base is always the original price, so picking again replaces the
      // discount instead of stacking it.
      Double finalMon = Double.valueOf(strBeforeMon)-price;
      String finalMonFormat = StringUtils.formatDotTwo(String.valueOf(finalMon));
      tvBuyMonFinal.setText(finalMonFormat);

      tvCouponDes.setText(des);


    }else if(requestCode==1 && resultCode==PayCouponActiv.RESULT_NO_USE_COUPONS){
      //不使用优惠券
      couponId="";
      //设置 总额
      tvBuyMon.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      // Result code -20 means no coupon: couponId was just cleared so confirm sends an empty
      // couponId, and the total goes back to the original price.
      String strBeforeMon=tvBuyMon.getText().toString();
      Double finalMon = Double.valueOf(strBeforeMon)-0;
      String finalMonFormat = StringUtils.formatDotTwo(String.valueOf(finalMon));
      tvBuyMonFinal.setText(finalMonFormat);
      tvCouponDes.setText("不使用优惠券");
    }
  }

  private void checkCoupon(String token) {

    Map<String, String> hMap = HeaderMapHelper.getHMap(token);
    Inet inet = RetroManager.getInstance().getRetrofit().create(Inet.class);
    // Usable coupons are checked against the order amount string.
    Call<CheckCouponBean> checkCouponBeanCall = inet.checkCoupon(hMap, amountMon);
    KLog.d();
    checkCouponBeanCall.enqueue(new Callback<CheckCouponBean>() {
      @Override public void onResponse(Call<CheckCouponBean> call, Response<CheckCouponBean> response) {
        KLog.d();
        if(response.isSuccessful()){
          if(StaCon.RESPS_OK.equals(response.body().getCode())){
            List<CheckCouponBean.DataBean> dataList=response.body().getData();
            if(dataList!=null && dataList.size()>0){
              // Marks the first coupon as selected in the picker's adapter, so the picker agrees
              // with the default applied below.
              LvPayCouponsAdpter.selectPos=0;

              //存在 可用的优惠券
              llCouponHave.setVisibility(View.VISIBLE);
              llCouponNo.setVisibility(View.GONE);

              couponBean=response.body();
              CheckCouponBean.DataBean dataBean=response.body().getData().get(0);
              // The first coupon returned is applied automatically; confirming without opening the
              // picker uses it.
              couponId=String.valueOf(dataBean.getId());

              KLog.d();
              tvCouponDes.setText(dataBean.getDes());

              //设置 总额
              tvBuyMon.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
              String strBeforeMon=tvBuyMon.getText().toString();
              // The discount is subtracted from the shown original price, the same way
              // onActivityResult does it.
              Double finalMon = Double.valueOf(strBeforeMon)-dataBean.getPrice();
              String finalMonFormat = StringUtils.formatDotTwo(String.valueOf(finalMon));
              tvBuyMonFinal.setText(finalMonFormat);
            }else {
              //不存在 可用的优惠券
              llCouponHave.setVisibility(View.GONE);
              llCouponNo.setVisibility(View.VISIBLE);
              // With no usable coupon, the payable total is the amount extra itself.
              String amountMonFormat = StringUtils.formatDotTwo(amountMon);
              tvBuyMonFinal.setText(amountMonFormat);
              tvBuyMon.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
          }else if(StaCon.TOKEN_INVALID.equals(response.body().getCode())){
            TokenUtils.doTokenInvalidAndLogin(PayActiv.this);
            CommUtils.showToast(response.body().getErrormsg());
          }else {
            CommUtils.showToast(response.body().getErrormsg());
          }
        }
      }

      @Override public void onFailure(Call<CheckCouponBean> call, Throwable t) {
        KLog.d(t.toString());
      }
    });

  }


  private void getUser(String token) {
    Map<String ,String > hMap=HeaderMapHelper.getHMap(token);
    Inet inet=RetroManager.getInstance().getRetrofit().create(Inet.class);

    String strProId=String.valueOf(proId);
    Call<GetUserBean> userCall=inet.getUser(hMap,strProId,amountMon);

    userCall.enqueue(new Callback<GetUserBean>() {
      @Override public void onResponse(Call<GetUserBean> call, Response<GetUserBean> response) {
        DialogHelper.hideDialogForLoading();
        if(response.isSuccessful()){
          if(StaCon.RESPS_OK.equals(response.body().getCode())){
            GetUserBean.DataBean data=response.body().getData();
            // A non-empty token means the server's own card details are displayed; only an empty
            // one falls back to bindCardData.
            String token=data.getToken();//若token 为空 ， 将绑定数据显示出来
            //余额
            balance=data.getBalance();
            String strBalance= StringUtils.formatDotTwo(String.valueOf(balance));

            tvBal.setText("￥ "+strBalance);

            if(!TextUtils.isEmpty(token)){

              if(!TextUtils.isEmpty(data.getCardName())){
                tvBankName.setText(data.getCardName());
              }

              if(!TextUtils.isEmpty(data.getCardNo())){
                String cardNo = data.getCardNo();
                // Only the last four characters are shown, so a number ending in 5678 displays
                // 尾号5678; a number shorter than four characters leaves the label unchanged.
                if(cardNo.length()>=4){
                  String cardNoLast4 = cardNo.substring(cardNo.length()-4, cardNo.length());
                  tvCardNumTail.setText("尾号"+cardNoLast4);
                }
              }

              if(!TextUtils.isEmpty(data.getCardName())){
                //更换银行logo
                int bankPic = CommUtils.getBankPic(data.getCardName());
                // The logo is a resource id that CommUtils picks from the bank name, which Glide
                // then loads into ivBankLogo.
                Glide.with(PayActiv.this).load(bankPic).into(ivBankLogo);
              }
              //若token 为空 ， 将绑定数据显示出来
            }else if(bindCardData!=null){
              // This branch runs only when the user data has no token and a bind event arrived;
              // with neither, the card row keeps its layout values.
              if(!TextUtils.isEmpty(bindCardData.getBankType())){
                tvBankName.setText(bindCardData.getBankType());
              }

              if(!TextUtils.isEmpty(bindCardData.getBankCardNum())){
                String cardNo = bindCardData.getBankCardNum();
                if(cardNo.length()>=4){
                  String cardNoLast4 = cardNo.substring(cardNo.length()-4, cardNo.length());
                  tvCardNumTail.setText("尾号"+cardNoLast4);
                }
              }

              if(!TextUtils.isEmpty(bindCardData.getBankType())){
                //更换银行logo
                int bankPic = CommUtils.getBankPic(bindCardData.getBankType());
                Glide.with(PayActiv.this).load(bankPic).into(ivBankLogo);
              }
            }



          }else if(StaCon.TOKEN_INVALID.equals(response.body().getCode())){
            TokenUtils.doTokenInvalidAndLogin(PayActiv.this);
            CommUtils.showToast(response.body().getErrormsg());
          }else {
            CommUtils.showToast(response.body().getErrormsg());
          }
        }
      }

      @Override public void onFailure(Call<GetUserBean> call, Throwable t) {
        // Hides the dialog even though no user data arrived, so balance stays 0 and the card row
        // stays unfilled.
        DialogHelper.hideDialogForLoading();

      }
    });


  }

  @OnClick(R.id.llBack)
  public void onViewClicked_llBack() {
    finish();
  }

  @OnClick({R.id.llPayModeBank ,R.id.llPayModeBal})
  public void onViewClicked(View view) {
    // Shows the tapped row's check mark and hides the other, and stores the mode that the next
    // confirm will use.
    switch (view.getId()) {
      case R.id.llPayModeBank:
        current_pay_mode=PAY_MODE_BANK;
        ivKouBank.setVisibility(View.VISIBLE);
        ivKouBal.setVisibility(View.GONE);
        break;
      case R.id.llPayModeBal:
        current_pay_mode=PAY_MODE_BAL;
        ivKouBank.setVisibility(View.GONE);
        ivKouBal.setVisibility(View.VISIBLE);
        break;
    }
  }


  @Override
  protected void onPause() {
    super.onPause();
    // Paired with the call in onResume so that Umeng analytics can track this screen's session.
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
