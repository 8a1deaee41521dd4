/*
 * Connects GuideActivity's ViewPager and two dot ImageViews to views in the inflated layout, and
 * clears those fields again on unbind.
 */
package com.evritro.jxy.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_content, "field 'mViewPager'", ViewPager.class);
    target.mivOne = Utils.findRequiredViewAsType(source, R.id.iv_point_one, "field 'mivOne'", ImageView.class);
    target.mivTwo = Utils.findRequiredViewAsType(source, R.id.iv_point_two, "field 'mivTwo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mivOne = null;
    target.mivTwo = null;

    this.target = null;
  }
}
