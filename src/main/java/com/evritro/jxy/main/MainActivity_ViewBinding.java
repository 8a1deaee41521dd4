/*
 * Wires MainActivity's annotated fields and click handlers to the views in its layout, and clears
 * them again in unbind. The constructor looks up each view by id in the source view and casts it
 * where the field type is narrower than View. It also attaches debouncing click listeners that
 * call closeShareActivity and onClickShareActivity. The two clickable views are kept in fields so
 * that unbind can remove their listeners.
 */
package com.evritro.jxy.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131296478;

  private View view2131296477;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, so a missing view fails at
    // bind time rather than as a later null.
    target.mPointVideo = Utils.findRequiredView(source, R.id.lay_point_video, "field 'mPointVideo'");
    target.mPointHome = Utils.findRequiredView(source, R.id.lay_point_home, "field 'mPointHome'");
    target.mPointActivity = Utils.findRequiredView(source, R.id.lay_point_activity, "field 'mPointActivity'");
    target.mPointMe = Utils.findRequiredView(source, R.id.lay_point_me, "field 'mPointMe'");
    target.mViewShareActivity = Utils.findRequiredView(source, R.id.view_share_activity, "field 'mViewShareActivity'");
    view = Utils.findRequiredView(source, R.id.iv_share_activity_close, "field 'mViewCloseShare' and method 'closeShareActivity'");
    target.mViewCloseShare = view;
    view2131296478 = view;
    // DebouncingOnClickListener ignores a click that arrives right after a previous one, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeShareActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_activity, "field 'mivShareActivity' and method 'onClickShareActivity'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.mivShareActivity = Utils.castView(view, R.id.iv_share_activity, "field 'mivShareActivity'", ImageView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShareActivity();
      }
    });
    target.mrgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mrgMain'", RadioGroup.class);
    target.mrbMe = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'mrbMe'", RadioButton.class);
    target.mrbTransfer = Utils.findRequiredViewAsType(source, R.id.rb_transfer, "field 'mrbTransfer'", RadioButton.class);
    target.mrbDesc = Utils.findRequiredViewAsType(source, R.id.rb_desc, "field 'mrbDesc'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPointVideo = null;
    target.mPointHome = null;
    target.mPointActivity = null;
    target.mPointMe = null;
    target.mViewShareActivity = null;
    target.mViewCloseShare = null;
    target.mivShareActivity = null;
    target.mrgMain = null;
    target.mrbMe = null;
    target.mrbTransfer = null;
    target.mrbDesc = null;

    // Removing the listeners stops these views from holding references to the target through the
    // click handlers.
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;

    this.target = null;
  }
}
