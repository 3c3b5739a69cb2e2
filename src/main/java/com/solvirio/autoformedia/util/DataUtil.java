/*
 * Keeps three values in the app's default SharedPreferences: the config as Gson JSON that is
 * parsed back into ConfigBean, the city as a string, and the reputation card position as an int.
 * Each save uses apply, so the disk write happens in the background while later reads in the same
 * process already see the new value.
 */
package com.solvirio.autoformedia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.solvirio.autoformedia.bean.ConfigBean;

/**
 * Values kept across starts in the default preferences: the app config (as JSON), the current
 * city and the position of the home page's reputation card.
 */
public class DataUtil {
    private static final String KEY_CONFIG = "config";
    private static final String KEY_CITY = "city";
    private static final String KEY_REPUTATION = "reputation";

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void saveConfigBean(Context context, ConfigBean bean) {
        getPreferences(context).edit().putString(KEY_CONFIG, new Gson().toJson(bean)).apply();
    }

    /**
     * null until a config has been saved.
     */
    public static ConfigBean getConfigBean(Context context) {
        String content = getPreferences(context).getString(KEY_CONFIG, "");
        // An empty string is the default for a missing key, so here it means no config was ever
        // saved.
        if (content.equals("")) {
            return null;
        }
        return new Gson().fromJson(content, ConfigBean.class);
    }

    public static void saveCity(Context context, String city) {
        getPreferences(context).edit().putString(KEY_CITY, city).apply();
    }

    public static String getCity(Context context) {
        // Gives "" rather than null when no city has been saved.
        return getPreferences(context).getString(KEY_CITY, "");
    }

    public static void saveReputationToPreference(Context context, int position) {
        getPreferences(context).edit().putInt(KEY_REPUTATION, position).apply();
    }

    public static int getReputationFromPreference(Context context) {
        // Position 0 until one has been saved.
        return getPreferences(context).getInt(KEY_REPUTATION, 0);
    }
}
