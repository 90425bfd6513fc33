/*
 * The answer of a routed provider method, passed as its last parameter.
 */
package com.ms.sdk.base.router.sdk;

public interface SDKRouterCallBack {

    void onSuccess(String message, Object data);

    void onFail(int code, String message, Object data);
}
