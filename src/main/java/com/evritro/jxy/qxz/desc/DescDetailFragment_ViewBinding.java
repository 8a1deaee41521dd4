/*
 * Connects a DescDetailFragment to its inflated layout. The constructor looks up each required
 * view by resource id and stores typed references into the fragment's fields. It also attaches
 * click listeners that forward to fragment methods such as goLevel, goDescInfo, goShareType and
 * saveBitmap. Every view that gets a listener is also kept in this object's own fields, so that
 * unbind can later detach exactly those listeners. Construction must happen on the UI thread once
 * the layout exists, and unbind must run exactly once; a second call throws.
 */
package com.evritro.jxy.qxz.desc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

/**
 * Generic over T so the same bindings serve any subclass of DescDetailFragment. The fragment
 * fields written here are assigned directly, so they must not be private.
 */
public class DescDetailFragment_ViewBinding<T extends DescDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Each View field below holds a view that was given a click listener, kept only so unbind can
   * remove that listener. Views bound without a listener are not stored in this object.
   */
  private View levelView;

  private View awardPerValidTipView;

  private View lookRuleDetailIconView;

  private View lookRuleDetailView;

  private View validDescCountLayout;

  private View totalDescCountLayout;

  private View shareAdView;

  private View descDescIncomeTipMoreView;

  private View descDescIncomeTipMoreIconView;

  private View shareWeichatView;

  private View goShareIncomeView;

  private View copyCodeView;

  private View shareQrOneView;

  private View shareQrTwoView;

  private View ruleTipsView;

  private View shareButton1View;

  private View shareButton2View;

  private View shareButton3View;

  private View shareButton4View;

  private View shareButton5View;

  private View saveShareType2View;

  /**
   * Every lookup is required: if the layout lacks an id, or the view is not of the expected class,
   * the Utils call throws and construction stops partway, leaving earlier fields already assigned.
   * The quoted string passed to each call names the field or method and is used only in that error
   * message.
   */
  @UiThread
  public DescDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the fragment field when
    // there is one, saved for unbind, and then given its listener.
    View view;
    target.mSV = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSV'", NestedScrollView.class);
    target.mtvValidDescCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_desc_count, "field 'mtvValidDescCount'", TextView.class);
    target.mtvTotalDescCount = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_count, "field 'mtvTotalDescCount'", TextView.class);
    target.mtvDescDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_desc_count, "field 'mtvDescDescCount'", TextView.class);
    target.mtvDescIncome = Utils.findRequiredViewAsType(source, R.id.tv_desc_income, "field 'mtvDescIncome'", TextView.class);
    target.mtvIncomeFromDesc = Utils.findRequiredViewAsType(source, R.id.tv_income_from_desc, "field 'mtvIncomeFromDesc'", TextView.class);
    target.mtvIncomeFromDescDesc = Utils.findRequiredViewAsType(source, R.id.tv_income_from_desc_desc, "field 'mtvIncomeFromDescDesc'", TextView.class);
    target.mtvTodayDescNum = Utils.findRequiredViewAsType(source, R.id.tv_today_desc_num, "field 'mtvTodayDescNum'", TextView.class);
    target.mtvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mtvCode'", TextView.class);
    target.mRecyDoc = Utils.findRequiredViewAsType(source, R.id.rcy_doc, "field 'mRecyDoc'", RecyclerView.class);
    // Views that have both a field and a handler are first found untyped, so the same reference
    // can be cast into the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'mtvLevel' and method 'goLevel'");
    target.mtvLevel = Utils.castView(view, R.id.tv_level, "field 'mtvLevel'", TextView.class);
    levelView = view;
    // DebouncingOnClickListener drops clicks on any debounced view until a task posted to the main
    // thread re-enables them. Two taps in the same frame therefore call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    // Tapping the award tip runs the same goLevel action as the level text. Both rule-detail views
    // and the rule-tips layout below share that handler as well.
    view = Utils.findRequiredView(source, R.id.tv_award_per_valid_tip, "field 'mtvAwardPerValidTip' and method 'goLevel'");
    target.mtvAwardPerValidTip = Utils.castView(view, R.id.tv_award_per_valid_tip, "field 'mtvAwardPerValidTip'", TextView.class);
    awardPerValidTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    target.mtvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'mtvShareMoney'", TextView.class);
    // mShareBody is a plain View, so no type check or cast is applied to it.
    target.mShareBody = Utils.findRequiredView(source, R.id.lay_share_body, "field 'mShareBody'");
    target.mtvTotalDescIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_income, "field 'mtvTotalDescIncome'", TextView.class);
    target.mtvShareType4Code = Utils.findRequiredViewAsType(source, R.id.tv_share_type_4_code, "field 'mtvShareType4Code'", TextView.class);
    target.mivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mivCode'", ImageView.class);
    target.mivShareType4CodeOne = Utils.findRequiredViewAsType(source, R.id.iv_share_type_4_code_one, "field 'mivShareType4CodeOne'", ImageView.class);
    target.mivShareType4CodeTwo = Utils.findRequiredViewAsType(source, R.id.iv_share_type_4_code_two, "field 'mivShareType4CodeTwo'", ImageView.class);
    target.mCbRule = Utils.findRequiredViewAsType(source, R.id.cb_show_rule, "field 'mCbRule'", CheckBox.class);
    target.mtvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'mtvRuleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_look_rule_detail, "field 'mivRuleDetail' and method 'goLevel'");
    target.mivRuleDetail = Utils.castView(view, R.id.iv_look_rule_detail, "field 'mivRuleDetail'", ImageView.class);
    lookRuleDetailIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_rule_detail, "field 'mtvLookRuleDetail' and method 'goLevel'");
    target.mtvLookRuleDetail = Utils.castView(view, R.id.tv_look_rule_detail, "field 'mtvLookRuleDetail'", TextView.class);
    lookRuleDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    target.mtvRuleDetail = Utils.findRequiredViewAsType(source, R.id.tv_rule_detail, "field 'mtvRuleDetail'", TextView.class);
    // Layouts bound only for clicks have no fragment field. The only reference to this view lives
    // in validDescCountLayout, and the same holds for the similar fields below.
    view = Utils.findRequiredView(source, R.id.lay_valid_desc_count, "method 'goDescInfo'");
    validDescCountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_total_desc_count, "method 'goDescInfo'");
    totalDescCountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share_ad, "method 'goShareByAD'");
    shareAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareByAD();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc_desc_income_tip_more, "method 'goIncomeInfo'");
    descDescIncomeTipMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goIncomeInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_desc_desc_income_tip_more, "method 'goIncomeInfo'");
    descDescIncomeTipMoreIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goIncomeInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share_weichat, "method 'shareNormal'");
    shareWeichatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareNormal();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_go_share_income, "method 'shareIncome'");
    goShareIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareIncome();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_copy_code, "method 'copyCode'");
    copyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyCode();
      }
    });
    // saveBitmap and goShareType receive the clicked view, so one fragment method can serve
    // several views and still know which one was tapped. The other handlers take no argument.
    view = Utils.findRequiredView(source, R.id.lay_share_qr_one, "method 'saveBitmap'");
    shareQrOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBitmap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share_qr_two, "method 'saveBitmap'");
    shareQrTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBitmap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_rule_tips, "method 'goLevel'");
    ruleTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_1, "method 'goShareType'");
    shareButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_2, "method 'goShareType'");
    shareButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_3, "method 'goShareType'");
    shareButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_4, "method 'goShareType'");
    shareButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_5, "method 'goShareType'");
    shareButton5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareType(p0);
      }
    });
    // Last binding. unbind removes the listeners in the same order they are added here.
    view = Utils.findRequiredView(source, R.id.tv_save_share_type_2, "method 'saveShareType2'");
    saveShareType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveShareType2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: after the first unbind, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSV = null;
    target.mtvValidDescCount = null;
    target.mtvTotalDescCount = null;
    target.mtvDescDescCount = null;
    target.mtvDescIncome = null;
    target.mtvIncomeFromDesc = null;
    target.mtvIncomeFromDescDesc = null;
    target.mtvTodayDescNum = null;
    target.mtvCode = null;
    target.mRecyDoc = null;
    target.mtvLevel = null;
    target.mtvAwardPerValidTip = null;
    target.mtvShareMoney = null;
    target.mShareBody = null;
    target.mtvTotalDescIncome = null;
    target.mtvShareType4Code = null;
    target.mivCode = null;
    target.mivShareType4CodeOne = null;
    target.mivShareType4CodeTwo = null;
    target.mCbRule = null;
    target.mtvRuleTitle = null;
    target.mivRuleDetail = null;
    target.mtvLookRuleDetail = null;
    target.mtvRuleDetail = null;

    // The anonymous listeners capture target, so listeners are removed before the references are
    // dropped. Otherwise a view that outlives the fragment would keep the fragment reachable.
    levelView.setOnClickListener(null);
    levelView = null;
    awardPerValidTipView.setOnClickListener(null);
    awardPerValidTipView = null;
    lookRuleDetailIconView.setOnClickListener(null);
    lookRuleDetailIconView = null;
    lookRuleDetailView.setOnClickListener(null);
    lookRuleDetailView = null;
    validDescCountLayout.setOnClickListener(null);
    validDescCountLayout = null;
    totalDescCountLayout.setOnClickListener(null);
    totalDescCountLayout = null;
    shareAdView.setOnClickListener(null);
    shareAdView = null;
    descDescIncomeTipMoreView.setOnClickListener(null);
    descDescIncomeTipMoreView = null;
    descDescIncomeTipMoreIconView.setOnClickListener(null);
    descDescIncomeTipMoreIconView = null;
    shareWeichatView.setOnClickListener(null);
    shareWeichatView = null;
    goShareIncomeView.setOnClickListener(null);
    goShareIncomeView = null;
    copyCodeView.setOnClickListener(null);
    copyCodeView = null;
    shareQrOneView.setOnClickListener(null);
    shareQrOneView = null;
    shareQrTwoView.setOnClickListener(null);
    shareQrTwoView = null;
    ruleTipsView.setOnClickListener(null);
    ruleTipsView = null;
    shareButton1View.setOnClickListener(null);
    shareButton1View = null;
    shareButton2View.setOnClickListener(null);
    shareButton2View = null;
    shareButton3View.setOnClickListener(null);
    shareButton3View = null;
    shareButton4View.setOnClickListener(null);
    shareButton4View = null;
    shareButton5View.setOnClickListener(null);
    shareButton5View = null;
    saveShareType2View.setOnClickListener(null);
    saveShareType2View = null;

    // Cleared last, so a repeated unbind fails at the check above instead of dereferencing the
    // already-null view fields.
    this.target = null;
  }
}
