/*
 * Shows the recharge agreement page in a WebView and fills it with the user's name, ID number,
 * username, date, card number, bank and amount. The values come from sticky EventBus events that
 * the recharge screen posted earlier. Registering in onCreate delivers them on the main thread,
 * and the static isYetBindCard flag decides whether the bound-card or the unbound-card event fills
 * the fields. When the page finishes loading, a javascript call passes the seven values, escaped,
 * to the page's text function.
 */
package com.selmetra.xiaoe.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.bean.GetUserBean;
import com.selmetra.xiaoe.event.BindCardData;
import com.selmetra.xiaoe.util.CommUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeAgreementWebViewActiv extends BaseActivity {
  @BindView(R.id.ivBack)
  ImageView ivBack;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.wv)
  WebView wv;
  private String url;
  private String trueName;
  private String idCardNo;
  private String userName;
  private String time;
  private String bankCardNo;
  private String cardName;
  private String mon;
  /**
   * Static, so it is shared by all instances and keeps its last value until RechargeActiv sets it
   * again.
   */
  private static boolean isYetBindCard = false;
  @BindView(R.id.llTop)
  LinearLayout llTop;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activ_wv_recharge_agree);
    ButterKnife.bind(this);

    // Registering on the main thread delivers the stored sticky events during this call, so the
    // fields are filled before the page is loaded.
    EventBus.getDefault().register(this);

    getExtra();

    initTitle();

    // With no "url" extra nothing is loaded and the page stays blank.
    if (!TextUtils.isEmpty(url))
      load();
  }

  @Subscribe(
          sticky = true,
          threadMode = ThreadMode.MAIN)

  public void onUserEvent(GetUserBean.DataBean dataBean) {
    // Ignored while the card is not yet bound, so it cannot overwrite the values set by the
    // unbound-card handler.
    if (!isYetBindCard) {
      KLog.d("还没有绑卡");
    } else {
      KLog.d();
      if (dataBean != null) {
        trueName = dataBean.getTrueName();
        idCardNo = dataBean.getIdCardNo();
        userName = dataBean.getUsername();
        // The time is the device's current date when the event arrives, not a value carried by the
        // event.
        time = CommUtils.getTodayDateTime();
        bankCardNo = dataBean.getCardNo();
        cardName = dataBean.getCardName();

        KLog.d();
      }
    }
  }

  @Subscribe(
          sticky = true,
          threadMode = ThreadMode.MAIN)

  public void onUserEventNoBankCard(BindCardData dataBean) {
    if (!isYetBindCard) {
      KLog.d();
      if (dataBean != null) {
        trueName = dataBean.getName();
        idCardNo = dataBean.getIdCardNum();
        // For a card not yet bound, the phone number is used as the user name.
        userName = dataBean.getPhoneNum();
        time = CommUtils.getTodayDateTime();
        bankCardNo = dataBean.getBankCardNum();
        cardName = dataBean.getBankType();

        KLog.d();
      }
    }
  }

  @Subscribe(
          sticky = true,
          threadMode = ThreadMode.MAIN)

  public void onMonEvent(String mon) {
    KLog.d();
    this.mon = mon;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops delivery to a destroyed activity; the sticky events themselves remain on
    // the bus.
    EventBus.getDefault().unregister(this);
  }

  /**
   * 初始化获取网络
   */

  private void load() {
    wv.setWebViewClient(new android.webkit.WebViewClient() {
      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
        // 证书无效时不加载页面
        handler.cancel();
      }
    });
    WebSettings settings = wv.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    KLog.d(url);
    wv.loadUrl(url);

    wv.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        KLog.d("加载完毕");
        // Each value is escaped and wrapped in single quotes, so a field that was never filled
        // reaches the page as the text null.
        wv.loadUrl("javascript:text('" + jsEscape(trueName) + "','" + jsEscape(idCardNo) + "','" + jsEscape(userName) + "','" + jsEscape(time) + "','" + jsEscape(bankCardNo) + "','" + jsEscape(cardName) + "','" + jsEscape(mon) + "')");
        // This log line prints the values unescaped.
        KLog.d("javascript:text('" + trueName + "','" + idCardNo + "','" + userName + "','" + time + "','" + bankCardNo + "','" + cardName + "','" + mon + "')");

      }
    });
  }

  /**
   * 转义单引号字符串中的反斜杠和单引号，null 仍输出为 "null"
   */
  private static String jsEscape(String value) {
    // Backslashes are doubled first so the backslashes added before quotes are not doubled again;
    // for example a'b becomes a\'b.
    return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
  }

  private void getExtra() {
    url = getIntent().getStringExtra("url");
  }


  private void initTitle() {
    tvName.setText("充值协议");
  }


  @OnClick(R.id.ivBack)
  public void onViewClicked_ivBack() {
    finish();
  }

  /**
   * Called from RechargeActiv.onCreate with the bound or unbound branch it chose.
   */
  public static void setIsYetBindCard(boolean isYetBindCard) {
    RechargeAgreementWebViewActiv.isYetBindCard = isYetBindCard;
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
