/*
 * Keeps the signed-in user's state in the app's default SharedPreferences. The login bean is
 * stored as one JSON string, while a forum uid, a cached id and a password hash each have their
 * own key. isLogin counts any non-empty login string as signed in. clearLoginInfoPreference
 * removes only that string and leaves the uid, id and password keys in place.
 */
package com.solvirio.autoformedia.manger;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.gson.Gson;
import com.solvirio.autoformedia.bean.LoginInBean;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class LoginInfoManager {
    /**
     * Preference key of the JSON login record, which isLogin and every getter read.
     */
    private static String KEY_LOGIN_INFO = "login_info";

    public static void saveLoginInfoToPreference(Context context, LoginInBean bean) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();

        Gson gson = new Gson();
        editor.putString(KEY_LOGIN_INFO, gson.toJson(bean));
        // apply writes to disk in the background, while readers in the same process see the new
        // value at once.
        editor.apply();
    }

    public static LoginInBean getLoginInfoFromPreference(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String content = sp.getString(KEY_LOGIN_INFO, "");
        // An empty or missing entry gives null; otherwise Gson rebuilds the bean from the stored
        // JSON.
        if (content.equals("")) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(content, LoginInBean.class);
        }
    }

    public static String getUserId(Context context) {
        // Requires a saved login: with none, the bean is null and this call throws
        // NullPointerException, so check isLogin first. The three getters below follow the same
        // rule.
        LoginInBean bean = getLoginInfoFromPreference(context);
        return bean.getMemberId();
    }

    public static String getUser(Context context) {
        LoginInBean bean = getLoginInfoFromPreference(context);
        return bean.getUsername();
    }
    public static String getUserIcon(Context context) {
        LoginInBean bean = getLoginInfoFromPreference(context);
        return bean.getHeadPic();
    }
    public static String getBirthday(Context context) {
        LoginInBean bean = getLoginInfoFromPreference(context);
        return bean.getBirthday();
    }

    public static void clearLoginInfoPreference(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(KEY_LOGIN_INFO);
        editor.apply();
    }

    public static boolean isLogin(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String content = sp.getString(KEY_LOGIN_INFO, "");
        return !content.equals("");
    }

    public static void setBBSUid(Context context, int uid) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("uid", uid);
        editor.apply();
    }

    public static int getBBSUid(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Returns 0 when no uid has been stored.
        return sp.getInt("uid", 0);
    }


    public static void setCachUid(Context context, int uid) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("id", uid);
        editor.apply();
    }

    public static int getCachUid(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sp.getInt("id", 0);
    }

    /** Stores a salted PBKDF2 hash of the forum password ("salt:hash" in Base64), never the password itself. */
    public static void setPwd(Context context, String pwd) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        // A new random 16-byte salt on each call means the same password is stored as a different
        // string each time.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // 10000 iterations with a 256-bit key give a 32-byte hash. With NO_WRAP, the salt
            // encodes to 24 characters and the hash to 44, so the stored value is 69 characters.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
            editor.putString("pwd", Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            // If the algorithm is unavailable, the exception is thrown before commit, so any value
            // stored earlier is kept.
            throw new IllegalStateException(e);
        }
        // commit writes synchronously, unlike the apply calls in the other setters.
        editor.commit();
    }

    public static String getPwd(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Returns exactly what setPwd stored, or an empty string if it has never run.
        return sp.getString("pwd", "");
    }

}
