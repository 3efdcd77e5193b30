/*
 * Binds the product-detail activity's views by ID from the source view into the target's fields.
 * It attaches five debounced click listeners that call the target's handlers, and reads two colors
 * through the theme. The constructor must run on the UI thread after the layout is inflated,
 * because each findRequired call throws when an ID is absent or the view has the wrong type. The
 * five private View fields hold the clickable views so unbind can detach their listeners,
 * including views the target keeps no field for. unbind reverses all of this and may run only
 * once.
 */
package com.selmetra.xiaoe.activity;

import android.content.Context;
import android.content.res.Resources;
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

public class ProductDetailDeathActivity_ViewBinding<T extends ProductDetailDeathActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields; setting it to null at the end of unbind is what
   * marks the binding as cleared.
   */
  protected T target;

  private View view2131624047;

  private View view2131624188;

  private View view2131624186;

  private View view2131624187;

  private View view2131624169;

  @UiThread
  public ProductDetailDeathActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.ivBack is missing; the description string only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131624047 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tvInterest, "field 'tvInterest'", TextView.class);
    target.tvInterestAdd = Utils.findRequiredViewAsType(source, R.id.tvInterestAdd, "field 'tvInterestAdd'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.tvMinAmout = Utils.findRequiredViewAsType(source, R.id.tvMinAmout, "field 'tvMinAmout'", TextView.class);
    target.tvBackType = Utils.findRequiredViewAsType(source, R.id.tvBackType, "field 'tvBackType'", TextView.class);
    target.tvBackTo = Utils.findRequiredViewAsType(source, R.id.tvBackTo, "field 'tvBackTo'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tvPlus, "field 'tvPlus'", TextView.class);
    target.tvInvOri = Utils.findRequiredViewAsType(source, R.id.tvInvOri, "field 'tvInvOri'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBuyAgreement, "field 'llBuyAgreement' and method 'onViewClicked_llBuyAgreement'");
    target.llBuyAgreement = Utils.castView(view, R.id.llBuyAgreement, "field 'llBuyAgreement'", LinearLayout.class);
    view2131624188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_llBuyAgreement();
      }
    });
    target.tvBearingTime = Utils.findRequiredViewAsType(source, R.id.tvBearingTime, "field 'tvBearingTime'", TextView.class);
    // Only a listener is attached here; the target has no field for this view, so the private
    // field is the one reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.llProInstrBook, "method 'llProInstrBook'");
    view2131624186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llProInstrBook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSubRiskBook, "method 'llSubRiskBook'");
    view2131624187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llSubRiskBook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInv, "method 'btnInv'");
    view2131624169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInv(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Colors are resolved against the context's theme into plain ints, which is why unbind does
    // not reset them.
    target.a77335 = Utils.getColor(res, theme, R.color.a77335);
    target.ccc = Utils.getColor(res, theme, R.color.ccc);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvName = null;
    target.tvInterest = null;
    target.tvInterestAdd = null;
    target.tvDays = null;
    target.tvMinAmout = null;
    target.tvBackType = null;
    target.tvBackTo = null;
    target.tvLevel = null;
    target.tvPlus = null;
    target.tvInvOri = null;
    target.llBuyAgreement = null;
    target.tvBearingTime = null;


    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep it reachable from its view.
    view2131624047.setOnClickListener(null);

    view2131624047 = null;
    view2131624188.setOnClickListener(null);

    view2131624188 = null;
    view2131624186.setOnClickListener(null);

    view2131624186 = null;
    view2131624187.setOnClickListener(null);

    view2131624187 = null;
    view2131624169.setOnClickListener(null);

    view2131624169 = null;

    this.target = null;
  }
}
