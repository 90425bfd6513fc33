/*
 * Collects permissions asked for before or after the game's activity exists, and requests the
 * ungranted ones from that activity. It follows the activity through MsldLifecycleListener. Both
 * request and onCreate run askFromActivity, which checks each pending permission, empties the list
 * and hands the missing ones to PermissionManager in one request.
 */
package com.ms.sdk.base.permission;

import android.app.Activity;
import android.os.Bundle;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.permission.request.PermissionManager;
import com.ms.sdk.base.permission.request.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the permissions that plugins ask for in advance, and asks those not yet granted from the
 * game's activity as soon as it is created.
 */
public class MsPrePermissionManager extends MsldLifecycles {

    private static MsPrePermissionManager instance;

    private final List<String> permissions = new ArrayList<>();
    private Activity activity;

    /**
     * Registering on first use means an instance made after the activity's onCreate still learns
     * of that activity, because register replays onCreate.
     */
    public static synchronized MsPrePermissionManager get() {
        if (instance == null) {
            instance = new MsPrePermissionManager();
            MsldLifecycleListener.get().register(instance);
        }
        return instance;
    }

    public void request(String permission) {
        permissions.add(permission);
        askFromActivity();
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        this.activity = activity;
        askFromActivity();
    }

    @Override
    public void onDestroy(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    private void askFromActivity() {
        // With no activity yet, permissions stay pending until onCreate.
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionUtil.checkPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        // The list is cleared even of missing ones, so each permission is asked once whatever the
        // answer; a permission requested twice before asking appears twice in the request.
        permissions.clear();
        if (!missing.isEmpty()) {
            PermissionManager.getInstance().request(activity, missing.toArray(new String[0]));
        }
    }
}
