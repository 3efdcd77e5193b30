/*
 * ButterKnife binder for MyMakeMonActivity. The constructor looks up eight annotated views in
 * source, casts each to its field type and stores it on the activity, then routes clicks on the
 * back view to onClick through a DebouncingOnClickListener. The text passed with each lookup names
 * the field or method it serves. unbind reverses this: it nulls the same eight fields, detaches
 * the back view's listener and drops the target. A second unbind therefore finds target null and
 * throws IllegalStateException, so each binder can be unbound only once.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyMakeMonActivity_ViewBinding<T extends MyMakeMonActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view only so unbind can clear its click listener.
   */
  private View view2131624096;

  @UiThread
  public MyMakeMonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.mIndMyMakeMon = Utils.findRequiredViewAsType(source, R.id.mIndMyMakeMon, "field 'mIndMyMakeMon'", MagicIndicator.class);
    target.vpMyMakeMon = Utils.findRequiredViewAsType(source, R.id.vpMyMakeMon, "field 'vpMyMakeMon'", ViewPager.class);
    target.tvCurrAllMon = Utils.findRequiredViewAsType(source, R.id.tvCurrAllMon, "field 'tvCurrAllMon'", TextView.class);
    target.tvExcpEarn = Utils.findRequiredViewAsType(source, R.id.tvExcpEarn, "field 'tvExcpEarn'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvReturnMon = Utils.findRequiredViewAsType(source, R.id.tvReturnMon, "field 'tvReturnMon'", TextView.class);
    target.llBottomAlget = Utils.findRequiredViewAsType(source, R.id.llBottomAlget, "field 'llBottomAlget'", LinearLayout.class);
    // The back view is only looked up, not stored on the activity, because it is needed just for
    // the click.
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
    // target is nulled at the end of unbind, so this catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleComm = null;
    target.mIndMyMakeMon = null;
    target.vpMyMakeMon = null;
    target.tvCurrAllMon = null;
    target.tvExcpEarn = null;
    target.llBottom = null;
    target.tvReturnMon = null;
    target.llBottomAlget = null;

    // Removing the listener stops the view from calling back into a finished activity.
    view2131624096.setOnClickListener(null);
    view2131624096 = null;

    this.target = null;
  }
}
