/*
 * Bridges the SDK's router and event bus to MsJiguangLoginApiLogic for one-click login. load
 * registers this instance for lifecycle and notification events and queues a phone-state
 * permission request. A later init message triggers init, which runs on the main thread and picks
 * a full or no-permission initialisation depending on whether that permission is granted.
 * checkAuthEnable reports whether one-click login can be offered: it answers at once when
 * initialisation has succeeded or failed, and otherwise registers a handler for the pending
 * result. auth checks the network and the permission before handing login to the logic class.
 */
package com.ms.sdk.plugin.login.jiguang;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.permission.MsPrePermissionManager;
import com.ms.sdk.base.permission.request.PermissionManager;
import com.ms.sdk.base.permission.request.PermissionUtil;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalInfo;

/**
 * Extends MsldLifecycles so that, once load registers it, the same instance receives activity
 * callbacks as well as bus messages through IMsldNotify.
 */
public class MsJiguangLoginProvider extends MsldLifecycles implements IProvider, IMsldNotify {

    private static final String TAG = "d5g-MsJiguangLogin";

    /**
     * Holds the activity from the latest onCreate and is cleared to null in onDestroy, so a
     * destroyed activity is not retained.
     */
    private Activity mActivity;

    @Override
    public void load(Context context) {
        MSLog.i(TAG, "load");

        // Without these two registrations, notify, onCreate, onDestroy and
        // onRequestPermissionsResult never reach this instance.
        MsldLifecycleListener.get().register(this);
        MsldNotifyListener.get().register(this);

        // Only queues the request and does not wait for it; init and auth each re-check the grant
        // when their posted task runs.
        MsPrePermissionManager.get().request(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void notify(MsldMessage message) {
        // Any code other than the two handled below is ignored.
        switch (message.code) {
            // initialise the Jiguang SDK
            case 4097:{
                // No caller context exists here, so the cached application context is used, and
                // uri and callBack are passed as null.
                init(ApplicationCache.get(), null,null);
                break;
            }
            // online config has been fetched
            case 4102:{
                // Static flag on the logic class; nothing in this provider resets it to false.
                MsJiguangLoginApiLogic.IsGetOnlineConfig = true;
                MSLog.i(TAG, "IsGetOnlineConfig true");
                break;
            }
        }
    }

    @SdkLogReport(eventId = "mssdk_jiguang_authorization", eventParam = "init_request")
    public void init(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "init ");
        // Because the work is posted to the main looper, init returns before initialisation
        // starts, and the permission check reflects the grant state at the time the task runs.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean have = PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE);

                    if (have) {
                        MSLog.i(TAG, "jiguang have Permission");
                        MsJiguangLoginApiLogic.init(context);
                    } else {
                        MSLog.i(TAG, "jiguang requestPermission no granted");
                        // A missing permission still leads to an init call, the no-permission
                        // variant, rather than initialisation being skipped.
                        MsJiguangLoginApiLogic.initNoPermission(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions from either the permission check or the init call end up here,
                    // and their message, which may be null, is passed along.
                    MsJiguangLoginApiLogic.initException(context, e.getMessage());
                }
            }
        });
    }

    public void checkAuthEnable(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "login -> checkAuthEnable ");
        // The open/close report is sent on every call, before and regardless of the init state.
        if (MsJiguangLoginApiLogic.isOneClickLogin(context)) {
            MsJiguangLoginApiLogic.jgReport(new NormalInfo("oneclick_buttonResults","buttonResults_open", "", ""));
        } else {
            MsJiguangLoginApiLogic.jgReport(new NormalInfo("oneclick_buttonResults","buttonResults_close", "", ""));
        }

        // There are three outcomes: succeeded, where the answer depends on isOneClickLogin;
        // failed; or still pending, where the answer is deferred. For example, if init succeeded
        // but isOneClickLogin is false, the caller gets onFail(-11001, "online config is not
        // open").
        if (MsJiguangLoginApiLogic.isInitSuccess()) {
            MSLog.i(TAG, "checkAuthEnable isInitSuccess");
            if (MsJiguangLoginApiLogic.isOneClickLogin(context)) {
                MSLog.i(TAG, "checkAuthEnable onSuccess");
                callBack.onSuccess("ok", null);
            } else {
                MSLog.i(TAG, "checkAuthEnable onFail -- isOneClickLogin: false");
                callBack.onFail(-11001, "online config is not open", "");
            }
        } else if (MsJiguangLoginApiLogic.isInitFail()) {
            MSLog.i(TAG, "checkAuthEnable isInitFail -- onFail");
            callBack.onFail(-11001, "jiguang init fail", "");
        } else {
            // init still pending: wait for its one-time result
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable listenResultCallback = new Runnable() {
                @Override
                public void run() {
                    try {
                        MSLog.i(TAG, "checkAuthEnable wait callback");
                        // Registered under the fixed key JIGUANG_LOGIN, so callBack is answered
                        // only when a result is delivered under that key. A code of 0 becomes
                        // onSuccess; any other code is passed unchanged to onFail along with the
                        // bean's message and data.
                        OneTimeResultCallbackMap.put("JIGUANG_LOGIN", new IResultHandler() {
                            @Override
                            public void onFinish(PluginResultBean bean) {
                                if (bean.getCode() == 0) {
                                    MSLog.i(TAG, "checkAuthEnable callback onSuccess");
                                    callBack.onSuccess(bean.getMessage(), bean.getData());
                                } else {
                                    MSLog.i(TAG, "checkAuthEnable callback onFail");
                                    callBack.onFail(bean.getCode(), bean.getMessage(), bean.getData());
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Registration failed, so the wait is reported and the caller is failed at
                        // once with -11001 instead of being left waiting.
                        MsJiguangLoginApiLogic.jgReport(new NormalInfo("oneclick_authorize","authorize_request", "authorize_fail", "jiguang_wait_fail"));
                        e.printStackTrace();
                        callBack.onFail(-11001, "jiguang wait fail", e.getMessage());
                    }
                }
            };

            mainHandler.post(listenResultCallback);
        }
    }

    public void auth(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "loginAuth ");

        // The network check runs synchronously before anything is posted, so on failure the caller
        // gets onFail(-14003) on the calling thread and no task is queued.
        if (!MsJiguangLoginApiLogic.checkVerifyEnable(context)) {
            MSLog.i(TAG, "auth 之前发现网络不满足 return ");
            callBack.onFail(-14003, "一键登录授权失败，网络检查错误", null);
            MsJiguangLoginApiLogic.jgReport(new NormalInfo("oneclick_authorize","authorize_request", "authorize_fail", "网络检查错误"));
            return;
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable toListenPermissionResult = new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike init, auth has no no-permission fallback: without READ_PHONE_STATE it
                    // fails with -14003 and a localized message.
                    boolean have = PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE);
                    if (have) {
                        MsJiguangLoginApiLogic.loginAuth(context, uri, callBack);
                    } else {
                        callBack.onFail(-14003, ResourceToolsUtils.getString("ms_sdk_login_ledou_login_fail_by_permission"), null);
                        MsJiguangLoginApiLogic.jgReport(new NormalInfo("oneclick_authorize","authorize_request", "authorize_fail", "未授权"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the check or from loginAuth fails the caller with -14003,
                    // and the exception message is sent as the report reason.
                    callBack.onFail(-14003,ResourceToolsUtils.getString("ms_sdk_login_ledou_jgauth_fail") , null);
                    MsJiguangLoginApiLogic.jgReport(new NormalInfo("oneclick_authorize","authorize_request", "authorize_fail", e.getMessage()));
                }
            }
        };
        mainHandler.post(toListenPermissionResult);
    }

    /**
     * Returns true regardless of what MsJiguangLoginApiLogic.closeAuth does.
     */
    public boolean closeAuth(Context context, Uri uri) {
        MSLog.i(TAG, "closeAuth ");
        MsJiguangLoginApiLogic.closeAuth();
        return true;
    }

    @Override
    public void onCreate(final Activity activity, Bundle bundle) {
        this.mActivity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        mActivity = null;
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every permission result, whatever its request code, to PermissionManager.
        PermissionManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

}
