/*
 * Fills SettingActiv's title, back icon and logout fields from a source view. Clicks on the back
 * icon and on the logout text both reach onViewClicked(View) with the tapped view, so the handler
 * picks its action by id. unbind() nulls the three fields, detaches both listeners and drops
 * target; a second call throws.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

/**
 * Binds the views of SettingActiv; the back icon and the logout text both call
 * onViewClicked(View), which switches on the view id.
 */
public class SettingActiv_ViewBinding<T extends SettingActiv> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held here so that their listeners can be removed after the
   * activity's fields are cleared.
   */
  private View view2131624096;

  private View tvLoginOutView;

  @UiThread
  public SettingActiv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBackComm, "field 'ivBackComm' and method 'onViewClicked'");
    target.ivBackComm = Utils.castView(view, R.id.ivBackComm, "field 'ivBackComm'", ImageView.class);
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 rather than a fixed id is what lets one handler serve both views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tvLoginOut, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleComm = null;
    target.ivBackComm = null;
    target.tvLoginOut = null;

    view2131624096.setOnClickListener(null);
    view2131624096 = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;

    this.target = null;
  }
}
