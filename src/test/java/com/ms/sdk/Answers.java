/*
 * Records every answer from the SDK and from the Unity bridge as a "code message data" string, in
 * arrival order, so tests can compare answers as plain text. It also reads the log messages that
 * Robolectric kept for a tag.
 */
package com.ms.sdk;

import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.plugin.unity.callback.IMsCallBack;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The tests' caller: keeps each answer as "code message data" (code 0 for a success).
 */
public class Answers extends ArrayList<String> implements MSLDCallback<Object>, IMsCallBack {

    @Override
    public void onSuccess(String message, Object data) {
        // A success is stored with code 0, so successes and failures share one format, e.g. "0
        // success null".
        add("0 " + message + " " + data);
    }

    @Override
    public void onFail(int code, String message, Object data) {
        add(code + " " + message + " " + data);
    }

    @Override
    public void onCallBack(int code, String msg, String data) {
        add(code + " " + msg + " " + data);
    }

    public String last() {
        // Throws IndexOutOfBoundsException when no answer has been recorded yet.
        return get(size() - 1);
    }

    public static List<String> logs(String tag) {
        // Gives only the message text of each entry, in the order Robolectric logged them.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
