/*
 * Binds TradRecordActivity's title text, list and swipe layout from the inflated view. Clicks on
 * ivBackComm are routed to target.onClick through a DebouncingOnClickListener. unbind reverses
 * this by clearing the fields and the click listener. It nulls target last, so a second call
 * throws.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.view.LoadMoreListView;

public class TradRecordActivity_ViewBinding<T extends TradRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can detach the listener from that same view.
   */
  private View view2131624096;

  @UiThread
  public TradRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.lvTrRec = Utils.findRequiredViewAsType(source, R.id.lvTrRec, "field 'lvTrRec'", LoadMoreListView.class);
    target.swpTrRec = Utils.findRequiredViewAsType(source, R.id.swpTrRec, "field 'swpTrRec'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBackComm, "method 'onClick'");
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and stops here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleComm = null;
    target.lvTrRec = null;
    target.swpTrRec = null;

    view2131624096.setOnClickListener(null);
    view2131624096 = null;

    this.target = null;
  }
}
