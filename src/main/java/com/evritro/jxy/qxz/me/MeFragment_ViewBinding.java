/*
 * Connects a MeFragment instance to the views of the layout it is given, and removes those
 * connections again when asked. The constructor looks up each view in `source` by id. It stores
 * most of them in fields of the target fragment and attaches a debouncing click listener to each
 * clickable one, which forwards to a method on the fragment. Every view that got a listener is
 * also kept in a private field of this object, so that `unbind` can detach the listener. `unbind`
 * may run only once per instance, after the constructor; it clears the fragment's view fields, the
 * listeners and finally `target` itself.
 */
package com.evritro.jxy.qxz.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

/**
 * The type parameter lets this binding serve MeFragment or any subclass, and `target` keeps the
 * exact type so the fragment's view fields and handler methods can be reached without casts.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of `unbind`; a null value is how `unbind`
   * detects that the bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the sixteen like it each hold one view that received a click listener in the
   * constructor, so `unbind` can reach it after the fragment's own fields are nulled; views bound
   * only as fields have no entry here.
   */
  private View view2131296502;

  private View view2131296859;

  private View view2131296831;

  private View view2131296772;

  private View view2131296524;

  private View view2131296729;

  private View view2131296477;

  private View view2131296471;

  private View view2131296563;

  private View view2131296874;

  private View view2131296512;

  private View view2131296568;

  private View view2131296543;

  private View view2131296441;

  private View view2131296515;

  private View view2131296478;

  private View view2131296559;

  /**
   * Must run on the UI thread, because it reads the view hierarchy and installs click listeners on
   * it.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a listener, so the lookup
    // happens once per id.
    View view;
    // `findRequiredViewAsType` looks up the id and checks the view's class in one call; if the id
    // is absent or the class differs, it throws an exception carrying the quoted field
    // description, so a layout mismatch fails here rather than later at first use.
    target.mivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mivHead'", ImageView.class);
    target.mtvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mtvNick'", TextView.class);
    target.mtvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mtvLevel'", TextView.class);
    target.mtvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mtvPhone'", TextView.class);
    // This view is stored under two names, the fragment's `mBindPhone` and this object's private
    // field, because it is both read by the fragment and a click target that `unbind` must clear.
    view = Utils.findRequiredView(source, R.id.lay_bind_phone, "field 'mBindPhone' and method 'bindPhone'");
    target.mBindPhone = view;
    view2131296502 = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap calls `bindPhone` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    target.mtvShifuID = Utils.findRequiredViewAsType(source, R.id.tv_shifu_ID, "field 'mtvShifuID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_today_earn, "field 'mtvTodayEarn' and method 'goTodayEarn'");
    // `castView` checks the already found view against TextView; the untyped reference goes to the
    // private field, since `unbind` only needs `setOnClickListener`.
    target.mtvTodayEarn = Utils.castView(view, R.id.tv_today_earn, "field 'mtvTodayEarn'", TextView.class);
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTodayEarn();
      }
    });
    target.mtvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mtvBalance'", TextView.class);
    target.mtvWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_count, "field 'mtvWithdrawCount'", TextView.class);
    target.mtvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_desc_count, "field 'mtvDescCount'", TextView.class);
    target.mtvTotalDescCount = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_count, "field 'mtvTotalDescCount'", TextView.class);
    target.mtvDescDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_desc_count, "field 'mtvDescDescCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_tips, "field 'mtvShareTips' and method 'share'");
    target.mtvShareTips = Utils.castView(view, R.id.tv_share_tips, "field 'mtvShareTips'", TextView.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_tips, "field 'mtvInviteTips' and method 'apprentice'");
    target.mtvInviteTips = Utils.castView(view, R.id.tv_invite_tips, "field 'mtvInviteTips'", TextView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apprentice();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_input_code, "field 'mviewInputCode' and method 'inputInviteCode'");
    target.mviewInputCode = view;
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputInviteCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_qq, "field 'mtvAddQQ' and method 'goAddQQ'");
    target.mtvAddQQ = Utils.castView(view, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.rcy_notices, "field 'mRecy'", RecyclerView.class);
    // This view is assigned as a plain View with no listener, so it gets no private field and
    // `unbind` only nulls the fragment field.
    target.mViewShareActivity = Utils.findRequiredView(source, R.id.view_share_activity, "field 'mViewShareActivity'");
    view = Utils.findRequiredView(source, R.id.iv_share_activity, "field 'mivShareActivity' and method 'onClickShareActivity'");
    target.mivShareActivity = Utils.castView(view, R.id.iv_share_activity, "field 'mivShareActivity'", ImageView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareActivity();
      }
    });
    target.mMarqueetv = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mMarqueetv'", ViewFlipper.class);
    target.mRecyTextNotification = Utils.findRequiredViewAsType(source, R.id.rcy_text_notification, "field 'mRecyTextNotification'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_qxz_me_ad, "field 'mivBanner' and method 'goBannerAd'");
    target.mivBanner = Utils.castView(view, R.id.iv_qxz_me_ad, "field 'mivBanner'", ImageView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBannerAd();
      }
    });
    // Bound for its click only: the fragment keeps no field for it, and the description string
    // names just the method.
    view = Utils.findRequiredView(source, R.id.lay_teach, "method 'goTeach'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTeach();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'withdraw'");
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_desc_contri, "method 'goDescContri'");
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescContri();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_user_info, "method 'goLevel'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_setting, "method 'goSetting'");
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    // A second view that routes to `goTodayEarn`, so a tap on it does the same as a tap on
    // `tv_today_earn` above; each of the two keeps its own listener and private field.
    view = Utils.findRequiredView(source, R.id.iv_card_more, "method 'goTodayEarn'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTodayEarn();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_desc_info, "method 'goDescCount'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_activity_close, "method 'closeShareActivity'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeShareActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sign_activity, "method 'goSignActivity'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSignActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds `target` already null and fails with IllegalStateException instead of
    // passing silently; a caller that may unbind twice must guard against this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each fragment field drops the fragment's references to the views, so it cannot use
    // views from a layout that is gone.
    target.mivHead = null;
    target.mtvNick = null;
    target.mtvLevel = null;
    target.mtvPhone = null;
    target.mBindPhone = null;
    target.mtvShifuID = null;
    target.mtvTodayEarn = null;
    target.mtvBalance = null;
    target.mtvWithdrawCount = null;
    target.mtvDescCount = null;
    target.mtvTotalDescCount = null;
    target.mtvDescDescCount = null;
    target.mtvShareTips = null;
    target.mtvInviteTips = null;
    target.mviewInputCode = null;
    target.mtvAddQQ = null;
    target.mRecy = null;
    target.mViewShareActivity = null;
    target.mivShareActivity = null;
    target.mMarqueetv = null;
    target.mRecyTextNotification = null;
    target.mivBanner = null;

    // Each listener refers to `target`, so it is detached before the reference is dropped;
    // otherwise the view would keep the fragment reachable.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;

    // Cleared last, so the null check at the top of `unbind` fails only once every earlier step
    // has run.
    this.target = null;
  }
}
