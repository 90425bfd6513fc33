/*
 * Delegates to one com.google.gson.Gson per instance, so toJson and fromJson follow its default
 * settings.
 */
package com.ms.sdk.base.gson;

/**
 * The SDK's Gson: a thin wrapper over com.google.gson.Gson.
 */
public class Gson {

    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
