/*
 * Answer of an account operation: success or failure, each with a code, message and object.
 */
package com.ms.sdk.plugin.login.ledou.callback;

public abstract class MsAccountCallback {

    public abstract void onSuccess(int code, String msg, Object object);

    public abstract void onFailure(int code, String msg, Object object);
}
