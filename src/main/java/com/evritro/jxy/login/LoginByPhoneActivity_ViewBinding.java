/*
 * Connects a LoginByPhoneActivity to the views under a layout root and routes taps on those views
 * to the activity. The constructor looks up each required view by id, stores it in the activity's
 * fields, and attaches click listeners that call goAddQQ, login, back or togglePasswordShow. Views
 * that got a listener are also kept in this object's own fields so that unbind can remove the
 * listeners. unbind clears the activity's fields, removes every listener and drops the target,
 * which makes a second unbind throw.
 */
package com.evritro.jxy.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class LoginByPhoneActivity_ViewBinding<T extends LoginByPhoneActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared to null by unbind; unbind uses null here as the sign that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the four below exist only so unbind can reach the views whose click listeners
   * must be removed.
   */
  private View layAddQQView;

  private View loginBtnView;

  private View backIconView;

  private View backTextView;

  private View showPasswordView;

  @UiThread
  public LoginByPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail at bind time if the id is missing from the layout or the view
    // has a different type, so a broken layout is found when the activity binds.
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    target.metPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'metPhone'", EditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'metPassword'", EditText.class);
    // The lay_add_qq view is used twice: it fills the activity field mAddQQ and it also receives
    // the goAddQQ click listener.
    view = Utils.findRequiredView(source, R.id.lay_add_qq, "field 'mAddQQ' and method 'goAddQQ'");
    target.mAddQQ = view;
    layAddQQView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    target.mtvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mtvErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // Both the back icon and the back text call the same back() method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_password, "method 'togglePasswordShow'");
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView so togglePasswordShow can change that
        // view's own label.
        target.togglePasswordShow((TextView) Utils.castParam(p0, "doClick", 0, "togglePasswordShow", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, where the view fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvAddQQ = null;
    target.metPhone = null;
    target.metPassword = null;
    target.mAddQQ = null;
    target.mtvErrorTip = null;

    // Removing the listeners breaks the reference from each view back to the activity through the
    // anonymous listener.
    layAddQQView.setOnClickListener(null);
    layAddQQView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    backTextView.setOnClickListener(null);
    backTextView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;

    this.target = null;
  }
}
