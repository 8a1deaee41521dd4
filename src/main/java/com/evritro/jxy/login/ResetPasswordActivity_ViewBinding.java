/*
 * Connects a ResetPasswordActivity to its layout views and routes the submit, show-password and
 * back taps to the activity. The constructor finds each required view by id, fills the activity's
 * fields, and attaches click listeners. The views that got a listener are kept so that unbind can
 * detach them. unbind then clears the fields and the target, so a second call throws.
 */
package com.evritro.jxy.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the two below exist only so unbind can remove the listeners it attached.
   */
  private View submitBtnView;

  private View showPasswordView;

  private View backIconView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.metOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'metOldPassword'", EditText.class);
    target.metNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'metNewPassword'", EditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'metPassword'", EditText.class);
    // The btn_submit view is both cast to Button for mbtnSubmit and given the submit listener. The
    // cast fails at bind time if the layout uses another view type.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'submit'");
    target.mbtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mbtnSubmit'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_password, "method 'togglePasswordShow'");
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView so the activity can relabel the toggle itself.
        target.togglePasswordShow((TextView) Utils.castParam(p0, "doClick", 0, "togglePasswordShow", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backIconView = view;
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
    // Stops a second unbind, where the stored views would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.metOldPassword = null;
    target.metNewPassword = null;
    target.metPassword = null;
    target.mbtnSubmit = null;

    // Removing each listener drops the listener's reference to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;

    this.target = null;
  }
}
