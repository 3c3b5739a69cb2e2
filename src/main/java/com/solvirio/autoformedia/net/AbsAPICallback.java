package com.solvirio.autoformedia.net;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for LocalApi calls: a result goes to onDone. onError only logs; callers that show
 * an error to the user override it and call super.
 */
public abstract class AbsAPICallback<T> extends Subscriber<T> {

    protected abstract void onDone(T t);

    @Override
    public void onNext(T t) {
        onDone(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("Network", "request failed", e);
    }
}
