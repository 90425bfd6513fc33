/*
 * Turns any answer into Unity's text form before calling IMsCallBack.
 */
package com.ms.sdk.plugin.unity.impl;

import com.ms.sdk.base.gson.Gson;
import com.ms.sdk.plugin.unity.callback.IMsCallBack;

public class CallBackUtil {

    /**
     * Answers Unity: data that is text (or null) goes as it is, any other object as JSON.
     */
    public static void onCallBack(int code, String msg, Object data, IMsCallBack callBack) {
        // Strings are passed unquoted, so "abc" stays abc, while a map {a=1} becomes {"a":1}; null
        // stays null.
        String text = data == null || data instanceof String ? (String) data : new Gson().toJson(data);
        callBack.onCallBack(code, msg, text);
    }
}
