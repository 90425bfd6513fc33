/*
 * Inner callback of MsLoginApiLogic$7: success is forwarded unchanged to that object's callback
 * field, and failure runs its onFailure body.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

class MsLoginApiLogic$7$1
    extends MsAccountCallback
{

    // The verified account goes to the login's caller
    @Override
    public void onSuccess(int code, String msg, Object object)
    {
        // The code, message and object reach loginCallback.callback as they came.
        loginCallback.callback.onSuccess(code, msg, object);
    }

    // A failed verification ends as a failed login
    @Override
    public void onFailure(int code, String msg, Object object)
    {
        // Calls the static onFailure_aroundBody2 with the enclosing $7 and a null JoinPoint.
        MsLoginApiLogic$7.onFailure_aroundBody2(loginCallback, code, msg, object, null);
    }

    final MsLoginApiLogic$7 loginCallback;

    MsLoginApiLogic$7$1(MsLoginApiLogic$7 loginCallback)
    {
        super();
        this.loginCallback = loginCallback;
    }

}
