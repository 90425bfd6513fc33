package com.ms.sdk.plugin.unity.callback;

/**
 * Unity's callback: every answer of the bridge comes as a code, a message and data as text.
 */
public interface IMsCallBack {

    void onCallBack(int code, String msg, String data);
}
