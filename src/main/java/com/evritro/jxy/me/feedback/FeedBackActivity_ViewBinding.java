/*
 * Connects FeedBackActivity's views: each required view is looked up in the source view and
 * assigned to its activity field, and clickable views get a listener that forwards to the
 * activity's handler. The three picture views share choseImg, and the three delete views share
 * deletePicture; each handler receives the clicked view so it can tell the slots apart by id.
 * Every view given a listener is also kept in a field so unbind() can remove the listener, and
 * unbind() nulls the activity's fields and may run only once.
 */
package com.evritro.jxy.me.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null here means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Each of these view fields holds a view that received a click listener, and exists only so
   * unbind() can detach it.
   */
  private View view2131296452;

  private View view2131296489;

  private View view2131296485;

  private View view2131296451;

  private View view2131296488;

  private View view2131296484;

  private View view2131296437;

  private View view2131296498;

  private View view2131296343;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type, so the layout and
    // these fields must match.
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.metDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'metDesc'", EditText.class);
    target.mtvDescLength = Utils.findRequiredViewAsType(source, R.id.tv_desc_length, "field 'mtvDescLength'", TextView.class);
    // Views that are both a field and a click target are found once, then cast to ImageView for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_first_picture, "field 'mivFirstPicture' and method 'choseImg'");
    target.mivFirstPicture = Utils.castView(view, R.id.iv_first_picture, "field 'mivFirstPicture'", ImageView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that choseImg can map its id to slot 0.
        target.choseImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two_picture, "field 'mivTwoPicture' and method 'choseImg'");
    target.mivTwoPicture = Utils.castView(view, R.id.iv_two_picture, "field 'mivTwoPicture'", ImageView.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_picture, "field 'mivThreePicture' and method 'choseImg'");
    target.mivThreePicture = Utils.castView(view, R.id.iv_three_picture, "field 'mivThreePicture'", ImageView.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_first_delete, "field 'mivFirstDelete' and method 'deletePicture'");
    target.mivFirstDelete = Utils.castView(view, R.id.iv_first_delete, "field 'mivFirstDelete'", ImageView.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three delete icons use the same handler, and deletePicture tells them apart by view
        // id.
        target.deletePicture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two_delete, "field 'mivTwoDelete' and method 'deletePicture'");
    target.mivTwoDelete = Utils.castView(view, R.id.iv_two_delete, "field 'mivTwoDelete'", ImageView.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePicture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three_delete, "field 'mivThreeDelete' and method 'deletePicture'");
    target.mivThreeDelete = Utils.castView(view, R.id.iv_three_delete, "field 'mivThreeDelete'", ImageView.class);
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePicture(p0);
      }
    });
    // tv_add_qq is only a field; taps reach goAddQQ through lay_add_qq, which is bound below.
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    // iv_back, lay_add_qq and btn_submit are bound for clicks only, so no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_add_qq, "method 'goAddQQ'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails fast here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the annotated fields are nulled; the mivPictures and mivDeletes arrays that the
    // activity built in init are left untouched.
    target.mtvTitle = null;
    target.metDesc = null;
    target.mtvDescLength = null;
    target.mivFirstPicture = null;
    target.mivTwoPicture = null;
    target.mivThreePicture = null;
    target.mivFirstDelete = null;
    target.mivTwoDelete = null;
    target.mivThreeDelete = null;
    target.mtvAddQQ = null;

    // Each listener is removed before its view is dropped, so the views no longer point back to
    // the target.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;

    // Cleared last, because this null is the marker the check above relies on.
    this.target = null;
  }
}
