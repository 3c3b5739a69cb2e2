/*
 * Turns a Retrofit response body into the requested type with Gson, after first unwrapping the
 * server's success/data envelope. Map replies are detected by two field names in the raw text and
 * parsed whole. Success replies yield data, or the dataArray inside it. Other replies become a
 * ResultException, and malformed JSON surfaces as an IOException.
 */
package com.solvirio.autoformedia.net;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads the whole body into one string, because a ResponseBody can be consumed only once;
        // every later check and parse works on this copy.
        String response = value.string();
        Log.d("Network", "response>>" + response);
        JSONObject jsonObject;
        try {
            //地图接口返回的是原生json，没有success/data包装，直接解析
            if (response.contains("formatted_address") && response.contains("addressComponent")) {

                return gson.fromJson(response, type);

            } else {

                jsonObject = new JSONObject(response);

//接口有返回success，并携带true，false判断返回类型


                if (jsonObject.getString("success").equals("true")) {

//返回了success:true类型就把data里的值转成json对象

                    String json = jsonObject.getString("data");

//  json里是否携带dataArray，
// 去掉dataArray直接返回内容
                    if (json.contains("dataArray")) {
                        JSONObject jsondataArray = new JSONObject(json);
                        return gson.fromJson(jsondataArray.optString("dataArray"), type);
                    } else {

                        return gson.fromJson(json, type);
                    }
                } else {

//解析错误信息并抛出
                    ErrResponse errResponse = gson.fromJson(response, ErrResponse.class);
                    // Any success value other than true, including false, lands here, and the
                    // message comes from the whole body parsed as ErrResponse.
                    throw new ResultException(0, errResponse.getMsg());

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

            Log.e("Network", e.getMessage());
            // no envelope, for example no success key: the call fails instead of giving null
            throw new IOException(e);
        }
    }
}
