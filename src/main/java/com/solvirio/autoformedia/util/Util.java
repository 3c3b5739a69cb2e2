/*
 * Static helpers used across the app: a connectivity check, mainland mobile number matching,
 * decimal rounding to text, date text, screen metrics, a WeChat install check, the app's storage
 * directory and recursive zipping. zipFileWithTier walks the top level of srcDir and hands each
 * entry to zip, which recurses into folders and writes one entry per file, named by its path
 * relative to srcDir.
 */
package com.solvirio.autoformedia.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 通用工具: network, phone number, number and date text, screen size, files.
 */
public class Util {

    /**
     * 大陆手机号: 11 digits, 1 then 3-9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null; the device then counts as offline, and so it does when
        // there is no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isMobileNO(String mobiles) {
        // matches needs the whole string to fit, so surrounding spaces or a +86 prefix fail; a
        // null number throws.
        return MOBILE.matcher(mobiles).matches();
    }

    /**
     * One decimal, half up: 15.55 gives "15.6", 15 gives "15.0".
     */
    public static String round1(double value) {
        // valueOf goes through the double's shortest decimal string, so 15.55 is rounded as
        // written and not as its slightly smaller binary value.
        return BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Two decimals, half up: 12.3456 gives "12.35".
     */
    public static String round2(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static String getYMDStr(long time) {
        // A new formatter on each call; the date is in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * 上牌时间, e.g. "2015年05月上牌"; "" when the date is unknown (0 or less).
     */
    public static String getRegisterStr(long time) {
        if (time <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy年MM月").format(new Date(time)) + "上牌";
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            // Throws NameNotFoundException when the package is not installed, and that is the
            // false answer.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The app's working directory, ending in "/".
     */
    public static String getAppPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; internal storage is
        // used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Packs every file under srcDir into zipPath, keeping the sub folders. Errors are logged.
     */
    public static void zipFileWithTier(String srcDir, String zipPath) {
        // listFiles gives null when srcDir is missing or is not a directory; the zip is then
        // written with no entries.
        File[] files = new File(srcDir).listFiles();
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
            try {
                if (files != null) {
                    for (File file : files) {
                        zip(out, file, file.getName());
                    }
                }
            } finally {
                // Closing in finally ends the archive even when a file fails; the first
                // IOException stops the walk and is only logged.
                out.close();
            }
        } catch (IOException e) {
            Log.e("Util", "zip failed", e);
        }
    }

    private static void zip(ZipOutputStream out, File file, String name) throws IOException {
        // Folders get no entry of their own and appear only as the path prefix of their files, so
        // empty folders are left out. For example, srcDir/log/a.txt becomes the entry "log/a.txt".
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    zip(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }
}
