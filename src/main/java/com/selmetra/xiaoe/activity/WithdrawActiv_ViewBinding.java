/*
 * Fills fifteen view fields of WithdrawActiv from a source view. Clicks on the back row, the
 * withdraw-all text and the next button go to onViewClicked(View) with the tapped view, so the
 * handler branches by id. The three clickable views are also kept in this binder so that unbind()
 * can detach their listeners. unbind() nulls every field, detaches those listeners and drops
 * target, and a second call throws.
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

/**
 * Binds the views of WithdrawActiv; the back row, next button and withdraw-all text call
 * onViewClicked(View), which switches on the view id.
 */
public class WithdrawActiv_ViewBinding<T extends WithdrawActiv> implements Unbinder {
  protected T target;

  /**
   * Holds the back row's view. Together with the next two fields, it keeps the three views that
   * carry listeners.
   */
  private View view2131624036;

  private View tvAllWithdrawView;

  private View view2131624086;

  @UiThread
  public WithdrawActiv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back row is a LinearLayout; castView throws if the layout gives it another type.
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    view2131624036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plain fields below are looked up without listeners. Each lookup throws if its id is
    // missing or its type differs.
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivBankLogo = Utils.findRequiredViewAsType(source, R.id.ivBankLogo, "field 'ivBankLogo'", ImageView.class);
    target.tvCardNumTail = Utils.findRequiredViewAsType(source, R.id.tvCardNumTail, "field 'tvCardNumTail'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    // The local view is overwritten here only after the back row's listener was set and its view
    // stored, so each stored reference matches its own listener.
    view = Utils.findRequiredView(source, R.id.tvAllWithdraw, "field 'tvAllWithdraw' and method 'onViewClicked'");
    target.tvAllWithdraw = Utils.castView(view, R.id.tvAllWithdraw, "field 'tvAllWithdraw'", TextView.class);
    tvAllWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWithdraw = Utils.findRequiredViewAsType(source, R.id.etWithdraw, "field 'etWithdraw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2131624086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Binding sets no visibility or text, so these views keep the state the layout gives them
    // until the activity changes it.
    target.ivKouBank = Utils.findRequiredViewAsType(source, R.id.ivKouBank, "field 'ivKouBank'", ImageView.class);
    target.llBankHave = Utils.findRequiredViewAsType(source, R.id.llBankHave, "field 'llBankHave'", LinearLayout.class);
    target.llBankNo = Utils.findRequiredViewAsType(source, R.id.llBankNo, "field 'llBankNo'", LinearLayout.class);
    target.tvMinAmout = Utils.findRequiredViewAsType(source, R.id.tvMinAmout, "field 'tvMinAmout'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached only when unbind() has already run, because this.target is set to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBack = null;
    target.tvTitleComm = null;
    target.tvRight = null;
    target.ivBankLogo = null;
    target.tvCardNumTail = null;
    target.tvBankName = null;
    target.tvAllWithdraw = null;
    target.etWithdraw = null;
    target.tvNext = null;
    target.ivKouBank = null;
    target.llBankHave = null;
    target.llBankNo = null;
    target.tvMinAmout = null;
    target.tvFee = null;
    target.tvBalance = null;

    // Clearing the fields above does not remove the listeners, which still reference target; these
    // three calls do.
    view2131624036.setOnClickListener(null);
    view2131624036 = null;
    tvAllWithdrawView.setOnClickListener(null);
    tvAllWithdrawView = null;
    view2131624086.setOnClickListener(null);
    view2131624086 = null;

    this.target = null;
  }
}
