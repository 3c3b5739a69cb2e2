package com.solvirio.autoformedia.net;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import rx.Subscriber;

/**
 * Subscriber for LocalApi calls: a result goes to onDone. onError logs and shows a failed request
 * to the user; a server refusal (ResultException) is shown by the caller, which overrides onError.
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
        if (!(e instanceof ResultException)) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                Toast.makeText(app, "网络不给力", Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
                // no application or no looper on this thread: the log above has it
            }
        }
    }
}
