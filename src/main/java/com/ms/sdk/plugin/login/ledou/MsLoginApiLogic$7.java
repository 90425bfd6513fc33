/*
 * Adapts account callbacks for login. On success it asks the login logic's data layer to verify
 * credentials, passing a new nested callback. On failure it forwards the result to the wrapped
 * callback and, if enabled, to the global login-fail hook. Each public method builds an AspectJ
 * join point from static parts prepared in the class initializer, then hands a closure to
 * SdkLogReportAspectJ.report, which runs the matching aroundBody method.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MsLoginApiLogic$7
    extends MsAccountCallback
{

    /**
     * The wrapped callback is not called here; the outcome is deferred to MsLoginApiLogic$7$1,
     * which is given this instance so it can reach the same fields.
     */
    static final void onSuccess_aroundBody0(MsLoginApiLogic$7 self, int code, String msg, Object object, JoinPoint joinpoint)
    {
        self.loginLogic.iDataLogic.verifyCredentials(new MsLoginApiLogic$7$1(self));
    }

    // Woven by AspectJ: the original body runs through SdkLogReportAspectJ.report
    @Override
    @SdkLogReport(eventId = "mssdk_login", eventParam = "onclick_login_success")
    public void onSuccess(int code, String msg, Object object)
    {
        try {
            // The int code is boxed so the argument array matches the signature
            // "int:java.lang.String:java.lang.Object" recorded for this join point.
            JoinPoint joinpoint = Factory.makeJP(onSuccessJoinPoint, this, this, new Object[]{Conversions.intObject(code), msg, object});
            // The array holds self, the three arguments, then the join point, the same order as
            // the parameters of onSuccess_aroundBody0.
            Object[] args = {this, Conversions.intObject(code), msg, object, joinpoint};
            SdkLogReportAspectJ.aspectOf().report(new MsLoginApiLogic$7$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw is never reached; checked throwables from
            // report propagate unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The wrapped callback is told about the failure first; the global hook fires only when
     * needGlobalCallback is true.
     */
    static final void onFailure_aroundBody2(MsLoginApiLogic$7 self, int code, String msg, Object object, JoinPoint joinpoint)
    {
        self.callback.onFailure(code, msg, object);
        if(self.needGlobalCallback)
            CallBackUtil.onGlobalLoginFail(code, msg);
    }

    // Woven by AspectJ: the original body runs through SdkLogReportAspectJ.report
    @Override
    @SdkLogReport(eventId = "mssdk_login", eventParam = "onclick_login_fail", eventParamValue = "onFailure")
    public void onFailure(int code, String msg, Object object)
    {
        try {
            JoinPoint joinpoint = Factory.makeJP(onFailureJoinPoint, this, this, new Object[]{Conversions.intObject(code), msg, object});
            Object[] args = {this, Conversions.intObject(code), msg, object, joinpoint};
            SdkLogReportAspectJ.aspectOf().report(new MsLoginApiLogic$7$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs once from the static initializer, before any join point is made; both static parts must
     * be set before onSuccess or onFailure is called.
     */
    private static void preClinit()
    {
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$7.class);
        onSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$7", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 402);
        onFailureJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$7", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 422);
    }

    /**
     * These are set once in the constructor; the static aroundBody methods read them through self.
     */
    final MsLoginApiLogic loginLogic;
    final MsAccountCallback callback;
    final boolean needGlobalCallback;
    private static JoinPoint.StaticPart onSuccessJoinPoint;
    private static JoinPoint.StaticPart onFailureJoinPoint;

    static
    {
        preClinit();
    }

    MsLoginApiLogic$7(MsLoginApiLogic loginLogic, MsAccountCallback callback, boolean needGlobalCallback)
    {
        super();
        this.loginLogic = loginLogic;
        this.callback = callback;
        this.needGlobalCallback = needGlobalCallback;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast lets a checked throwable pass out without wrapping; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
