/*
 * Immutable result handed from a plugin to a waiting IResultHandler, for example code -11001 with
 * a message when the JVerification init fails.
 */
package com.ms.sdk.plugin.login.ledou.bean;

/**
 * A plugin's result: a code (0 is success), a message and its data.
 */
public class PluginResultBean {

    private final int code;
    private final String message;
    private final Object data;

    public PluginResultBean(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
