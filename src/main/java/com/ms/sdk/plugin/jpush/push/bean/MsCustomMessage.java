/*
 * Data holder with public fields; extra is an untyped Map of the message's extra data.
 */
package com.ms.sdk.plugin.jpush.push.bean;

import java.util.Map;

/**
 * A JPush custom message as the SDK posts it, with its extra parsed.
 */
public class MsCustomMessage {

    public String appId;
    public Map extra;
    public String message;
    public String messageId;
    public String senderId;
}
