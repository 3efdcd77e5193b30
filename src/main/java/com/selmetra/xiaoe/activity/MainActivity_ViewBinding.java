/*
 * Fills MainActivity's container and three tab fields from a source view. Each tab gets a
 * debouncing listener that passes the clicked view to onClick(View), so one handler serves all
 * three tabs by their ids. unbind() nulls the four fields, detaches the three listeners and then
 * drops target; a second unbind() throws.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.view.LlMainBottom;

/**
 * Binds the fragment container and the three bottom tabs of MainActivity; each tab routes its
 * click to onClick(View), which switches on the view id.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The three tab views are kept apart from the activity's fields so that their listeners can
   * still be removed in unbind().
   */
  private View llBottomHomeView;

  private View llBottomMakeMonView;

  private View llBottomMyView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.flContain = Utils.findRequiredViewAsType(source, R.id.flContain, "field 'flContain'", FrameLayout.class);
    // The local view is reused for each tab. It is read, cast into the field, stored and given its
    // listener before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.llBottomHome, "field 'llBottomHome' and method 'onClick'");
    target.llBottomHome = Utils.castView(view, R.id.llBottomHome, "field 'llBottomHome'", LlMainBottom.class);
    llBottomHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped tab, which lets onClick tell the tabs apart. The debouncing base
        // forwards a tap only when no earlier debounced tap is still waiting for its re-enable.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBottomMakeMon, "field 'llBottomMakeMon' and method 'onClick'");
    target.llBottomMakeMon = Utils.castView(view, R.id.llBottomMakeMon, "field 'llBottomMakeMon'", LlMainBottom.class);
    llBottomMakeMonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBottomMy, "field 'llBottomMy' and method 'onClick'");
    target.llBottomMy = Utils.castView(view, R.id.llBottomMy, "field 'llBottomMy'", LlMainBottom.class);
    llBottomMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContain = null;
    target.llBottomHome = null;
    target.llBottomMakeMon = null;
    target.llBottomMy = null;

    llBottomHomeView.setOnClickListener(null);
    llBottomHomeView = null;
    llBottomMakeMonView.setOnClickListener(null);
    llBottomMakeMonView = null;
    llBottomMyView.setOnClickListener(null);
    llBottomMyView = null;

    this.target = null;
  }
}
