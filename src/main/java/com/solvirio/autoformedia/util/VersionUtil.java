/*
 * Keeps a version name and a first-launch flag in a private preferences file named by the caller.
 * A single editor is reused, and each setter commits synchronously, so the value is stored before
 * the setter returns.
 */
package com.solvirio.autoformedia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 版本号的工具类
 */


public class VersionUtil {
    public static int CURRENT_VERSION_CODE = 1;
    public static String CURRENT_VERSION_NAME = "";
    public static final String SP_FILE_NAME = "sp_file_inBorn";
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public VersionUtil(Context mContext, String file_name) {
        sp = mContext.getSharedPreferences(file_name, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void setCurrentVersionName(String versionName) {
        editor.putString("versionName", versionName);
        editor.commit();
    }

    public String getCurrentVersionName() {
        return sp.getString("versionName", "");
    }


    public void setIsFirst(Boolean isFirst) {
        editor.putBoolean("isFirst", isFirst);
        editor.commit();
    }

    public boolean getIsFirst() {
        // Defaults to true, so a fresh install reads as a first launch until setIsFirst(false) is
        // stored.
        return sp.getBoolean("isFirst", true);
    }
}
