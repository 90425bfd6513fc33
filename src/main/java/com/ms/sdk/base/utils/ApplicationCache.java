/*
 * Static holder of the application context; get returns null until init runs, and a later init
 * replaces the context.
 */
package com.ms.sdk.base.utils;

import android.content.Context;

/**
 * The application context that MSLDSDK.init keeps.
 */
public class ApplicationCache {

    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static Context get() {
        return context;
    }
}
