/*
 * The fragment side of IBaseView, with the same loading dialog and toasts as BaseActivity. Each
 * method first checks getContext(); a fragment that is not attached has no context, and then the
 * call does nothing.
 */
package com.evritro.jxy.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.evritro.jxy.dialog.MyLoadingDialog;

public class BaseFragment extends Fragment implements IBaseView {
    private MyLoadingDialog mLoadingDialog;

    @Override
    public void showLoadingView() {
        if (getContext() == null) {
            return;
        }
        // Created once with the context of the first show and reused by later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MyLoadingDialog(getContext());
        }
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError() {
        dismissLoadingView();
        showToast("网络错误，请稍后再试");
    }

    @Override
    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
