/*
 * Connects SettingActivity's @BindView fields and @OnClick methods to views under a root view, and
 * undoes that wiring in unbind.
 */
package com.evritro.jxy.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View view2131296780;

  private View view2131296437;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired lookups throw when the id is missing from the layout, naming the field or
    // method in the message.
    target.mRcyMenu = Utils.findRequiredViewAsType(source, R.id.rcy_menu, "field 'mRcyMenu'", RecyclerView.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    View view;
    // One lookup serves both the mtvLogout field and the logout click handler. The view is kept so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mtvLogout' and method 'logout'");
    target.mtvLogout = Utils.castView(view, R.id.tv_logout, "field 'mtvLogout'", TextView.class);
    view2131296780 = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end. Views are released and their
    // listeners removed so they no longer point back at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcyMenu = null;
    target.mtvTitle = null;
    target.mtvLogout = null;

    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
