/*
 * Connects InComeActivity's annotated fields and click handlers to the views in its layout, and
 * undoes this in unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. The title-menu and back views also get debounced
 * listeners that call cash and back. Those two views are kept in fields so unbind can remove their
 * listeners after clearing the target's references.
 */
package com.evritro.jxy.me.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class InComeActivity_ViewBinding<T extends InComeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the listener set on the title-menu view.
   */
  private View view2131296855;

  private View view2131296437;

  @UiThread
  public InComeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mtvMenu field and the cash click handler; the description string
    // is used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_title_menu, "field 'mtvMenu' and method 'cash'");
    target.mtvMenu = Utils.castView(view, R.id.tv_title_menu, "field 'mtvMenu'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cash();
      }
    });
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mtabMenu = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mtabMenu'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mtvCurrentMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mtvCurrentMoney'", TextView.class);
    target.mtvTotalWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_total_withdraw, "field 'mtvTotalWithdraw'", TextView.class);
    target.mtvMoneyIncome = Utils.findRequiredViewAsType(source, R.id.tv_money_income_count, "field 'mtvMoneyIncome'", TextView.class);
    target.mtvGoldIncome = Utils.findRequiredViewAsType(source, R.id.tv_gold_income_count, "field 'mtvGoldIncome'", TextView.class);
    target.mtvRateDesc = Utils.findRequiredViewAsType(source, R.id.tv_rate_desc, "field 'mtvRateDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps on back call finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvMenu = null;
    target.mtvTitle = null;
    target.mtabMenu = null;
    target.mViewPager = null;
    target.mtvCurrentMoney = null;
    target.mtvTotalWithdraw = null;
    target.mtvMoneyIncome = null;
    target.mtvGoldIncome = null;
    target.mtvRateDesc = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // callbacks.
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
