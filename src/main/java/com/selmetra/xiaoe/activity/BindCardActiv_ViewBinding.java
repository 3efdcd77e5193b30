/*
 * Binds BindCardActiv's views from an inflated layout and wires four of them to the activity's
 * click handlers, then undoes all of it in unbind. The constructor looks up each view by resource
 * id and assigns it to the matching field on the target. Views that also get a click handler are
 * kept in the private view fields so unbind can detach their listeners. unbind may run only once
 * per binding, and it leaves every bound field on the target null.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class BindCardActiv_ViewBinding<T extends BindCardActiv> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Each of these view fields keeps a clickable view so that unbind can remove its listener
   * without another lookup.
   */
  private View view2131624045;

  private View view2131624036;

  private View view2131624044;

  private View view2131624038;

  @UiThread
  public BindCardActiv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw with the quoted field name
    // in its message, so the layout must contain every id used here.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etBankCardNum = Utils.findRequiredViewAsType(source, R.id.etBankCardNum, "field 'etBankCardNum'", EditText.class);
    target.etIdCardNum = Utils.findRequiredViewAsType(source, R.id.etIdCardNum, "field 'etIdCardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAffirm, "field 'tvAffirm' and method 'onViewClicked'");
    target.tvAffirm = Utils.castView(view, R.id.tvAffirm, "field 'tvAffirm'", TextView.class);
    view2131624045 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. It passes the
    // clicked view on, so onViewClicked receives the view that fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBoxAgree, "field 'checkBoxAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked_llBack'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    view2131624036 = view;
    // Unlike the tvAffirm handler, the remaining handlers take no argument, so each of these views
    // has its own method on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_llBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAgreement, "field 'buttonAgreement' and method 'onViewClicked_buttonAgreement'");
    target.buttonAgreement = Utils.castView(view, R.id.buttonAgreement, "field 'buttonAgreement'", TextView.class);
    view2131624044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_buttonAgreement();
      }
    });
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.tvBankType, "field 'tvBankType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked_tvRight'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131624038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_tvRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this throw, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserName = null;
    target.etBankCardNum = null;
    target.etIdCardNum = null;
    target.tvAffirm = null;
    target.checkBoxAgree = null;
    target.llBack = null;
    target.buttonAgreement = null;
    target.tvBankType = null;
    target.tvRight = null;

    // The listeners are cleared as well as the fields, so these views stop holding the activity
    // through the anonymous listener objects.
    view2131624045.setOnClickListener(null);
    view2131624045 = null;
    view2131624036.setOnClickListener(null);
    view2131624036 = null;
    view2131624044.setOnClickListener(null);
    view2131624044 = null;
    view2131624038.setOnClickListener(null);
    view2131624038 = null;

    this.target = null;
  }
}
