/*
 * Binds the views of a VcodeAffirmPayActiv layout into the target's fields and wires four of them
 * to the target's click handlers. The constructor looks up each view in `source`, stores it on the
 * target, and for clickable views also keeps it in a private field. `unbind` then nulls the
 * target's fields, detaches those listeners and drops the target. After `unbind` the instance is
 * spent, and a second call fails.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class VcodeAffirmPayActiv_ViewBinding<T extends VcodeAffirmPayActiv> implements Unbinder {
  /**
   * Held until unbind; a null value is how unbind recognises that it has already run.
   */
  protected T target;

  /**
   * Each view field keeps a clickable view only so unbind can remove its listener; none of them is
   * read anywhere else.
   */
  private View view2131624096;

  private View view2131624098;

  private View view2131624101;

  private View view2131624100;

  @UiThread
  public VcodeAffirmPayActiv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description string if the layout lacks
    // the id, so a missing view surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.ivBackComm, "field 'ivBackComm' and method 'onViewClicked'");
    target.ivBackComm = Utils.castView(view, R.id.ivBackComm, "field 'ivBackComm'", ImageView.class);
    view2131624096 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches the handler once.
    // The three views bound this way all share onViewClicked, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGetVcode, "field 'tvGetVcode' and method 'onViewClicked'");
    target.tvGetVcode = Utils.castView(view, R.id.tvGetVcode, "field 'tvGetVcode'", TextView.class);
    view2131624098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.etVcode, "field 'etVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAffirmPay, "field 'tvAffirmPay' and method 'onViewClicked'");
    target.tvAffirmPay = Utils.castView(view, R.id.tvAffirmPay, "field 'tvAffirmPay'", TextView.class);
    view2131624101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBoxAgree, "field 'checkBoxAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked_tvAgreement'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    view2131624100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The agreement text goes to its own handler, which takes no view argument.
        target.onViewClicked_tvAgreement();
      }
    });
    target.llRechargeAgree = Utils.findRequiredViewAsType(source, R.id.llRechargeAgree, "field 'llRechargeAgree'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackComm = null;
    target.tvTitleComm = null;
    target.tvGetVcode = null;
    target.etVcode = null;
    target.tvAffirmPay = null;
    target.checkBoxAgree = null;
    target.tvAgreement = null;
    target.llRechargeAgree = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the views
    // no longer keep it reachable.
    view2131624096.setOnClickListener(null);
    view2131624096 = null;
    view2131624098.setOnClickListener(null);
    view2131624098 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
    view2131624100.setOnClickListener(null);
    view2131624100 = null;

    this.target = null;
  }
}
