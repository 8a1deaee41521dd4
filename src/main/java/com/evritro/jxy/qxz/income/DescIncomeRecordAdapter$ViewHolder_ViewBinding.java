/*
 * Binds the five fields of a DescIncomeRecordAdapter.ViewHolder to views found by id in its row,
 * and clears them again on unbind. Each lookup requires the view to exist with the given type. The
 * quoted description names the field in the error raised otherwise.
 */
package com.evritro.jxy.qxz.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class DescIncomeRecordAdapter$ViewHolder_ViewBinding<T extends DescIncomeRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DescIncomeRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPosition = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvMoney = null;
    target.ivHead = null;

    // Clearing target last is what arms the check above for any later call.
    this.target = null;
  }
}
