/*
 * Fills ForgetPwdActivity's title and back-icon fields from a source view and sends back-icon
 * clicks to onViewClicked_ivBackComm(). unbind() must run after this, and only once; it nulls the
 * fields and then detaches the listener.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

/**
 * Binds the title and back icon of ForgetPwdActivity; the other views are looked up in code.
 */
public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  private View view2131624096;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    // One lookup serves both the field and the listener. findRequiredView throws if the id is
    // missing, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBackComm, "field 'ivBackComm' and method 'onViewClicked_ivBackComm'");
    target.ivBackComm = Utils.castView(view, R.id.ivBackComm, "field 'ivBackComm'", ImageView.class);
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_ivBackComm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleComm = null;
    target.ivBackComm = null;

    // The listener still references target, so it is detached here in addition to the fields being
    // nulled above.
    view2131624096.setOnClickListener(null);
    view2131624096 = null;

    this.target = null;
  }
}
