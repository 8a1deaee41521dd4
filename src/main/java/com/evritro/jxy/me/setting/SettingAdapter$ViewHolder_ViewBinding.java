/*
 * Fills SettingAdapter.ViewHolder's label and tip views from an item view, and clears them again
 * on unbind.
 */
package com.evritro.jxy.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class SettingAdapter$ViewHolder_ViewBinding<T extends SettingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SettingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id.
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvMenuTip = Utils.findRequiredViewAsType(source, R.id.tv_menu_tip, "field 'tvMenuTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is nulled once the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMenu = null;
    target.tvMenuTip = null;

    this.target = null;
  }
}
