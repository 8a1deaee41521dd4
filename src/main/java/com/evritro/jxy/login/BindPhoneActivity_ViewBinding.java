/*
 * Wires BindPhoneActivity's fields to layout views and routes clicks on five views to its
 * getSmsIdentify, bind, back and togglePasswordShow methods. Each clickable view is kept in its
 * own field so unbind can remove its listener; unbind then nulls both the activity's fields and
 * these references, and a second call throws.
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

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View getSmsIdentifyView;

  private View bindButtonView;

  private View ivBackView;

  private View tvBackView;

  private View togglePasswordView;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.metPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'metPhone'", EditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'metPassword'", EditText.class);
    // The identify button is both a field and a click target, so it is looked up once as a plain
    // View and then cast, with the description naming both uses in any error.
    view = Utils.findRequiredView(source, R.id.btn_get_identify, "field 'mbtIdentify' and method 'getSmsIdentify'");
    target.mbtIdentify = Utils.castView(view, R.id.btn_get_identify, "field 'mbtIdentify'", Button.class);
    getSmsIdentifyView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the current click
    // has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsIdentify();
      }
    });
    target.metIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'metIdentify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mbtnBind' and method 'bind'");
    target.mbtnBind = Utils.castView(view, R.id.btn_bind, "field 'mbtnBind'", Button.class);
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    // iv_back and tv_back both call back, so either one closes the screen.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_password, "method 'togglePasswordShow'");
    togglePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView, since togglePasswordShow updates the label
        // of the view that was tapped.
        target.togglePasswordShow(Utils.<TextView>castParam(p0, "doClick", 0, "togglePasswordShow", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.metPhone = null;
    target.metPassword = null;
    target.mbtIdentify = null;
    target.metIdentify = null;
    target.mbtnBind = null;

    // Removing the listeners stops the views from calling into the activity after unbind, as each
    // anonymous listener holds target.
    getSmsIdentifyView.setOnClickListener(null);
    getSmsIdentifyView = null;
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    togglePasswordView.setOnClickListener(null);
    togglePasswordView = null;

    this.target = null;
  }
}
