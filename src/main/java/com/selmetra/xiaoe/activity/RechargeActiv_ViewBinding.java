/*
 * Binds the recharge screen's views into RechargeActiv's fields. Clicks on the next button, the
 * back area and the right-hand title text are routed to their three handlers, each through a
 * debounced listener. The constructor throws if any required ID is missing or of the wrong type.
 * The next button's handler receives the clicked view, so its switch can tell which ID fired.
 * unbind clears the fields, detaches the three listeners and nulls target, and a second call
 * throws.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class RechargeActiv_ViewBinding<T extends RechargeActiv> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; these fields are never handed out.
   */
  private View view2131624086;

  private View view2131624036;

  private View view2131624038;

  @UiThread
  public RechargeActiv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.etRecharge = Utils.findRequiredViewAsType(source, R.id.etRecharge, "field 'etRecharge'", EditText.class);
    // One lookup serves both the field and the listener, and castView checks that this same view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2131624086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked_llBack'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    view2131624036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_llBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked_tvRight'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131624038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_tvRight();
      }
    });
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvCardNumTail = Utils.findRequiredViewAsType(source, R.id.tvCardNumTail, "field 'tvCardNumTail'", TextView.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.ivBankLogo, "field 'ivBankLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleComm = null;
    target.etRecharge = null;
    target.tvNext = null;
    target.llBack = null;
    target.tvRight = null;
    target.tvBankName = null;
    target.tvCardNumTail = null;
    target.ivBankLogo = null;


    // Removing the listeners drops their captured reference to target, so the views no longer keep
    // the activity reachable.
    view2131624086.setOnClickListener(null);

    view2131624086 = null;
    view2131624036.setOnClickListener(null);

    view2131624036 = null;
    view2131624038.setOnClickListener(null);

    view2131624038 = null;

    this.target = null;
  }
}
