/*
 * Connects an OrderDetailActiv instance to its layout. The constructor looks up each required view
 * by id under the given source view and stores it in the target's fields. It also attaches click
 * handlers to llBack and llContract that call the target's matching methods. unbind reverses all
 * of this, nulling every field and detaching both listeners, and it may run only once per binding.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class OrderDetailActiv_ViewBinding<T extends OrderDetailActiv> implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the llBack click listener; view2131624064 plays the same role
   * for llContract.
   */
  private View view2131624036;

  private View view2131624064;

  @UiThread
  public OrderDetailActiv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, with the field and method names in
    // the message, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked_llBack'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    view2131624036 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap calls
    // onViewClicked_llBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_llBack();
      }
    });
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tvProName, "field 'tvProName'", TextView.class);
    target.tvMon = Utils.findRequiredViewAsType(source, R.id.tvMon, "field 'tvMon'", TextView.class);
    target.tvFrac = Utils.findRequiredViewAsType(source, R.id.tvFrac, "field 'tvFrac'", TextView.class);
    target.tvEarnYear = Utils.findRequiredViewAsType(source, R.id.tvEarnYear, "field 'tvEarnYear'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tvDealTime, "field 'tvDealTime'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvEar = Utils.findRequiredViewAsType(source, R.id.tvEar, "field 'tvEar'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'tvCouponName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llContract, "field 'llContract' and method 'onViewClicked_llContract'");
    target.llContract = Utils.castView(view, R.id.llContract, "field 'llContract'", LinearLayout.class);
    view2131624064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_llContract();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target reference is cleared at the end, calling unbind twice fails here instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvTitleComm = null;
    target.tvProName = null;
    target.tvMon = null;
    target.tvFrac = null;
    target.tvEarnYear = null;
    target.tvDealTime = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvEar = null;
    target.tvNote = null;
    target.tvCouponName = null;
    target.llContract = null;

    // The listeners are removed so these views stop holding the anonymous listeners, which capture
    // target.
    view2131624036.setOnClickListener(null);
    view2131624036 = null;
    view2131624064.setOnClickListener(null);
    view2131624064 = null;

    this.target = null;
  }
}
