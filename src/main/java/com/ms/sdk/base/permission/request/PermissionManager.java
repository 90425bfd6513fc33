/*
 * Issues permission requests with a fresh request code each, and logs whether each permission was
 * granted or denied in answers to its own requests.
 */
package com.ms.sdk.base.permission.request;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.ms.sdk.base.log.MSLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the activity for permissions; each request carries its own code until its result comes.
 */
public class PermissionManager {

    private static final String TAG = "PermissionManager";
    private static final PermissionManager INSTANCE = new PermissionManager();

    private final Map<Integer, String[]> requests = new HashMap<>();
    /**
     * Codes start at 1 and grow by one per request, so the first request uses 1 and the second
     * uses 2.
     */
    private int nextRequestCode = 1;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity, String... permissions) {
        int requestCode = nextRequestCode++;
        requests.put(requestCode, permissions);
        activity.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results for codes this manager did not issue, or has already answered, are ignored;
        // removing the code means each answer is handled only once.
        if (requests.remove(requestCode) == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // grantResults is read at the same index as permissions.
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            MSLog.i(TAG, permissions[i] + (granted ? " granted" : " denied"));
        }
    }
}
