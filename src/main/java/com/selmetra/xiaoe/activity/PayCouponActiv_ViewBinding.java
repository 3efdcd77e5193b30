/*
 * Binds the PayCouponActiv layout. The constructor finds five required views by id in source,
 * assigns them to target's fields, and wires the back icon and the no-coupon row to debouncing
 * listeners that call target's handlers. Those two views are also kept privately so unbind can
 * remove their listeners. unbind clears the fields, then the listeners, then target, and throws if
 * it is called a second time.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class PayCouponActiv_ViewBinding<T extends PayCouponActiv> implements Unbinder {
  protected T target;

  private View ivBackCommView;
  private View llNoUseCouponsView;

  @UiThread
  public PayCouponActiv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if ivBackComm is not in source; the description string names the field and its
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.ivBackComm, "field 'ivBackComm' and method 'onViewClicked_ivBackComm'");
    target.ivBackComm = Utils.castView(view, R.id.ivBackComm, "field 'ivBackComm'", ImageView.class);
    ivBackCommView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_ivBackComm();
      }
    });
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.lvCoupons = Utils.findRequiredViewAsType(source, R.id.lvCoupons, "field 'lvCoupons'", ListView.class);
    view = Utils.findRequiredView(source, R.id.llNoUseCoupons, "field 'llNoUseCoupons' and method 'onViewClicked_llNoUseCoupons'");
    target.llNoUseCoupons = Utils.castView(view, R.id.llNoUseCoupons, "field 'llNoUseCoupons'", LinearLayout.class);
    llNoUseCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_llNoUseCoupons();
      }
    });
    target.ivNoUseCoupns = Utils.findRequiredViewAsType(source, R.id.ivNoUseCoupns, "field 'ivNoUseCoupns'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call is rejected here before any
    // view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackComm = null;
    target.tvTitleComm = null;
    target.lvCoupons = null;
    target.llNoUseCoupons = null;
    target.ivNoUseCoupns = null;

    ivBackCommView.setOnClickListener(null);
    ivBackCommView = null;
    llNoUseCouponsView.setOnClickListener(null);
    llNoUseCouponsView = null;

    this.target = null;
  }
}
