/*
 * Binds CouponsActivity's title text, tab indicator and pager to their layout views, and wires the
 * back icon to the activity's onClick. unbind clears those fields and the listener. The back icon
 * is not stored on the activity; only the private view field keeps it, so that unbind can detach
 * its listener.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponsActivity_ViewBinding<T extends CouponsActivity> implements Unbinder {
  protected T target;

  private View view2131624096;

  @UiThread
  public CouponsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.mIndCoupons = Utils.findRequiredViewAsType(source, R.id.mIndCoupons, "field 'mIndCoupons'", MagicIndicator.class);
    target.vpCoupons = Utils.findRequiredViewAsType(source, R.id.vpCoupons, "field 'vpCoupons'", ViewPager.class);
    // If ivBackComm is missing from the layout, the lookup throws, and its message names the
    // onClick method that needed the view.
    view = Utils.findRequiredView(source, R.id.ivBackComm, "method 'onClick'");
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleComm = null;
    target.mIndCoupons = null;
    target.vpCoupons = null;

    view2131624096.setOnClickListener(null);
    view2131624096 = null;

    this.target = null;
  }
}
