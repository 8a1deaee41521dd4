/*
 * Binds WebQuestionActivity's progress bar, title and WebView fields to layout views by id, and
 * wires the back button to target.back() through a debounced listener. Each lookup is required, so
 * a missing view or a view of the wrong type fails at bind time, with the field name in the
 * message. unbind reverses every step and drops the target.
 */
package com.evritro.jxy.me.question;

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

public class WebQuestionActivity_ViewBinding<T extends WebQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view2131296437;

  @UiThread
  public WebQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    // The debouncing listener ignores quick repeat clicks, so back() runs once for a burst of
    // taps.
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
    // A second call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbLoading = null;
    target.mtvTitle = null;
    target.mWebView = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
