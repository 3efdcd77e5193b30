/*
 * Connects MyFragment to its inflated layout. The constructor finds each required view by id,
 * stores typed references in the fragment's fields, and attaches click listeners that forward to
 * the fragment's handler methods. Each clickable view is also kept in a field here, so that unbind
 * can later remove its listener. The constructor must run against the inflated layout before any
 * handler can fire. After that, unbind may be called only once, because a second call throws.
 */
package com.selmetra.xiaoe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;
import com.selmetra.xiaoe.view.LlMyBottom;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Set to the bound fragment until unbind clears it; a null value is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each view field here exists only so that unbind can clear that view's listener; llTradRec
   * appears only here because the fragment has no field for it.
   */
  private View ivMsgView;

  private View ivSettingView;

  private View cIvHeaderView;

  private View llCouponsView;

  private View llMyMakeMonView;

  private View llAccountBalanceView;

  private View llSerCenView;

  private View llRecommView;

  private View ivSeeView;

  private View llHelpView;

  private View llTradRecView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable reused for every clickable view in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.ivMsg, "field 'ivMsg' and method 'onClickivMsg'");
    target.ivMsg = Utils.castView(view, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    // The debouncing listener shares one enabled flag across all such listeners and re-enables it
    // with a post to the view, so a second tap on any bound view before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, so the view keeps the fragment reachable until unbind
        // clears this listener.
        target.onClickivMsg();
      }
    });
    // ivSetting goes to the general onViewClicked handler instead of a handler named after the
    // view.
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cIvHeader, "field 'cIvHeader' and method 'onClickcIvHeader'");
    target.cIvHeader = Utils.castView(view, R.id.cIvHeader, "field 'cIvHeader'", CircleImageView.class);
    cIvHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickcIvHeader();
      }
    });
    // Display-only views are found and cast in a single call and get no listener.
    target.tvMyProRecTitle = Utils.findRequiredViewAsType(source, R.id.tvMyProRecTitle, "field 'tvMyProRecTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCoupons, "field 'llCoupons' and method 'onClickllCoupons'");
    target.llCoupons = Utils.castView(view, R.id.llCoupons, "field 'llCoupons'", LlMyBottom.class);
    llCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickllCoupons();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyMakeMon, "field 'llMyMakeMon' and method 'onClick_llMyMakeMon'");
    target.llMyMakeMon = Utils.castView(view, R.id.llMyMakeMon, "field 'llMyMakeMon'", LlMyBottom.class);
    llMyMakeMonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_llMyMakeMon();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAccountBalance, "field 'llAccountBalance' and method 'onClickllAccountBalance'");
    target.llAccountBalance = Utils.castView(view, R.id.llAccountBalance, "field 'llAccountBalance'", LlMyBottom.class);
    llAccountBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickllAccountBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSerCen, "field 'llSerCen' and method 'onClickllSerCen'");
    target.llSerCen = Utils.castView(view, R.id.llSerCen, "field 'llSerCen'", LlMyBottom.class);
    llSerCenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickllSerCen();
      }
    });
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tvInterest, "field 'tvInterest'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.tvMinMon = Utils.findRequiredViewAsType(source, R.id.tvMinMon, "field 'tvMinMon'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llRecomm, "field 'llRecomm' and method 'onClickllRecomm'");
    target.llRecomm = Utils.castView(view, R.id.llRecomm, "field 'llRecomm'", LinearLayout.class);
    llRecommView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickllRecomm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'onClickivSee'");
    target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
    ivSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickivSee();
      }
    });
    view = Utils.findRequiredView(source, R.id.llHelp, "field 'llHelp' and method 'onClickllHelp'");
    target.llHelp = Utils.castView(view, R.id.llHelp, "field 'llHelp'", LlMyBottom.class);
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickllHelp();
      }
    });
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", SwipeRefreshLayout.class);
    // llTradRec is bound for its click alone; nothing is assigned on the fragment for it.
    view = Utils.findRequiredView(source, R.id.llTradRec, "method 'onClickllTradRec'");
    llTradRecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickllTradRec();
      }
    });
  }

  /**
   * Detaches the fragment from the layout in three steps: it clears the fragment's fields, then
   * the listeners, then target.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is read first so the already-cleared check and the field writes use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field stops the fragment from holding views of the layout it was bound
    // to.
    target.ivMsg = null;
    target.ivSetting = null;
    target.cIvHeader = null;
    target.tvMyProRecTitle = null;
    target.llCoupons = null;
    target.llMyMakeMon = null;
    target.llAccountBalance = null;
    target.llSerCen = null;
    target.tvInterest = null;
    target.tvDes = null;
    target.tvDays = null;
    target.tvMinMon = null;
    target.tvTotal = null;
    target.llRecomm = null;
    target.ivSee = null;
    target.llHelp = null;
    target.swp = null;

    // Removing each listener drops the anonymous object that captured target, so the views no
    // longer reach the fragment.
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    cIvHeaderView.setOnClickListener(null);
    cIvHeaderView = null;
    llCouponsView.setOnClickListener(null);
    llCouponsView = null;
    llMyMakeMonView.setOnClickListener(null);
    llMyMakeMonView = null;
    llAccountBalanceView.setOnClickListener(null);
    llAccountBalanceView = null;
    llSerCenView.setOnClickListener(null);
    llSerCenView = null;
    llRecommView.setOnClickListener(null);
    llRecommView = null;
    ivSeeView.setOnClickListener(null);
    ivSeeView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llTradRecView.setOnClickListener(null);
    llTradRecView = null;

    // Cleared last to mark this binding as used up; the check at the top of unbind relies on it.
    this.target = null;
  }
}
