/*
 * The game's callback for MSLDSDK.action, which forwards the provider's answer to it unchanged.
 */
package com.ms.sdk.core.callback;

public interface MSLDCallback<T> {

    void onSuccess(String message, T data);

    void onFail(int code, String message, Object data);
}
