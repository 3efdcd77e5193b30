/*
 * Connects SelectMoneyActiv's annotated fields and click handlers to the views in its layout. The
 * constructor looks up every required view under source, casts it and stores it in the target's
 * field. For the clickable views it also keeps its own reference and installs a debouncing
 * listener that forwards to the matching handler method. unbind reverses this: it clears the
 * target's fields, removes each listener, drops the stored views and then the target, so the
 * activity and its views can be released. A binding can be cleared only once.
 */
package com.selmetra.xiaoe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetra.xiaoe.R;

public class SelectMoneyActiv_ViewBinding<T extends SelectMoneyActiv> implements Unbinder {
  /**
   * Null after unbind; a second unbind throws because of this.
   */
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View view2131624081;

  private View view2131624036;

  private View view2131624087;

  private View view2131624092;

  private View view2131624093;

  private View view2131624094;

  /**
   * Lookups fail with the quoted description if a view is missing or has the wrong type, so the
   * layout must contain every id listed here.
   */
  @UiThread
  public SelectMoneyActiv_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleComm = Utils.findRequiredViewAsType(source, R.id.tvTitleComm, "field 'tvTitleComm'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    // The confirm view is both stored in a field and given a click listener, so it is fetched once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tvAffirmBuy, "field 'tvAffirmBuy' and method 'onViewClicked'");
    target.tvAffirmBuy = Utils.castView(view, R.id.tvAffirmBuy, "field 'tvAffirmBuy'", TextView.class);
    view2131624081 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which limits double submission of
    // an order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    view2131624036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back row calls the no-argument overload, which just closes the screen.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuyExplain, "field 'tvBuyExplain' and method 'onViewClicked2'");
    target.tvBuyExplain = Utils.castView(view, R.id.tvBuyExplain, "field 'tvBuyExplain'", TextView.class);
    view2131624087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The explanation link goes to onViewClicked2, which switches on the view id.
        target.onViewClicked2(p0);
      }
    });
    // These views have no click handler, so no extra reference is kept for them.
    target.proName = Utils.findRequiredViewAsType(source, R.id.proName, "field 'proName'", TextView.class);
    target.tvMinMon = Utils.findRequiredViewAsType(source, R.id.tvMinMon, "field 'tvMinMon'", TextView.class);
    target.tvBuyMon = Utils.findRequiredViewAsType(source, R.id.tvBuyMon, "field 'tvBuyMon'", TextView.class);
    target.checkBoxAgree = Utils.findRequiredViewAsType(source, R.id.checkBoxAgree, "field 'checkBoxAgree'", CheckBox.class);
    target.tvMaxFrac = Utils.findRequiredViewAsType(source, R.id.tvMaxFrac, "field 'tvMaxFrac'", TextView.class);
    // The three document links share onViewClicked_agree, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tvProDes, "field 'tvProDes' and method 'onViewClicked_agree'");
    target.tvProDes = Utils.castView(view, R.id.tvProDes, "field 'tvProDes'", TextView.class);
    view2131624092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_agree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRiskBook, "field 'tvRiskBook' and method 'onViewClicked_agree'");
    target.tvRiskBook = Utils.castView(view, R.id.tvRiskBook, "field 'tvRiskBook'", TextView.class);
    view2131624093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_agree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuyAgree, "field 'tvBuyAgree' and method 'onViewClicked_agree'");
    target.tvBuyAgree = Utils.castView(view, R.id.tvBuyAgree, "field 'tvBuyAgree'", TextView.class);
    view2131624094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_agree(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared so the activity holds no views after unbinding.
    target.tvTitleComm = null;
    target.etMoney = null;
    target.tvAffirmBuy = null;
    target.llBack = null;
    target.tvBuyExplain = null;
    target.proName = null;
    target.tvMinMon = null;
    target.tvBuyMon = null;
    target.checkBoxAgree = null;
    target.tvMaxFrac = null;
    target.tvProDes = null;
    target.tvRiskBook = null;
    target.tvBuyAgree = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    view2131624081.setOnClickListener(null);
    view2131624081 = null;
    view2131624036.setOnClickListener(null);
    view2131624036 = null;
    view2131624087.setOnClickListener(null);
    view2131624087 = null;
    view2131624092.setOnClickListener(null);
    view2131624092 = null;
    view2131624093.setOnClickListener(null);
    view2131624093 = null;
    view2131624094.setOnClickListener(null);
    view2131624094 = null;

    this.target = null;
  }
}
