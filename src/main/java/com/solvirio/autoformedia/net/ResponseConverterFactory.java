/*
 * Plugs the app's converter into Retrofit for response bodies: every type, whatever its
 * annotations, gets a GsonResponseBodyConverter built from the shared Gson.
 */
package com.solvirio.autoformedia.net;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands every response to GsonResponseBodyConverter, which unwraps the server's envelope.
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson;

    public ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so Retrofit never consults a later factory for response bodies.
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
