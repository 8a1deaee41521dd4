/*
 * Fills a DescInfoRecordAdapter.ViewHolder's seven view fields by looking up each id under the
 * source view, and unbind clears them again. A binding can be unbound only once: a second call
 * finds target null and throws IllegalStateException.
 */
package com.evritro.jxy.qxz.desc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class DescInfoRecordAdapter$ViewHolder_ViewBinding<T extends DescInfoRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DescInfoRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted field name is used to report a view that is missing
    // or of the wrong type.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // viewLine is only used for its visibility, so it is bound as a plain View without a cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPosition = null;
    target.tvPhone = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.ivHead = null;
    target.viewLine = null;

    // Clearing target last makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
