package com.ms.sdk.plugin.login.ledou;

import android.net.Uri;

import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

/**
 * The account platform's login data: MsLoginApiLogic finds it through the route table, as the
 * provider of the module "login".
 */
public interface ILoginDataLogic {

    /**
     * Logs in the way the route names (login, guestLogin, autoLogin, phoneLogin, userNameLogin,
     * wechatLogin, qqLogin), with the route's params.
     */
    void login(String loginType, Uri uri, MsAccountCallback callback);

    /**
     * Answers the current account while its credentials hold.
     */
    void verifyCredentials(MsAccountCallback callback);
}
