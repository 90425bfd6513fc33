package com.ms.sdk.plugin.login.ledou;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MsLoginApiLogic$7$AjcClosure1
    extends AroundClosure
{

    // state: self, int, String, Object, JoinPoint
    @Override
    public Object run(Object aobj[])
    {
        Object aobj1[] = super.state;
        MsLoginApiLogic$7.onSuccess_aroundBody0((MsLoginApiLogic$7)aobj1[0], Conversions.intValue(aobj1[1]), (String)aobj1[2], aobj1[3], (JoinPoint)aobj1[4]);
        return null;
    }

    public MsLoginApiLogic$7$AjcClosure1(Object aobj[])
    {
        super(aobj);
    }
}
