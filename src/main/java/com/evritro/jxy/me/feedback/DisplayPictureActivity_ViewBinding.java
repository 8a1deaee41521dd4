/*
 * Connects DisplayPictureActivity's views: the constructor puts the picture view into the
 * activity's field and sends the back view's clicks to back(), keeping that view so unbind() can
 * detach its listener later. unbind() may run only once, and it clears the target, the field and
 * the held view.
 */
package com.evritro.jxy.me.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class DisplayPictureActivity_ViewBinding<T extends DisplayPictureActivity> implements Unbinder {
  protected T target;

  private View view2131296437;

  @UiThread
  public DisplayPictureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mivPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls back()
    // once.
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
    // A second unbind() fails here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mivPicture = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
