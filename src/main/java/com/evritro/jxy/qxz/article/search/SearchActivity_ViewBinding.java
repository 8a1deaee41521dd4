/*
 * Finds SearchActivity's list, labels and search box in the given source view and assigns them to
 * its fields. Taps on the back icon and on the search text go to back() and onSearch() through
 * debouncing listeners. Each lookup is required, so a layout missing one of these ids fails here
 * rather than later. unbind() reverses this work once: it nulls the fields, removes both listeners
 * and drops the target.
 */
package com.evritro.jxy.qxz.article.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.evritro.jxy.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so unbind() can remove their listeners.
   */
  private View ivBackView;

  private View tvSearchView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRcyContent = Utils.findRequiredViewAsType(source, R.id.rcy_content, "field 'mRcyContent'", XRecyclerView.class);
    target.mtvNoArticle = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mtvNoArticle'", TextView.class);
    target.mtvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'mtvResultCount'", TextView.class);
    target.metSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'metSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind(), which would otherwise reach the already-null views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcyContent = null;
    target.mtvNoArticle = null;
    target.mtvResultCount = null;
    target.metSearch = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
