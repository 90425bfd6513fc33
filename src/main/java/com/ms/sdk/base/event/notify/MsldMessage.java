/*
 * Immutable notify bus message whose data is text, such as the JSON that the login's CallBackUtil
 * posts.
 */
package com.ms.sdk.base.event.notify;

/**
 * A message of the SDK's notify bus: a code, what happened and its data.
 */
public class MsldMessage {

    public final int code;
    public final String action;
    public final String data;

    public MsldMessage(int code, String action, String data) {
        this.code = code;
        this.action = action;
        this.data = data;
    }
}
