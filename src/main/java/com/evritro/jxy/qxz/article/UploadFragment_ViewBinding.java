/*
 * Wires UploadFragment's views to its fields and routes taps on the upload button to upload()
 * through a debouncing click listener. The constructor must run on the UI thread with the
 * fragment's inflated view as source. unbind() then clears the fields and the listener so the
 * fragment stops holding views, and it may be called only once.
 */
package com.evritro.jxy.qxz.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jxy.R;

public class UploadFragment_ViewBinding<T extends UploadFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener from the same button view.
   */
  private View btnUploadView;

  @UiThread
  public UploadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'mEtUrl'", EditText.class);
    target.mtvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_upload_error_tip, "field 'mtvErrorTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mbtnUpload' and method 'upload'");
    target.mbtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mbtnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUrl = null;
    target.mtvErrorTip = null;
    target.mbtnUpload = null;

    btnUploadView.setOnClickListener(null);
    btnUploadView = null;

    this.target = null;
  }
}
