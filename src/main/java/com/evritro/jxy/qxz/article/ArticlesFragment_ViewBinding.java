/*
 * Assigns the pager, the radio group and its four buttons to the fragment's fields by id, and
 * routes clicks on the search icon to search(). unbind clears the fields and removes the listener.
 */
package com.evritro.jxy.qxz.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class ArticlesFragment_ViewBinding<T extends ArticlesFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the search icon's click listener.
   */
  private View view2131296475;

  @UiThread
  public ArticlesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRgMenu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'mRgMenu'", RadioGroup.class);
    target.mRbGood = Utils.findRequiredViewAsType(source, R.id.rb_good_article, "field 'mRbGood'", RadioButton.class);
    target.mRbMy = Utils.findRequiredViewAsType(source, R.id.rb_my_article, "field 'mRbMy'", RadioButton.class);
    target.mRbCollect = Utils.findRequiredViewAsType(source, R.id.rb_my_collect, "field 'mRbCollect'", RadioButton.class);
    target.mRbUpload = Utils.findRequiredViewAsType(source, R.id.rb_upload_article, "field 'mRbUpload'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    view2131296475 = view;
    // The debouncing listener ignores a repeat click that arrives before the first has been
    // handled, so one double tap opens search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mRgMenu = null;
    target.mRbGood = null;
    target.mRbMy = null;
    target.mRbCollect = null;
    target.mRbUpload = null;

    // Removing the listener keeps the icon from holding the fragment after unbind.
    view2131296475.setOnClickListener(null);
    view2131296475 = null;

    this.target = null;
  }
}
