package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

class MsLoginApiLogic$7$1
    extends MsAccountCallback
{

    // The verified account goes to the login's caller
    @Override
    public void onSuccess(int i, String s, Object obj)
    {
        this$1.callback.onSuccess(i, s, obj);
    }

    // A failed verification ends as a failed login
    @Override
    public void onFailure(int i, String s, Object obj)
    {
        MsLoginApiLogic$7.onFailure_aroundBody2(this$1, i, s, obj, null);
    }

    final MsLoginApiLogic$7 this$1;

    MsLoginApiLogic$7$1(MsLoginApiLogic$7 mslogin$7)
    {
        super();
        this$1 = mslogin$7;
    }

}
