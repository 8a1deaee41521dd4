/*
 * A Subscriber base whose errors are only logged, so subclasses supply just onNext and
 * onCompleted.
 */
package com.evritro.jxy.base;

import android.util.Log;

import rx.Subscriber;

public abstract class RXCallBack<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        Log.i("gao", "request error: " + e);
    }
}
