/*
 * Connects WithDrawRecordActivity's annotated fields to views in the inflated layout, and wires
 * the back icon to the activity's back method. It stores the back view so unbind can remove its
 * listener and clear every field.
 */
package com.evritro.jxy.me.withdrawrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class WithDrawRecordActivity_ViewBinding<T extends WithDrawRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind can detach its click listener.
   */
  private View view2131296437;

  @UiThread
  public WithDrawRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type. A
    // layout mismatch therefore fails at bind time.
    target.mRcyRecord = Utils.findRequiredViewAsType(source, R.id.rcy_record, "field 'mRcyRecord'", RecyclerView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mtvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mtvTips'", TextView.class);
    target.mtvMoreTips = Utils.findRequiredViewAsType(source, R.id.tv_more_tips, "field 'mtvMoreTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcyRecord = null;
    target.mtvTitle = null;
    target.mtvTips = null;
    target.mtvMoreTips = null;

    // Removing the listener drops the lambda's reference to the activity held by the view.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
