/*
 * ButterKnife binding for ActivFragment. The constructor finds the RecyclerView and
 * SwipeRefreshLayout in the source view and assigns them to the target's fields, failing if either
 * id is missing or has another type. unbind clears both fields and drops the target.
 */
package com.selmetra.xiaoe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class ActivFragment_ViewBinding<T extends ActivFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActivFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvActiv = Utils.findRequiredViewAsType(source, R.id.rvActiv, "field 'rvActiv'", RecyclerView.class);
    target.swpActiv = Utils.findRequiredViewAsType(source, R.id.swpActiv, "field 'swpActiv'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvActiv = null;
    target.swpActiv = null;

    this.target = null;
  }
}
