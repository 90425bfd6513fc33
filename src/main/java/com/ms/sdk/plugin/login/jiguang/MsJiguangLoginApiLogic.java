/*
 * Tracks the JVerification init state and runs its one-click login. init, initNoPermission and
 * initException all end in initEnd, which records success or failure and answers the handler
 * waiting under "JIGUANG_LOGIN" in OneTimeResultCallbackMap. isInitSuccess and isInitFail let
 * callers that missed that answer read the state afterwards. loginAuth reports each outcome
 * through jgReport and answers a routed callback.
 */
package com.ms.sdk.plugin.login.jiguang;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalInfo;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

/**
 * The one-click login over JVerification: its init state and the carrier's login.
 */
public class MsJiguangLoginApiLogic {

    private static final String TAG = "d5g-MsJiguangLogin";
    private static final int INIT_PENDING = 0;
    private static final int INIT_SUCCESS = 1;
    private static final int INIT_FAIL = 2;

    /**
     * Public static flag that nothing in this class sets; while it is false, initEnd still answers
     * a successful init as a failure.
     */
    public static boolean IsGetOnlineConfig = false;

    /**
     * Volatile, so a state written when an init ends is seen by readers on other threads.
     */
    private static volatile int initState = INIT_PENDING;

    public static void init(final Context context) {
        // Reset to pending before each init, so a repeated init is not read as finished too early.
        initState = INIT_PENDING;
        JVerificationInterface.init(context, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String msg) {
                MSLog.i(TAG, "JVerification init " + code + " " + msg);
                // Only callback code 8000 counts as a successful init.
                initEnd(context, code == 8000);
            }
        });
    }

    public static void initNoPermission(Context context) {
        initEnd(context, false);
    }

    public static void initException(Context context, String reason) {
        MSLog.e(TAG, "init exception " + reason);
        initEnd(context, false);
    }

    /**
     * Keeps the init state and answers the caller of checkAuthEnable that waits for it.
     */
    private static void initEnd(Context context, boolean success) {
        // The state is kept even when no handler waits, so isInitSuccess and isInitFail still tell
        // the outcome.
        initState = success ? INIT_SUCCESS : INIT_FAIL;
        PluginResultBean bean;
        // Both failures use code -11001 with different messages; a failed init is checked first,
        // then a closed online config. Only success with the flag set gives code 0 and null data.
        if (!success) {
            bean = new PluginResultBean(-11001, "jiguang init fail", "");
        } else if (!isOneClickLogin(context)) {
            bean = new PluginResultBean(-11001, "online config is not open", "");
        } else {
            bean = new PluginResultBean(0, "ok", null);
        }
        OneTimeResultCallbackMap.onResult("JIGUANG_LOGIN", bean);
    }

    public static boolean isInitSuccess() {
        return initState == INIT_SUCCESS;
    }

    public static boolean isInitFail() {
        return initState == INIT_FAIL;
    }

    /**
     * One-click login is open once the online config has been fetched.
     */
    public static boolean isOneClickLogin(Context context) {
        return IsGetOnlineConfig;
    }

    public static boolean checkVerifyEnable(Context context) {
        return JVerificationInterface.checkVerifyEnable(context);
    }

    public static void loginAuth(Context context, Uri uri, final SDKRouterCallBack callBack) {
        JVerificationInterface.loginAuth(context, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // 6000 is the only success; content goes to the caller as data, and the operator
                // goes into the report.
                if (code == 6000) {
                    jgReport(new NormalInfo("oneclick_authorize", "authorize_request", "authorize_success", operator));
                    callBack.onSuccess("ok", content);
                } else {
                    jgReport(new NormalInfo("oneclick_authorize", "authorize_request", "authorize_fail", code + " " + content));
                    // The failure code is always -14003, with text from the
                    // ms_sdk_login_ledou_jgauth_fail string resource; JVerification's own code and
                    // content appear only in the report.
                    callBack.onFail(-14003, ResourceToolsUtils.getString("ms_sdk_login_ledou_jgauth_fail"), null);
                }
            }
        });
    }

    public static void closeAuth() {
        // Dismisses JVerification's login authorization activity.
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * The SDK's log server is not here, so the event is reported to MSLog.
     */
    public static void jgReport(NormalInfo info) {
        MSLog.i(TAG, "report " + info);
    }
}
