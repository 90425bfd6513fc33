/*
 * Declares the three strings that a marked method reports. Runtime retention lets
 * SdkLogReportAspectJ read them by reflection when the method is called; eventParamValue may be
 * left out.
 */
package com.ms.sdk.base.custom.report.sdklog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose calls are reported as an SDK log event (see SdkLogReportAspectJ).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SdkLogReport {

    String eventId();

    String eventParam();

    String eventParamValue() default "";
}
