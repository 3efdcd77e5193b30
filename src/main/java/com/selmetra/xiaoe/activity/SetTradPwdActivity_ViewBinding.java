/*
 * Connects SetTradPwdActivity's title and trade password keyboard fields to their layout views. It
 * routes the back icon to the activity's onClick through a debouncing listener. unbind clears both
 * fields, removes the listener and drops the target, and it throws if called a second time.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.view.TradPwdKeyboardView;

public class SetTradPwdActivity_ViewBinding<T extends SetTradPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The back icon has no field on the activity, so this is the only reference to it, and unbind
   * needs it to remove the listener.
   */
  private View view2131624096;

  @UiThread
  public SetTradPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.vKeyBd = Utils.findRequiredViewAsType(source, R.id.vKeyBd, "field 'vKeyBd'", TradPwdKeyboardView.class);
    // The description names only a method, because the activity has no field for ivBackComm.
    view = Utils.findRequiredView(source, R.id.ivBackComm, "method 'onClick'");
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's no-argument onClick; the clicked view is not passed along.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleComm = null;
    target.vKeyBd = null;

    // Removing the listener keeps the icon from calling the activity after unbinding.
    view2131624096.setOnClickListener(null);
    view2131624096 = null;

    this.target = null;
  }
}
