/*
 * Connects the four text fields of an order-row holder to the views with the matching ids inside
 * the row, and releases them again. The constructor throws if a view is missing or of the wrong
 * type. unbind nulls each field and then the target, so a second unbind throws.
 */
package com.selmetra.xiaoe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class LvMyMakeMonHavingAdapter$OrderHolder_ViewBinding<T extends LvMyMakeMonHavingAdapter.OrderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LvMyMakeMonHavingAdapter$OrderHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNameDeath = Utils.findRequiredViewAsType(source, R.id.tvNameDeath, "field 'tvNameDeath'", TextView.class);
    target.tvMonDeath = Utils.findRequiredViewAsType(source, R.id.tvMonDeath, "field 'tvMonDeath'", TextView.class);
    target.tvFrac = Utils.findRequiredViewAsType(source, R.id.tvFrac, "field 'tvFrac'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only once bindings were cleared, so this is what rejects a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNameDeath = null;
    target.tvMonDeath = null;
    target.tvFrac = null;
    target.tvTime = null;

    this.target = null;
  }
}
