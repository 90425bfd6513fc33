/*
 * Fans out the game activity's lifecycle calls to every registered MsldLifecycles in registration
 * order and remembers the created activity. The copy-on-write list lets a listener register while
 * a call is being dispatched without disturbing that loop.
 */
package com.ms.sdk.base.event.lifecycles;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game forwards its activity's lifecycle calls here; each goes on to every registered one.
 * One registered after the activity's onCreate gets that onCreate at once.
 */
public class MsldLifecycleListener extends MsldLifecycles {

    private static final MsldLifecycleListener INSTANCE = new MsldLifecycleListener();

    private final List<MsldLifecycles> lifecycles = new CopyOnWriteArrayList<>();
    private Activity created;

    public static MsldLifecycleListener get() {
        return INSTANCE;
    }

    public void register(MsldLifecycles lifecycle) {
        lifecycles.add(lifecycle);
        // A late listener gets onCreate with a null bundle, since the saved state is not kept.
        if (created != null) {
            lifecycle.onCreate(created, null);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        // This is set before the loop, so a listener that registers during this dispatch gets
        // onCreate once from register and is not in the loop's snapshot.
        created = activity;
        for (MsldLifecycles lifecycle : lifecycles) {
            lifecycle.onCreate(activity, bundle);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // Only the remembered activity is cleared, so destroying an older activity after a newer
        // one was created keeps the newer one.
        if (created == activity) {
            created = null;
        }
        for (MsldLifecycles lifecycle : lifecycles) {
            lifecycle.onDestroy(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (MsldLifecycles lifecycle : lifecycles) {
            lifecycle.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
