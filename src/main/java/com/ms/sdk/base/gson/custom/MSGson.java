/*
 * Factory for the SDK's Gson wrapper; each call returns a new instance.
 */
package com.ms.sdk.base.gson.custom;

import com.ms.sdk.base.gson.Gson;

public class MSGson {

    public static Gson newGson() {
        return new Gson();
    }
}
