/*
 * Binds InviteCodeActivity's views and clicks. Six fields are looked up by id, btn_submit is both
 * stored in mbtnSubmit and wired to submit(), and iv_back is wired to back(). The two clickable
 * views are kept in fields so that unbind can remove their listeners.
 */
package com.evritro.jxy.qxz.invite;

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

public class InviteCodeActivity_ViewBinding<T extends InviteCodeActivity> implements Unbinder {
  protected T target;

  private View view2131296343;

  private View view2131296437;

  @UiThread
  public InviteCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for both clickable views; each is saved to its own field right after
    // lookup.
    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.metCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'metCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'submit'");
    target.mbtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mbtnSubmit'", Button.class);
    view2131296343 = view;
    // target is final, so the anonymous listener can capture it and forward the click to submit().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mtvMoney = Utils.findRequiredViewAsType(source, R.id.tv_invite_money, "field 'mtvMoney'", TextView.class);
    target.mInputLay = Utils.findRequiredView(source, R.id.lay_input_code, "field 'mInputLay'");
    target.mInputLaySuccess = Utils.findRequiredView(source, R.id.lay_input_code_success, "field 'mInputLaySuccess'");
    // iv_back has no field on the activity, only its click handler.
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
    // The final line nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.metCode = null;
    target.mbtnSubmit = null;
    target.mtvMoney = null;
    target.mInputLay = null;
    target.mInputLaySuccess = null;

    // Clearing the listeners stops these views from keeping the activity reachable through the
    // captured target.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
