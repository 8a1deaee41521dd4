/*
 * Fills the two view fields of a MyArticleFragment from its inflated layout and sets them back to
 * null on unbind. A second unbind throws IllegalStateException.
 */
package com.evritro.jxy.qxz.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evritro.jxy.R;

public class MyArticleFragment_ViewBinding<T extends MyArticleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyArticleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so both fields are
    // non-null once the constructor returns.
    target.mtvNoArticle = Utils.findRequiredViewAsType(source, R.id.tv_no_article, "field 'mtvNoArticle'", TextView.class);
    target.mRcyContent = Utils.findRequiredViewAsType(source, R.id.rcy_content, "field 'mRcyContent'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvNoArticle = null;
    target.mRcyContent = null;

    this.target = null;
  }
}
