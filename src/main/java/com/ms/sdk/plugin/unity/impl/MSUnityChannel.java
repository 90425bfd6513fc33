/*
 * Bridges Unity to the SDK's float view. A single lazily created instance sends the
 * "floatView/show" route through MSLDSDK.action and passes the SDK's answer on to the Unity
 * callback.
 */
package com.ms.sdk.plugin.unity.impl;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.plugin.unity.callback.IMsCallBack;

public class MSUnityChannel extends MSUnityBase {

    private static MSUnityChannel instance;

    private MSUnityChannel() {
        TAG = "MSUnityChannel";
    }

    /**
     * The activity field is read from UnityPlayer.currentActivity when the instance is built, so
     * it is the activity current at the first getInstance call.
     */
    public static MSUnityChannel getInstance() {
        if (instance == null) {
            instance = new MSUnityChannel();
        }
        return instance;
    }

    /**
     * Shows the float view; a null callback hears nothing.
     */
    public void showFloatView(final IMsCallBack callback) {
        // No parameters go with this route; the answer may arrive later, through the anonymous
        // callback.
        MSLDSDK.action(activity, "floatView/show", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                if (callback != null) {
                    // A success is passed on with code 0, so Unity sees success and failure
                    // through the same code-based callback.
                    CallBackUtil.onCallBack(0, message, data, callback);
                }
            }

            @Override
            public void onFail(int code, String message, Object data) {
                if (callback != null) {
                    CallBackUtil.onCallBack(code, message, data, callback);
                }
            }
        });
    }
}
