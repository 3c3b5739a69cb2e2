/*
 * A stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves and which shares to
 * social services: nothing to start or stop; every platform name gives a Platform that only
 * reports back.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
