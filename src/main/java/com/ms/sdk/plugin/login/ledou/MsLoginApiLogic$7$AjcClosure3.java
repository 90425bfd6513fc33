/*
 * AroundClosure whose run calls MsLoginApiLogic$7's onFailure_aroundBody2 with the five values
 * kept in its state array. It unboxes the code with Conversions.intValue and always returns null.
 */
package com.ms.sdk.plugin.login.ledou;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MsLoginApiLogic$7$AjcClosure3
    extends AroundClosure
{

    // state: self, int, String, Object, JoinPoint
    @Override
    public Object run(Object[] args)
    {
        MsLoginApiLogic$7.onFailure_aroundBody2((MsLoginApiLogic$7)state[0], Conversions.intValue(state[1]), (String)state[2], state[3], (JoinPoint)state[4]);
        return null;
    }

    public MsLoginApiLogic$7$AjcClosure3(Object[] args)
    {
        super(args);
    }
}
