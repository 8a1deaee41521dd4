/*
 * Fills a ShareFromDescAdapter.ViewHolder's five view fields from its row view, looking each one
 * up by id and casting it to the declared type. unbind clears those fields and the stored target.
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

public class ShareFromDescAdapter$ViewHolder_ViewBinding<T extends ShareFromDescAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShareFromDescAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPosition = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMoney = null;

    this.target = null;
  }
}
