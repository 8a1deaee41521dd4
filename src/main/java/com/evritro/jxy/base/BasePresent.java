package com.evritro.jxy.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/*
 * Holds the attached view and the presenter's running calls; detachView drops the view and
 * unsubscribes every call, so late replies find getView() null.
 */
public class BasePresent<V extends IBaseView> {
    private V mView;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        mSubscriptions.clear();
    }

    public V getView() {
        return mView;
    }

    protected void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }
}
