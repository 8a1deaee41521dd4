/*
 * Wires LoginActivity's ButterKnife fields and click handlers. The constructor looks up each view
 * in source, assigns the annotated fields and installs debouncing click listeners that call
 * goAddQQ, loginByPhone and loginByWechat. unbind reverses all of it.
 */
package com.evritro.jxy.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry listeners are kept so unbind can clear them; lay_add_qq is both the mAddQQ
   * field and a click target.
   */
  private View viewLayAddQq;

  private View viewLoginByPhone;

  private View viewLayLoginWeichat;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw, quoting the description, if an id is missing from the
    // layout, so layout mismatches surface at bind time.
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_add_qq, "field 'mAddQQ' and method 'goAddQQ'");
    target.mAddQQ = view;
    viewLayAddQq = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one is handled, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    target.mtvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mtvErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_by_phone, "method 'loginByPhone'");
    viewLoginByPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_login_weichat, "method 'loginByWechat'");
    viewLayLoginWeichat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWechat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvAddQQ = null;
    target.mAddQQ = null;
    target.mtvErrorTip = null;

    // Removing listeners drops the references to the activity held by the anonymous listener
    // classes.
    viewLayAddQq.setOnClickListener(null);
    viewLayAddQq = null;
    viewLoginByPhone.setOnClickListener(null);
    viewLoginByPhone = null;
    viewLayLoginWeichat.setOnClickListener(null);
    viewLayLoginWeichat = null;

    this.target = null;
  }
}
