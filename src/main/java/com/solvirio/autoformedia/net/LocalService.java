package com.solvirio.autoformedia.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Holds the one LocalApi of the app. Paths in LocalApi are relative to BASE_URL unless they
 * are full URLs.
 */
public class LocalService {

    /** HTTPS: sign-in, sign-up and password reset send the member's password. */
    private static final String BASE_URL = "https://api.carsite.example/";

    private static LocalApi api;

    /**
     * Runs the callbacks of enqueued calls on the main thread. Retrofit does so by itself only
     * where it detects a device; on the JVM host they would run on OkHttp's thread.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static synchronized LocalApi getApi() {
        if (api == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient())
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(new ResponseConverterFactory(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            api = retrofit.create(LocalApi.class);
        }
        return api;
    }
}
