/*
 * Fills the back icon, title, web view and top bar fields of RechargeAgreementWebViewActiv from a
 * source view and sends back-icon clicks to onViewClicked_ivBack(). unbind() clears the four
 * fields and the listener, and a second call throws.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

/**
 * Binds the title bar and web view of RechargeAgreementWebViewActiv; the back icon calls
 * onViewClicked_ivBack().
 */
public class RechargeAgreementWebViewActiv_ViewBinding<T extends RechargeAgreementWebViewActiv> implements Unbinder {
  protected T target;

  private View view2131624047;

  @UiThread
  public RechargeAgreementWebViewActiv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing from source, so the layout must hold
    // ivBack, tvName, wv and llTop.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked_ivBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131624047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_ivBack();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvName = null;
    target.wv = null;
    target.llTop = null;

    // Removing the listener drops its reference to target, which clearing the fields above does
    // not do.
    view2131624047.setOnClickListener(null);
    view2131624047 = null;

    this.target = null;
  }
}
