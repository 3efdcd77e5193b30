/*
 * Copies four views of the fragment's layout into the fragment's fields and later empties them.
 * The constructor finds each view by id under the source view and throws if a view is missing or
 * has the wrong type. unbind nulls the same four fields and then the stored target, so calling it
 * twice throws.
 */
package com.selmetra.xiaoe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.view.VpSwipeRefreshLayout;

/**
 * Binds the list, refresh layout and fading title bar of HomeFragment; views are looked up in
 * the fragment's root view.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvHome = Utils.findRequiredViewAsType(source, R.id.lvHome, "field 'lvHome'", ListView.class);
    target.swpHome = Utils.findRequiredViewAsType(source, R.id.swpHome, "field 'swpHome'", VpSwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvHome = null;
    target.swpHome = null;
    target.tvTitle = null;
    target.llTitle = null;

    // Clearing the target is what marks this binding as used up, which the null check in unbind
    // relies on.
    this.target = null;
  }
}
