/*
 * Connects ArticleDetailActivity's annotated fields and click methods to views looked up in a
 * source view. The constructor stores each required view on the target and attaches debounced
 * click listeners for collect, both share controls and back. unbind nulls those target fields,
 * removes the listeners, drops its own references, and throws if the bindings were already
 * cleared.
 */
package com.evritro.jxy.qxz.article.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.evritro.jxy.R;

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The four clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131296446;

  private View view2131296479;

  private View view2131296550;

  private View view2131296437;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the source or has
   * the wrong type, so the layout and the annotated fields must stay in step. Clicks pass through
   * DebouncingOnClickListener, which filters rapid repeat taps.
   */
  @UiThread
  public ArticleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebView'", WebView.class);
    target.mViewGold = Utils.findRequiredView(source, R.id.lay_gold, "field 'mViewGold'");
    target.mtvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mtvGoldNum'", TextView.class);
    target.mtvGoldInfo = Utils.findRequiredViewAsType(source, R.id.tv_gold_info, "field 'mtvGoldInfo'", TextView.class);
    target.mtvShareArticle = Utils.findRequiredViewAsType(source, R.id.tv_share_article, "field 'mtvShareArticle'", TextView.class);
    // The collect icon is both a field and a click target, so one lookup feeds both, and castView
    // checks its type.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mivCollect' and method 'controllCollect'");
    target.mivCollect = Utils.castView(view, R.id.iv_collect, "field 'mivCollect'", ImageView.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controllCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_article, "method 'shareArticle'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareArticle();
      }
    });
    // Both share controls call the same shareArticle, matching the two ids listed on that method.
    view = Utils.findRequiredView(source, R.id.lay_share_article, "method 'shareArticle'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareArticle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.mPbLoading = null;
    target.mWebView = null;
    target.mViewGold = null;
    target.mtvGoldNum = null;
    target.mtvGoldInfo = null;
    target.mtvShareArticle = null;
    target.mivCollect = null;

    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
