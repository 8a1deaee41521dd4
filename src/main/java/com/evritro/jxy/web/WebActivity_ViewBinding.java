/*
 * Wires WebActivity's ButterKnife fields and click handlers to views found under a layout root,
 * and clears them again on unbind. The constructor looks up each required view by id, assigns it
 * to the target's field, and installs debouncing click listeners that call addApprentice and back.
 * unbind nulls those fields, detaches the listeners and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.evritro.jxy.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.evritro.jxy.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  /**
   * The two clicked views are kept so unbind can remove their listeners.
   */
  private View view2131296499;

  private View view2131296437;

  @UiThread
  public WebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails here with an exception that names the field.
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mWebViewTX = Utils.findRequiredViewAsType(source, R.id.web_tx_content, "field 'mWebViewTX'", WebView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebview'", android.webkit.WebView.class);
    // One lookup serves both the mMenu field and the addApprentice click target.
    view = Utils.findRequiredView(source, R.id.lay_add_user, "field 'mMenu' and method 'addApprentice'");
    target.mMenu = view;
    view2131296499 = view;
    // DebouncingOnClickListener ignores clicks that follow another too quickly, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addApprentice();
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbLoading = null;
    target.mtvTitle = null;
    target.mWebViewTX = null;
    target.mWebview = null;
    target.mMenu = null;

    // Removing the listeners releases the references they hold to the activity.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
