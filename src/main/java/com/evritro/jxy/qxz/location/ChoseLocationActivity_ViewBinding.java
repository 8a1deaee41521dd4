/*
 * Connects ChoseLocationActivity's annotated fields and its back-button click to views in the
 * inflated layout, and unbind reverses each step. Each instance binds one target and can be
 * unbound only once.
 */
package com.evritro.jxy.qxz.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class ChoseLocationActivity_ViewBinding<T extends ChoseLocationActivity> implements Unbinder {
  protected T target;

  private View view2131296437;

  @UiThread
  public ChoseLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout or the
    // view has the wrong type.
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mtvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mtvCurrentCity'", TextView.class);
    target.mRcy = Utils.findRequiredViewAsType(source, R.id.rcy_content, "field 'mRcy'", RecyclerView.class);
    // The back view is kept in a field so unbind can remove its listener; the debouncing listener
    // forwards clicks to target.back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.mtvCurrentCity = null;
    target.mRcy = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
