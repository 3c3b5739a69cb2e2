package com.solvirio.autoformedia.net;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Holds the one LocalApi of the app. Paths in LocalApi are relative to BASE_URL unless they
 * are full URLs.
 */
public class LocalService {

    private static final String BASE_URL = "http://api.carsite.example/";

    private static LocalApi api;

    public static synchronized LocalApi getApi() {
        if (api == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient())
                    .addConverterFactory(new ResponseConverterFactory(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            api = retrofit.create(LocalApi.class);
        }
        return api;
    }
}
