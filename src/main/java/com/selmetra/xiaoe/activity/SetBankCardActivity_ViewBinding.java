/*
 * Fills SetBankCardActivity's title and tv2 text fields from a source view and adds no listeners.
 * unbind() nulls those fields and target, and throws on a second call.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

/**
 * Binds the title and the text view of SetBankCardActivity.
 */
public class SetBankCardActivity_ViewBinding<T extends SetBankCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetBankCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleComm = null;
    target.tv2 = null;

    this.target = null;
  }
}
