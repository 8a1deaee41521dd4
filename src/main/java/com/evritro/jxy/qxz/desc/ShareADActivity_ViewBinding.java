/*
 * Wires a ShareADActivity to its layout. The progress bar, title and WebView fields are looked up
 * by id, and the back and share views get click listeners that call target.back() and
 * target.share(). The two clicked views are kept in fields so that unbind can remove their
 * listeners. unbind also sets the fields to null and fails if it is called a second time.
 */
package com.evritro.jxy.qxz.desc;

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

public class ShareADActivity_ViewBinding<T extends ShareADActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131296437;

  /**
   * Holds the share view so unbind can detach its listener.
   */
  private View view2131296337;

  @UiThread
  public ShareADActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mWebViewTX = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebViewTX'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    // DebouncingOnClickListener forwards a click to doClick and drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'share'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbLoading = null;
    target.mtvTitle = null;
    target.mWebViewTX = null;

    // Listeners are removed before the references are dropped, so a click after unbind cannot call
    // into the activity.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;

    // With target null, a second unbind throws at the check above.
    this.target = null;
  }
}
