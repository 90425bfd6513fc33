/*
 * Posts a failed login on the notify bus as JSON text.
 */
package com.ms.sdk.plugin.login.ledou.util;

import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class CallBackUtil {

    /** The notify bus code of a failed login. */
    public static final int GLOBAL_LOGIN_FAIL = 4113;

    /**
     * The SDK-wide notice of a failed login, posted on the notify bus as {"code":..,"msg":..}.
     */
    public static void onGlobalLoginFail(int code, String msg) {
        // LinkedHashMap keeps code before msg, so code -1 and msg "x" post {"code":-1,"msg":"x"}
        // under code 4113.
        Map<String, Object> failure = new LinkedHashMap<>();
        failure.put("code", code);
        failure.put("msg", msg);
        MsldNotifyUpdata.get().post(new MsldMessage(GLOBAL_LOGIN_FAIL, "onGlobalLoginFail", new Gson().toJson(failure)));
    }
}
