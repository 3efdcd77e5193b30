/*
 * Fills RegisterActivity's invitation-code field and underline from a source view and adds no
 * click listeners. unbind() therefore only nulls the two fields and target, and it throws if run
 * twice.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

/**
 * Binds the invitation-code field and its underline of RegisterActivity; the other views are
 * looked up in code.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etInvCode = Utils.findRequiredViewAsType(source, R.id.etInvCode, "field 'etInvCode'", EditText.class);
    // The underline is kept as a plain View, so no cast or type check is made on it. The lookup
    // still throws if the id is absent.
    target.vInvCodeLine = Utils.findRequiredView(source, R.id.vInvCodeLine, "field 'vInvCodeLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInvCode = null;
    target.vInvCodeLine = null;

    this.target = null;
  }
}
