/*
 * Connects a NoPictureViewHolder to its item view: the constructor finds the title, source and tip
 * text views by id and assigns them to the holder's fields, and unbind clears those three fields.
 */
package com.evritro.jxy.qxz.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class ArticleAdapter$NoPictureViewHolder_ViewBinding<T extends ArticleAdapter.NoPictureViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleAdapter$NoPictureViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or is not a TextView, and the quoted
    // field name appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSource = null;
    target.tvTip = null;

    this.target = null;
  }
}
