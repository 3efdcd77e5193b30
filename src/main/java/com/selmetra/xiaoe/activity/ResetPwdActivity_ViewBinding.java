/*
 * Does the view lookups declared on ResetPwdActivity: the constructor fills tvTitleComm and sends
 * clicks on the back icon to onClickivBackComm through a DebouncingOnClickListener. unbind undoes
 * both and clears target, so a second call throws IllegalStateException.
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

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131624096;

  @UiThread
  public ResetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    View view;
    // findRequiredView fails at bind time if the layout lacks ivBackComm; the string names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivBackComm, "method 'onClickivBackComm'");
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickivBackComm();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleComm = null;

    view2131624096.setOnClickListener(null);
    view2131624096 = null;

    this.target = null;
  }
}
