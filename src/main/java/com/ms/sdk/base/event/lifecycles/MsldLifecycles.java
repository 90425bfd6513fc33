/*
 * Base class with empty lifecycle methods, so a follower overrides only the calls it needs and
 * registers with MsldLifecycleListener.
 */
package com.ms.sdk.base.event.lifecycles;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game activity's lifecycle calls that a plugin may follow.
 */
public abstract class MsldLifecycles {

    public void onCreate(Activity activity, Bundle bundle) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
