/*
 * Fills MakeMonFragment's bound view fields and its highlight color from the fragment's root view,
 * and attaches click listeners from the three floating sort buttons to onClickSortHover. The
 * clicked views are kept in fields so that unbind can detach their listeners, after which unbind
 * clears every bound field and the target. Calling unbind a second time throws.
 */
package com.selmetra.xiaoe.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.view.VpSwipeRefreshLayout;

public class MakeMonFragment_ViewBinding<T extends MakeMonFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View view2131624234;

  private View view2131624236;

  private View view2131624239;

  @UiThread
  public MakeMonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type, so a layout lacking
    // any of these views fails at bind time.
    target.lvMakeMon = Utils.findRequiredViewAsType(source, R.id.lvMakeMon, "field 'lvMakeMon'", ListView.class);
    target.swpMakeMon = Utils.findRequiredViewAsType(source, R.id.swpMakeMon, "field 'swpMakeMon'", VpSwipeRefreshLayout.class);
    target.llSortHover = Utils.findRequiredViewAsType(source, R.id.llSortHover, "field 'llSortHover'", LinearLayout.class);
    // One lookup serves both the field and the click handler; DebouncingOnClickListener suppresses
    // rapid repeat clicks before calling onClickSortHover.
    view = Utils.findRequiredView(source, R.id.llDefaultHover, "field 'llDefaultHover' and method 'onClickSortHover'");
    target.llDefaultHover = Utils.castView(view, R.id.llDefaultHover, "field 'llDefaultHover'", LinearLayout.class);
    view2131624234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortHover(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEarningsHover, "field 'llEarningsHover' and method 'onClickSortHover'");
    target.llEarningsHover = Utils.castView(view, R.id.llEarningsHover, "field 'llEarningsHover'", LinearLayout.class);
    view2131624236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortHover(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTimeHover, "field 'llTimeHover' and method 'onClickSortHover'");
    target.llTimeHover = Utils.castView(view, R.id.llTimeHover, "field 'llTimeHover'", LinearLayout.class);
    view2131624239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortHover(p0);
      }
    });
    target.tvDefaultHover = Utils.findRequiredViewAsType(source, R.id.tvDefaultHover, "field 'tvDefaultHover'", TextView.class);
    target.tvEarnHover = Utils.findRequiredViewAsType(source, R.id.tvEarnHover, "field 'tvEarnHover'", TextView.class);
    target.tvTimeHover = Utils.findRequiredViewAsType(source, R.id.tvTimeHover, "field 'tvTimeHover'", TextView.class);
    target.ivEarnHover = Utils.findRequiredViewAsType(source, R.id.ivEarnHover, "field 'ivEarnHover'", ImageView.class);
    target.ivTimeHover = Utils.findRequiredViewAsType(source, R.id.ivTimeHover, "field 'ivTimeHover'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Color is resolved against the source view's theme.
    target.fonta77 = Utils.getColor(res, theme, R.color.a77335);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMakeMon = null;
    target.swpMakeMon = null;
    target.llSortHover = null;
    target.llDefaultHover = null;
    target.llEarningsHover = null;
    target.llTimeHover = null;
    target.tvDefaultHover = null;
    target.tvEarnHover = null;
    target.tvTimeHover = null;
    target.ivEarnHover = null;
    target.ivTimeHover = null;

    // Listeners are detached before the view references are dropped, so the buttons no longer call
    // into the fragment.
    view2131624234.setOnClickListener(null);
    view2131624234 = null;
    view2131624236.setOnClickListener(null);
    view2131624236 = null;
    view2131624239.setOnClickListener(null);
    view2131624239 = null;

    this.target = null;
  }
}
