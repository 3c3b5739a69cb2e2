package com.solvirio.autoformedia.net;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for LocalApi calls: a result goes to onDone. onError logs the error; callers that
 * show it to the user, such as a server refusal (ResultException), override onError.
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
