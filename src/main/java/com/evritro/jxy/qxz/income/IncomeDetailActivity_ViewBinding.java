/*
 * Connects the fields and click handlers of IncomeDetailActivity to the views in its layout, and
 * undoes that in unbind. The constructor looks up every required view by id and assigns it to the
 * matching field. For the clickable ids it also installs a debouncing listener that calls goLevel
 * or back on the activity. The three clickable views are also held here, because unbind must
 * remove their listeners after clearing the activity's fields. ButterKnife.bind in onCreate
 * creates this binding once for each activity.
 */
package com.evritro.jxy.qxz.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class IncomeDetailActivity_ViewBinding<T extends IncomeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry the listeners installed below, kept only so that unbind can detach them.
   */
  private View view2131296776;

  private View view2131296731;

  private View view2131296437;

  @UiThread
  public IncomeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for the views that need both a field and a listener.
    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mtvTodayEarn = Utils.findRequiredViewAsType(source, R.id.tv_today_earn, "field 'mtvTodayEarn'", TextView.class);
    target.mtvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'mtvAccountMoney'", TextView.class);
    target.mtvTotalWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_total_withdraw, "field 'mtvTotalWithdraw'", TextView.class);
    target.mtvTotalDescIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_income, "field 'mtvTotalDescIncome'", TextView.class);
    target.mtvTotalDescCount = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_count, "field 'mtvTotalDescCount'", TextView.class);
    target.mtvValidDescCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_desc_count, "field 'mtvValidDescCount'", TextView.class);
    target.mrgMenu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'mrgMenu'", RadioGroup.class);
    // The four section panels are plain Views, so no type cast is needed.
    target.mviewShare = Utils.findRequiredView(source, R.id.lay_qxz_income_part_share, "field 'mviewShare'");
    target.mviewDesc = Utils.findRequiredView(source, R.id.lay_qxz_income_part_desc, "field 'mviewDesc'");
    target.mviewShareFromDesc = Utils.findRequiredView(source, R.id.lay_qxz_income_part_share_from_desc, "field 'mviewShareFromDesc'");
    target.mviewOther = Utils.findRequiredView(source, R.id.lay_qxz_income_part_other, "field 'mviewOther'");
    target.mtvTotalShareIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_share_income, "field 'mtvTotalShareIncome'", TextView.class);
    // tv_level is found untyped first and then cast to TextView, because the same view also
    // receives the goLevel listener.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'mtvLevel' and method 'goLevel'");
    target.mtvLevel = Utils.castView(view, R.id.tv_level, "field 'mtvLevel'", TextView.class);
    view2131296776 = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // double tap calls goLevel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    // tv_award_per_valid goes to the same goLevel handler, so both views open mLevelUrl.
    view = Utils.findRequiredView(source, R.id.tv_award_per_valid, "field 'mtvAwardPerValid' and method 'goLevel'");
    target.mtvAwardPerValid = Utils.castView(view, R.id.tv_award_per_valid, "field 'mtvAwardPerValid'", TextView.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    target.mtvTodayShareIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_share_income, "field 'mtvTodayShareIncome'", TextView.class);
    target.mtvTotalShareFromDesc = Utils.findRequiredViewAsType(source, R.id.tv_total_share_from_desc_income, "field 'mtvTotalShareFromDesc'", TextView.class);
    target.mtvTodayShareFromDesc = Utils.findRequiredViewAsType(source, R.id.tv_today_share_from_desc_income, "field 'mtvTodayShareFromDesc'", TextView.class);
    target.mtvTotalOtherIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_other_income, "field 'mtvTotalOtherIncome'", TextView.class);
    target.mRecyShareRecord = Utils.findRequiredViewAsType(source, R.id.recy_share_record, "field 'mRecyShareRecord'", RecyclerView.class);
    target.mRecyDescIncome = Utils.findRequiredViewAsType(source, R.id.recy_desc_income, "field 'mRecyDescIncome'", RecyclerView.class);
    target.mRecyShareDesc = Utils.findRequiredViewAsType(source, R.id.recy_share_from_desc, "field 'mRecyShareDesc'", RecyclerView.class);
    target.mRecyOtherIncome = Utils.findRequiredViewAsType(source, R.id.recy_other_income, "field 'mRecyOtherIncome'", RecyclerView.class);
    target.mtvShareDescAndSubTips = Utils.findRequiredViewAsType(source, R.id.tv_share_desc_and_subdesc_tip, "field 'mtvShareDescAndSubTips'", TextView.class);
    // The back button has no field in the activity; it is looked up only to attach the back
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.mtvTodayEarn = null;
    target.mtvAccountMoney = null;
    target.mtvTotalWithdraw = null;
    target.mtvTotalDescIncome = null;
    target.mtvTotalDescCount = null;
    target.mtvValidDescCount = null;
    target.mrgMenu = null;
    target.mviewShare = null;
    target.mviewDesc = null;
    target.mviewShareFromDesc = null;
    target.mviewOther = null;
    target.mtvTotalShareIncome = null;
    target.mtvLevel = null;
    target.mtvAwardPerValid = null;
    target.mtvTodayShareIncome = null;
    target.mtvTotalShareFromDesc = null;
    target.mtvTodayShareFromDesc = null;
    target.mtvTotalOtherIncome = null;
    target.mRecyShareRecord = null;
    target.mRecyDescIncome = null;
    target.mRecyShareDesc = null;
    target.mRecyOtherIncome = null;
    target.mtvShareDescAndSubTips = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which
    // reference target.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    // Clearing target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
