/*
 * Binds the PayActiv layout to its activity. The constructor looks up each required view in source
 * by id and stores it, cast to its type, in the matching field on target. For five of those views
 * it also installs a debouncing click listener that forwards to a handler on target. The five
 * clickable views are kept in private fields so unbind can detach their listeners. unbind may run
 * once after construction: it clears every target field, removes the listeners and drops target,
 * and a second call throws IllegalStateException.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class PayActiv_ViewBinding<T extends PayActiv> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor; each refers to the same
   * view as the matching target field.
   */
  private View llBackView;
  private View llCouponHaveView;
  private View tvAffirmBuyView;
  private View llPayModeBankView;
  private View llPayModeBalView;

  @UiThread
  public PayActiv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain every id
    // bound here; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked_llBack'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // back calls onViewClicked_llBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_llBack();
      }
    });
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tvProName, "field 'tvProName'", TextView.class);
    target.tvBuyMon = Utils.findRequiredViewAsType(source, R.id.tvBuyMon, "field 'tvBuyMon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCouponHave, "field 'llCouponHave' and method 'onViewClicked_llCouponHave'");
    target.llCouponHave = Utils.castView(view, R.id.llCouponHave, "field 'llCouponHave'", LinearLayout.class);
    llCouponHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_llCouponHave();
      }
    });
    target.llCouponNo = Utils.findRequiredViewAsType(source, R.id.llCouponNo, "field 'llCouponNo'", LinearLayout.class);
    target.llBankHave = Utils.findRequiredViewAsType(source, R.id.llBankHave, "field 'llBankHave'", LinearLayout.class);
    target.llBankNo = Utils.findRequiredViewAsType(source, R.id.llBankNo, "field 'llBankNo'", LinearLayout.class);
    target.ivKouBank = Utils.findRequiredViewAsType(source, R.id.ivKouBank, "field 'ivKouBank'", ImageView.class);
    target.ivKouBal = Utils.findRequiredViewAsType(source, R.id.ivKouBal, "field 'ivKouBal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAffirmBuy, "field 'tvAffirmBuy' and method 'onViewClicked_tvAffirmBuy'");
    target.tvAffirmBuy = Utils.castView(view, R.id.tvAffirmBuy, "field 'tvAffirmBuy'", TextView.class);
    tvAffirmBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_tvAffirmBuy();
      }
    });
    target.tvFrac = Utils.findRequiredViewAsType(source, R.id.tvFrac, "field 'tvFrac'", TextView.class);
    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tvCouponDes, "field 'tvCouponDes'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvCardNumTail = Utils.findRequiredViewAsType(source, R.id.tvCardNumTail, "field 'tvCardNumTail'", TextView.class);
    target.tvBuyMonFinal = Utils.findRequiredViewAsType(source, R.id.tvBuyMonFinal, "field 'tvBuyMonFinal'", TextView.class);
    target.tvSymbolMon = Utils.findRequiredViewAsType(source, R.id.tvSymbolMon, "field 'tvSymbolMon'", TextView.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.ivBankLogo, "field 'ivBankLogo'", ImageView.class);
    // Both pay-mode rows pass the clicked view p0 on, so the shared onViewClicked can tell the
    // bank row from the balance row by the view it receives.
    view = Utils.findRequiredView(source, R.id.llPayModeBank, "field 'llPayModeBank' and method 'onViewClicked'");
    target.llPayModeBank = Utils.castView(view, R.id.llPayModeBank, "field 'llPayModeBank'", LinearLayout.class);
    llPayModeBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPayModeBal, "field 'llPayModeBal' and method 'onViewClicked'");
    target.llPayModeBal = Utils.castView(view, R.id.llPayModeBal, "field 'llPayModeBal'", LinearLayout.class);
    llPayModeBalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBal = Utils.findRequiredViewAsType(source, R.id.tvBal, "field 'tvBal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeat call fails here instead of clearing
    // views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvTitleComm = null;
    target.tvRight = null;
    target.tvProName = null;
    target.tvBuyMon = null;
    target.llCouponHave = null;
    target.llCouponNo = null;
    target.llBankHave = null;
    target.llBankNo = null;
    target.ivKouBank = null;
    target.ivKouBal = null;
    target.tvAffirmBuy = null;
    target.tvFrac = null;
    target.tvCouponDes = null;
    target.tvBankName = null;
    target.tvCardNumTail = null;
    target.tvBuyMonFinal = null;
    target.tvSymbolMon = null;
    target.ivBankLogo = null;
    target.llPayModeBank = null;
    target.llPayModeBal = null;
    target.tvBal = null;

    // The listeners are anonymous classes that capture target, so leaving them on the views would
    // keep the activity reachable from its views after unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llCouponHaveView.setOnClickListener(null);
    llCouponHaveView = null;
    tvAffirmBuyView.setOnClickListener(null);
    tvAffirmBuyView = null;
    llPayModeBankView.setOnClickListener(null);
    llPayModeBankView = null;
    llPayModeBalView.setOnClickListener(null);
    llPayModeBalView = null;

    this.target = null;
  }
}
