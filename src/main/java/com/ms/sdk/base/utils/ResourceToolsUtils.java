/*
 * Looks up strings by resource name, through the context that ApplicationCache holds.
 */
package com.ms.sdk.base.utils;

import android.content.Context;

public class ResourceToolsUtils {

    /**
     * The string resource of that name, in the application's package.
     */
    public static String getString(String name) {
        // Needs MSLDSDK.init first; an unknown name gives identifier 0, for which getString throws
        // Resources.NotFoundException.
        Context context = ApplicationCache.get();
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
