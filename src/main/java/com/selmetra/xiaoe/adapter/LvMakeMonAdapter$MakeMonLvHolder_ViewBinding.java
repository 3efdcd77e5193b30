/*
 * Connects each view field of a product-list row holder to the view with the matching id inside
 * that row, and later clears those fields again. The constructor looks up every id under source,
 * casts it to the field's widget type and stores it on the target. A lookup that finds no view, or
 * a view of the wrong type, throws, and the message names the quoted field. unbind nulls every
 * field and then drops the target. The calls therefore run in one order: construct once, then
 * unbind at most once.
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

public class LvMakeMonAdapter$MakeMonLvHolder_ViewBinding<T extends LvMakeMonAdapter.MakeMonLvHolder> implements Unbinder {
  /**
   * The holder whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  protected T target;

  @UiThread
  public LvMakeMonAdapter$MakeMonLvHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each id is searched only under source, which is the inflated row, so ids from other rows or
    // layouts are never matched.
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
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.llGoodLabelContain = Utils.findRequiredViewAsType(source, R.id.llGoodLabelContain, "field 'llGoodLabelContain'", LinearLayout.class);
    target.tvPlusHomeList = Utils.findRequiredViewAsType(source, R.id.tvPlusHomeList, "field 'tvPlusHomeList'", TextView.class);
    target.tvPercentHomeList = Utils.findRequiredViewAsType(source, R.id.tvPercentHomeList, "field 'tvPercentHomeList'", TextView.class);
    target.ivProType = Utils.findRequiredViewAsType(source, R.id.ivProType, "field 'ivProType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind stops here with an exception rather than touching a holder that has
    // already been released.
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
    target.pb = null;
    target.llGoodLabelContain = null;
    target.tvPlusHomeList = null;
    target.tvPercentHomeList = null;
    target.ivProType = null;

    // Dropping the reference releases the holder, and it also makes the next unbind call hit the
    // guard above.
    this.target = null;
  }
}
