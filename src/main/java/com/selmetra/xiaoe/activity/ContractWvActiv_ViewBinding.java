/*
 * Fills the web view and title fields of ContractWvActiv from a source view and routes clicks on
 * R.id.ivBack to onClick(). unbind() clears both fields and the listener, and throws if called
 * twice.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

/**
 * Binds the web view and title of ContractWvActiv, and its back view R.id.ivBack to onClick.
 */
public class ContractWvActiv_ViewBinding<T extends ContractWvActiv> implements Unbinder {
  protected T target;

  private View view2131624047;

  @UiThread
  public ContractWvActiv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The back view has no field in the activity, since only its listener is bound. It is kept in
    // this binder so that unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view2131624047 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv = null;
    target.tvName = null;

    view2131624047.setOnClickListener(null);
    view2131624047 = null;

    this.target = null;
  }
}
