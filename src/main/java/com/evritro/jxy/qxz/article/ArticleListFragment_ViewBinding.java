/*
 * Links the fragment's view fields to views in the inflated layout by id, and routes clicks on
 * both the city text and the city icon to onChoseCity. unbind undoes all of it. findRequiredView
 * fails with the quoted field or method name if an id is missing from the layout.
 */
package com.evritro.jxy.qxz.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evritro.jxy.R;

public class ArticleListFragment_ViewBinding<T extends ArticleListFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the next keep the two city-picker views so unbind can remove their click
   * listeners.
   */
  private View view2131296739;

  private View view2131296443;

  @UiThread
  public ArticleListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyChannel = Utils.findRequiredViewAsType(source, R.id.rcy_channel, "field 'mRecyChannel'", RecyclerView.class);
    target.mLayLocal = Utils.findRequiredView(source, R.id.lay_local, "field 'mLayLocal'");
    target.mtvCurrentLocal = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mtvCurrentLocal'", TextView.class);
    target.mRecyTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'mRecyTop'", RecyclerView.class);
    target.mRcyContent = Utils.findRequiredViewAsType(source, R.id.rcy_content, "field 'mRcyContent'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_city, "method 'onChoseCity'");
    view2131296739 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens ChoseLocationActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoseCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chose_city, "method 'onChoseCity'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoseCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyChannel = null;
    target.mLayLocal = null;
    target.mtvCurrentLocal = null;
    target.mRecyTop = null;
    target.mRcyContent = null;

    // The listeners are removed before the references are dropped, so the views stop holding the
    // fragment through their click handlers.
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;

    this.target = null;
  }
}
