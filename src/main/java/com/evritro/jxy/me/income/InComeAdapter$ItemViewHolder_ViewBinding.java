/*
 * Fills the holder's three TextView fields from the row view by id, failing at once if one is
 * missing or of the wrong type. Calling unbind clears those fields, and calling it a second time
 * throws.
 */
package com.evritro.jxy.me.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class InComeAdapter$ItemViewHolder_ViewBinding<T extends InComeAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InComeAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvGold = null;
    target.tvTime = null;

    this.target = null;
  }
}
