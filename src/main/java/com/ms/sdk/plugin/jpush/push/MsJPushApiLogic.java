/*
 * Keeps the last push platform and token reported in public static fields; each call replaces both
 * and logs them.
 */
package com.ms.sdk.plugin.jpush.push;

import com.ms.sdk.base.log.MSLog;

/**
 * The push plugin's state: the vendor push token that JPush reported.
 */
public class MsJPushApiLogic {

    private static final String TAG = "MsJPushApiLogic";

    public static int pushPlatform;
    public static String pushToken;

    public static void setPushToken(int platform, String token) {
        pushPlatform = platform;
        pushToken = token;
        MSLog.i(TAG, "setPushToken platform " + platform + ", token " + token);
    }
}
