/*
 * Binds the seventeen view fields of a home-list row holder to the views of an inflated row,
 * looking each one up by resource id in the source view and casting it to the field's type.
 * ButterKnife's findRequiredViewAsType throws when a required id is missing from the layout, so a
 * layout without one of these ids fails at bind time rather than later. unbind nulls every field
 * and then drops the target, so a second unbind hits the null check and throws.
 */
package com.selmetra.xiaoe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class LvHomeAdpter$ViewHolder_ViewBinding<T extends LvHomeAdpter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound; it is set in the constructor and becomes null after unbind, which is
   * how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public LvHomeAdpter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field in ButterKnife's error message when the view is absent
    // or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tvInterest, "field 'tvInterest'", TextView.class);
    target.tvInterestAdd = Utils.findRequiredViewAsType(source, R.id.tvInterestAdd, "field 'tvInterestAdd'", TextView.class);
    target.tvTjTime = Utils.findRequiredViewAsType(source, R.id.tvTjTime, "field 'tvTjTime'", TextView.class);
    target.tvMinMon = Utils.findRequiredViewAsType(source, R.id.tvMinMon, "field 'tvMinMon'", TextView.class);
    target.tvInvest = Utils.findRequiredViewAsType(source, R.id.tvInvest, "field 'tvInvest'", TextView.class);
    target.tvPb = Utils.findRequiredViewAsType(source, R.id.tvPb, "field 'tvPb'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvgoodLabel1 = Utils.findRequiredViewAsType(source, R.id.tvgoodLabel1, "field 'tvgoodLabel1'", TextView.class);
    target.tvgoodLabel2 = Utils.findRequiredViewAsType(source, R.id.tvgoodLabel2, "field 'tvgoodLabel2'", TextView.class);
    target.tvgoodLabel3 = Utils.findRequiredViewAsType(source, R.id.tvgoodLabel3, "field 'tvgoodLabel3'", TextView.class);
    target.tvgoodLabel4 = Utils.findRequiredViewAsType(source, R.id.tvgoodLabel4, "field 'tvgoodLabel4'", TextView.class);
    target.llGoodLabelContain = Utils.findRequiredViewAsType(source, R.id.llGoodLabelContain, "field 'llGoodLabelContain'", LinearLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvPlusHomeList = Utils.findRequiredViewAsType(source, R.id.tvPlusHomeList, "field 'tvPlusHomeList'", TextView.class);
    target.tvPercentHomeList = Utils.findRequiredViewAsType(source, R.id.tvPercentHomeList, "field 'tvPercentHomeList'", TextView.class);
    target.ivProType = Utils.findRequiredViewAsType(source, R.id.ivProType, "field 'ivProType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvInterest = null;
    target.tvInterestAdd = null;
    target.tvTjTime = null;
    target.tvMinMon = null;
    target.tvInvest = null;
    target.tvPb = null;
    target.tvDes = null;
    target.tvgoodLabel1 = null;
    target.tvgoodLabel2 = null;
    target.tvgoodLabel3 = null;
    target.tvgoodLabel4 = null;
    target.llGoodLabelContain = null;
    target.pb = null;
    target.tvPlusHomeList = null;
    target.tvPercentHomeList = null;
    target.ivProType = null;

    // Dropping the reference marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
