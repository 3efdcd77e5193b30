/*
 * Looks up three views in the given source view, stores them in AccountBalanceActivity's fields
 * and attaches a click listener to the back icon. unbind() reverses this once, and a second call
 * throws.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

/**
 * Binds the back icon, refresh layout and list of AccountBalanceActivity; the back icon calls
 * the no-argument onClick().
 */
public class AccountBalanceActivity_ViewBinding<T extends AccountBalanceActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind() can still detach its listener after the activity's field
   * is cleared.
   */
  private View view2131624047;

  @UiThread
  public AccountBalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.ivBack is absent from source. The description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131624047 = view;
    // The listener captures target, so unbind() must remove it. The debouncing base ignores
    // further debounced taps until a re-enable posted to the view runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.swpAccBal = Utils.findRequiredViewAsType(source, R.id.swpAccBal, "field 'swpAccBal'", SwipeRefreshLayout.class);
    target.lvAccBal = Utils.findRequiredViewAsType(source, R.id.lvAccBal, "field 'lvAccBal'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here, because the end of this method sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.swpAccBal = null;
    target.lvAccBal = null;

    view2131624047.setOnClickListener(null);
    view2131624047 = null;

    this.target = null;
  }
}
