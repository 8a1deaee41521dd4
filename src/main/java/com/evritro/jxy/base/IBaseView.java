/*
 * The contract a presenter uses to drive its screen: loading indicator, error, toast.
 */
package com.evritro.jxy.base;

public interface IBaseView {
    void showLoadingView();

    void showError();

    void showToast(String msg);

    void dismissLoadingView();
}
