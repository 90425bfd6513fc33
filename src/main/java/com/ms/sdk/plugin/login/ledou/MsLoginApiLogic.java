/*
 * Provider of the login routes: each public route method names its login type and hands the Uri to
 * the ILoginDataLogic found under "login". The private login adapts the routed callback to
 * MsAccountCallback and wraps it in MsLoginApiLogic$7, which is also told whether the call came
 * through the account module.
 */
package com.ms.sdk.plugin.login.ledou;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

/**
 * The login routes of the panel (module account) and of the direct calls (module directAccount).
 * Keep fewer than seven anonymous classes here: MsLoginApiLogic$7 is a file of its own.
 */
public class MsLoginApiLogic implements IProvider {

    /**
     * Set in load and null until then.
     */
    ILoginDataLogic iDataLogic;

    @Override
    public void load(Context context) {
        // This runs after every route is loaded, so the "login" entry is there; its class must
        // implement ILoginDataLogic, or this cast throws.
        iDataLogic = (ILoginDataLogic) MSLDSDK.getProvider("login");
    }

    public void login(Context context, Uri uri, SDKRouterCallBack callBack) {
        login("login", uri, callBack);
    }

    public void guestLogin(Context context, Uri uri, SDKRouterCallBack callBack) {
        login("guestLogin", uri, callBack);
    }

    public void autoLogin(Context context, Uri uri, SDKRouterCallBack callBack) {
        login("autoLogin", uri, callBack);
    }

    public void phoneLogin(Context context, Uri uri, SDKRouterCallBack callBack) {
        login("phoneLogin", uri, callBack);
    }

    public void userNameLogin(Context context, Uri uri, SDKRouterCallBack callBack) {
        login("userNameLogin", uri, callBack);
    }

    public void wechatLogin(Context context, Uri uri, SDKRouterCallBack callBack) {
        login("wechatLogin", uri, callBack);
    }

    public void qqLogin(Context context, Uri uri, SDKRouterCallBack callBack) {
        login("qqLogin", uri, callBack);
    }

    /**
     * Panel logins (module account) also raise the SDK-wide failure notice; direct ones do not.
     */
    private void login(String loginType, Uri uri, final SDKRouterCallBack callBack) {
        MsAccountCallback answer = new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                // The code is dropped on success, since the routed callback takes only the message
                // and data.
                callBack.onSuccess(msg, object);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                callBack.onFail(code, msg, object);
            }
        };
        iDataLogic.login(loginType, uri, new MsLoginApiLogic$7(this, answer, "account".equals(uri.getHost())));
    }
}
