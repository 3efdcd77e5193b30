/*
 * ButterKnife binding for CouponsNoUseFrg. The constructor finds the ListView and
 * SwipeRefreshLayout in the source view and assigns them to the target's fields, failing if either
 * id is missing or has another type. unbind clears both fields and drops the target.
 */
package com.selmetra.xiaoe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class CouponsNoUseFrg_ViewBinding<T extends CouponsNoUseFrg> implements Unbinder {
  protected T target;

  @UiThread
  public CouponsNoUseFrg_ViewBinding(T target, View source) {
    this.target = target;

    target.lvCoupons = Utils.findRequiredViewAsType(source, R.id.lvCoupons, "field 'lvCoupons'", ListView.class);
    target.swpCoupons = Utils.findRequiredViewAsType(source, R.id.swpCoupons, "field 'swpCoupons'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCoupons = null;
    target.swpCoupons = null;

    this.target = null;
  }
}
