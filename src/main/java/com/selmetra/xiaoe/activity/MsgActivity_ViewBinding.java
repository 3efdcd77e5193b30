/*
 * ButterKnife binder for MsgActivity: the constructor finds the title, list and refresh layout in
 * source and assigns them to the activity's fields, then routes clicks on the back view to
 * onClickivBackComm through a DebouncingOnClickListener. unbind clears those fields and the
 * listener and drops the target, so calling it twice throws IllegalStateException.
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

public class MsgActivity_ViewBinding<T extends MsgActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is kept so unbind can remove its click listener.
   */
  private View view2131624096;

  @UiThread
  public MsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.lvMsg = Utils.findRequiredViewAsType(source, R.id.lvMsg, "field 'lvMsg'", LoadMoreListView.class);
    target.swpMsg = Utils.findRequiredViewAsType(source, R.id.swpMsg, "field 'swpMsg'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBackComm, "method 'onClickivBackComm'");
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickivBackComm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this marks a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleComm = null;
    target.lvMsg = null;
    target.swpMsg = null;

    view2131624096.setOnClickListener(null);
    view2131624096 = null;

    this.target = null;
  }
}
