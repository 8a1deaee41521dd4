/*
 * Wires AboutActivity's annotated fields and back-click handler to views found under a source
 * view, and clears them again on unbind. The constructor looks up each required view by id and
 * routes debounced back-icon clicks to target.back. unbind may run only once, because a second
 * call finds target null and throws.
 */
package com.evritro.jxy.me.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mtvVersion = Utils.findRequiredViewAsType(source, R.id.tv_right_version, "field 'mtvVersion'", TextView.class);
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.mtvVersion = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
