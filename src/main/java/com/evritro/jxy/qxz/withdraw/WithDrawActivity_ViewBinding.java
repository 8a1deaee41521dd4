/*
 * Connects WithDrawActivity to its layout. The constructor looks up each required view in source,
 * checks its type, stores it in the activity's fields, and attaches click listeners that call the
 * activity's handler methods. Clickable views are also kept in private fields so unbind can detach
 * their listeners later. unbind must run at most once: it clears the activity's view fields,
 * removes every listener and drops the target, and a second call fails with IllegalStateException.
 */
package com.evritro.jxy.qxz.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class WithDrawActivity_ViewBinding<T extends WithDrawActivity> implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these holds one view that received a click listener, kept only so unbind can clear it.
   */
  private View view2131296855;

  private View view2131296343;

  private View view2131296736;

  private View view2131296735;

  private View view2131296498;

  private View view2131296437;

  /**
   * Must run on the UI thread, after the activity's content view is set, since every lookup goes
   * through source.
   */
  @UiThread
  public WithDrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    // One lookup serves both the field and the record click handler; the description text is what
    // a missing-view failure reports.
    view = Utils.findRequiredView(source, R.id.tv_title_menu, "field 'mtvMenu' and method 'record'");
    target.mtvMenu = Utils.castView(view, R.id.tv_title_menu, "field 'mtvMenu'", TextView.class);
    view2131296855 = view;
    // Debouncing listener, so repeat taps that arrive before the current one is handled do not
    // call the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    target.mtvCouldWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_could_with_draw, "field 'mtvCouldWithDraw'", TextView.class);
    // A tap on the submit button calls submit, which sends the selected amount.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'submit'");
    target.mbtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mbtnSubmit'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mtvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mtvTips'", TextView.class);
    target.mtvMoreTips = Utils.findRequiredViewAsType(source, R.id.tv_more_tips, "field 'mtvMoreTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bing_weichat, "field 'mtvBindWeiChat' and method 'onClickWeiChat'");
    target.mtvBindWeiChat = Utils.castView(view, R.id.tv_bing_weichat, "field 'mtvBindWeiChat'", TextView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeiChat();
      }
    });
    target.mivWeichatOffImg = Utils.findRequiredViewAsType(source, R.id.iv_weichat_off_img, "field 'mivWeichatOffImg'", ImageView.class);
    target.mtvWeichatOfficialTip = Utils.findRequiredViewAsType(source, R.id.tv_weichat_tip, "field 'mtvWeichatOfficialTip'", TextView.class);
    target.mtvWeichatOffName = Utils.findRequiredViewAsType(source, R.id.tv_weichat_off_name, "field 'mtvWeichatOffName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bing_ali_pay, "field 'mtvBindAliPay' and method 'bindAliPay'");
    target.mtvBindAliPay = Utils.castView(view, R.id.tv_bing_ali_pay, "field 'mtvBindAliPay'", TextView.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindAliPay();
      }
    });
    // Bound as a plain View, so the Alipay section container needs no cast.
    target.mviewAliPay = Utils.findRequiredView(source, R.id.lay_ali_pay, "field 'mviewAliPay'");
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    target.mRecyNum = Utils.findRequiredViewAsType(source, R.id.rcy_withdraw_num, "field 'mRecyNum'", RecyclerView.class);
    // lay_add_qq has no field; it is looked up only to route taps to goAddQQ.
    view = Utils.findRequiredView(source, R.id.lay_add_qq, "method 'goAddQQ'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    // The back arrow is likewise wired only to back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the view tree.
    target.mtvTitle = null;
    target.mtvMenu = null;
    target.mtvCouldWithDraw = null;
    target.mbtnSubmit = null;
    target.mtvTips = null;
    target.mtvMoreTips = null;
    target.mtvBindWeiChat = null;
    target.mivWeichatOffImg = null;
    target.mtvWeichatOfficialTip = null;
    target.mtvWeichatOffName = null;
    target.mtvBindAliPay = null;
    target.mviewAliPay = null;
    target.mtvAddQQ = null;
    target.mRecyNum = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that point at the activity.
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
