/*
 * Around advice that logs the event of the SdkLogReport annotation on the called method, then runs
 * the method and returns its result.
 */
package com.ms.sdk.base.custom.report.sdklog;

import com.ms.sdk.base.log.MSLog;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * The advice around methods marked with SdkLogReport. The SDK's log server is not here, so the
 * event is reported to MSLog.
 */
public class SdkLogReportAspectJ {

    private static final String TAG = "SdkLogReport";
    private static final SdkLogReportAspectJ INSTANCE = new SdkLogReportAspectJ();

    /**
     * One shared instance, returned by aspectOf, the method AspectJ uses to get a singleton
     * aspect.
     */
    public static SdkLogReportAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        SdkLogReport report = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(SdkLogReport.class);
        MSLog.i(TAG, "report " + report.eventId() + " / " + report.eventParam() + " / " + report.eventParamValue());
        // The log is written before the method runs; the method's result and any exception it
        // throws pass through unchanged.
        return joinPoint.proceed();
    }
}
