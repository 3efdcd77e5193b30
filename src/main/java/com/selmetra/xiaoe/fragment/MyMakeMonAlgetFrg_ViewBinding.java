/*
 * Binds MyMakeMonAlgetFrg's list and refresh layout to its fields by id and type, throwing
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

public class MyMakeMonAlgetFrg_ViewBinding<T extends MyMakeMonAlgetFrg> implements Unbinder {
  protected T target;

  @UiThread
  public MyMakeMonAlgetFrg_ViewBinding(T target, View source) {
    this.target = target;

    target.lvAlget = Utils.findRequiredViewAsType(source, R.id.lvAlget, "field 'lvAlget'", ListView.class);
    target.swpAlget = Utils.findRequiredViewAsType(source, R.id.swpAlget, "field 'swpAlget'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvAlget = null;
    target.swpAlget = null;

    this.target = null;
  }
}
