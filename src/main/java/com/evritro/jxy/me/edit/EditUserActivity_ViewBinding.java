/*
 * Wires an EditUserActivity to its layout. The constructor looks up each required view in source,
 * stores typed references in the target's fields, and attaches debounced click listeners that
 * forward taps to the target's handler methods. Views that carry a listener are also kept in
 * private fields so unbind can detach them. unbind may run once after construction; a second call
 * throws IllegalStateException.
 */
package com.evritro.jxy.me.edit;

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

public class EditUserActivity_ViewBinding<T extends EditUserActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each of these private view fields keeps one view that got a click listener in the constructor,
   * so unbind can remove that listener and drop the reference.
   */
  private View view2131296769;

  private View view2131296843;

  private View view2131296504;

  private View view2131296508;

  private View view2131296437;

  private View view2131296506;

  private View view2131296507;

  private View view2131296505;

  @UiThread
  public EditUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mivHead'", ImageView.class);
    // tv_input_nick is both a target field and a click source, so it is found once and then cast,
    // and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_input_nick, "field 'mtvNick' and method 'showEditNick'");
    target.mtvNick = Utils.castView(view, R.id.tv_input_nick, "field 'mtvNick'", TextView.class);
    view2131296769 = view;
    // DebouncingOnClickListener ignores repeat clicks that come before it re-enables itself, so a
    // quick double tap reaches showEditNick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEditNick();
      }
    });
    target.mivNick = Utils.findRequiredViewAsType(source, R.id.iv_nick_icon, "field 'mivNick'", ImageView.class);
    target.metNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'metNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_nick, "field 'mtvSubmitNick' and method 'setNick'");
    target.mtvSubmitNick = Utils.castView(view, R.id.tv_submit_nick, "field 'mtvSubmitNick'", TextView.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNick();
      }
    });
    target.mtvChoseSex = Utils.findRequiredViewAsType(source, R.id.tv_chose_sex, "field 'mtvChoseSex'", TextView.class);
    target.mtvChoseAge = Utils.findRequiredViewAsType(source, R.id.tv_chose_year, "field 'mtvChoseAge'", TextView.class);
    target.mtvChoseEducation = Utils.findRequiredViewAsType(source, R.id.tv_chose_education, "field 'mtvChoseEducation'", TextView.class);
    target.mtvChoseJob = Utils.findRequiredViewAsType(source, R.id.tv_chose_job, "field 'mtvChoseJob'", TextView.class);
    // The lay_* containers only trigger handlers, so nothing is assigned on the target; only the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.lay_chose_date, "method 'choseDatePicker'");
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choseDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chose_sex, "method 'choseSex'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choseSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chose_job, "method 'choseJob'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choseJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chose_edu, "method 'choseEducation'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choseEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chose_img, "method 'choseImg'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choseImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views so the activity does not keep them after its view
    // hierarchy is gone.
    target.mtvTitle = null;
    target.mivHead = null;
    target.mtvNick = null;
    target.mivNick = null;
    target.metNick = null;
    target.mtvSubmitNick = null;
    target.mtvChoseSex = null;
    target.mtvChoseAge = null;
    target.mtvChoseEducation = null;
    target.mtvChoseJob = null;

    // Each anonymous listener holds the target, so it is removed from its view before the view
    // reference is dropped.
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;

    // Cleared last, so a later unbind call finds null and throws.
    this.target = null;
  }
}
