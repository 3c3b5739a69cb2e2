/*
 * Runtime permission helpers for an activity. Each check requests only permissions not yet
 * granted. It returns before the user answers, so outcomes arrive later in the activity's
 * permission callback under the request codes declared here. goSetting opens this app's system
 * details page, where denied permissions can be granted by hand.
 */
package com.solvirio.autoformedia.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限处理
 *
 */

public class PermissionUtil {

    public static final int PERMISSION_CAMERA_REQ = 1;
    public static final int PERMISSION_LOCATION_REQ = 8;
    public static final int PERMISSION_FIRST_LAUNCH_REQ = 6;
    public static final int PERMISSION_WRITE_EXTERNAL_STORAGE_REQ = 3;
    public static String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static String PERMISSION_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    /**
     * Returns true only when the permission is already granted. Otherwise it starts a request with
     * permissionCode and returns false, so the caller has to act on the later callback instead.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkPermission(Activity activity, String permissionStr, int permissionCode) {

        if (ContextCompat.checkSelfPermission(activity, permissionStr) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permissionStr}, permissionCode);
            return false;
        } else {
            return true;
        }
    }


    /**
     * Gathers whichever of the four permissions are missing and asks for them in one request. The
     * result is true when something was missing, the reverse sense of checkPermission.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean firstLaunchCheckPermission(Activity activity) {
        List<String> permissions = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(activity, PERMISSION_CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(PERMISSION_CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, PERMISSION_WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(PERMISSION_WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(activity, PERMISSION_READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(PERMISSION_READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(activity, PERMISSION_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(PERMISSION_LOCATION);
        }
        int size = permissions.size();
        // For example, with camera and location missing, size is 2 and both go out in one request
        // under PERMISSION_FIRST_LAUNCH_REQ.
        boolean deny = size != 0;
        if (deny) {
            ActivityCompat.requestPermissions(activity,
                    permissions.toArray(new String[size]), PERMISSION_FIRST_LAUNCH_REQ);
        }
        return deny;
    }

    /**
     * 启动应用的设置
     */
    public static void goSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Starting an activity from a context that is not an activity requires a new task, so this
        // flag lets any context be passed in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package URI selects this app's own entry in the settings screen.
        Uri uri = Uri.fromParts("package", context.getApplicationContext()
                .getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

}
