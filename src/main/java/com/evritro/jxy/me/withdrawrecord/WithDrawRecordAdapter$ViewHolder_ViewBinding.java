/*
 * Fills the row ViewHolder's view fields from the inflated item layout, and nulls them again on
 * unbind. It sets up no click handling, because the adapter attaches the retry listener itself on
 * each bind.
 */
package com.evritro.jxy.me.withdrawrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class WithDrawRecordAdapter$ViewHolder_ViewBinding<T extends WithDrawRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is absent from the item layout or has the wrong view type.
   */
  @UiThread
  public WithDrawRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The retry area is kept as a plain View, so no type check is applied.
    target.viewWithdraw = Utils.findRequiredView(source, R.id.lay_withdraw, "field 'viewWithdraw'");
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice. The first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvMoney = null;
    target.tvState = null;
    target.viewWithdraw = null;
    target.btnWithdraw = null;

    // Dropping the target stops this binding from keeping the holder reachable.
    this.target = null;
  }
}
