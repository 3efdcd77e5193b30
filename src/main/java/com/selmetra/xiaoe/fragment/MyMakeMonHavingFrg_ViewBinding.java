/*
 * Binds MyMakeMonHavingFrg's list and refresh layout to its fields by id and type, throwing
 * IllegalStateException when either is missing or of the wrong class. unbind nulls both fields and
 * then target, and a second unbind throws.
 */
package com.selmetra.xiaoe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class MyMakeMonHavingFrg_ViewBinding<T extends MyMakeMonHavingFrg> implements Unbinder {
  protected T target;

  @UiThread
  public MyMakeMonHavingFrg_ViewBinding(T target, View source) {
    this.target = target;

    target.lvHaving = Utils.findRequiredViewAsType(source, R.id.lvHaving, "field 'lvHaving'", ListView.class);
    target.swpHaving = Utils.findRequiredViewAsType(source, R.id.swpHaving, "field 'swpHaving'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target here means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvHaving = null;
    target.swpHaving = null;

    this.target = null;
  }
}
