/*
 * Immutable event whose toString joins the four parts with " / ", such as "oneclick_authorize /
 * authorize_request / authorize_success / op", and shows a null part as "null".
 */
package com.ms.sdk.plugin.login.ledou.custom.report.normal;

/**
 * An event to report: its id, parameter, the parameter's value and a reason.
 */
public class NormalInfo {

    private final String eventId;
    private final String eventParam;
    private final String eventParamValue;
    private final String reason;

    public NormalInfo(String eventId, String eventParam, String eventParamValue, String reason) {
        this.eventId = eventId;
        this.eventParam = eventParam;
        this.eventParamValue = eventParamValue;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return eventId + " / " + eventParam + " / " + eventParamValue + " / " + reason;
    }
}
