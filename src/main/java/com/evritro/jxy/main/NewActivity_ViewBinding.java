/*
 * Connects NewActivity's annotated fields and its back handler to views in a layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it on
 * the target, then wires iv_back to target.back() through a debouncing listener. unbind reverses
 * this by nulling the fields and removing the listener.
 */
package com.evritro.jxy.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.evritro.jxy.R;

public class NewActivity_ViewBinding<T extends NewActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public NewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebView'", WebView.class);
    target.mViewGold = Utils.findRequiredView(source, R.id.lay_gold, "field 'mViewGold'");
    target.mtvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mtvGoldNum'", TextView.class);
    target.mtvGoldInfo = Utils.findRequiredViewAsType(source, R.id.tv_gold_info, "field 'mtvGoldInfo'", TextView.class);
    target.mLayoutVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'mLayoutVideo'", FrameLayout.class);
    ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // The debouncing listener drops rapid repeat taps, so back() runs once per burst of clicks.
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbLoading = null;
    target.mtvTitle = null;
    target.mWebView = null;
    target.mViewGold = null;
    target.mtvGoldNum = null;
    target.mtvGoldInfo = null;
    target.mLayoutVideo = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
