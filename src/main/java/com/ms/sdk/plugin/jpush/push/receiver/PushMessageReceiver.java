/*
 * Receives JPush callbacks and either logs them, hands them to the SDK's own handlers, or launches
 * the host app. A custom message is converted into an MsCustomMessage, with its extra JSON parsed
 * into a map, then serialized to JSON and posted through MsldNotifyUpdata. Tapping a notification
 * starts the app's launcher activity. Vendor token results are forwarded to MsJPushApiLogic. Tag,
 * alias and mobile-number results go to the TagAliasOperatorHelper singleton before reaching the
 * JPush base class.
 */
package com.ms.sdk.plugin.jpush.push.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.gson.Gson;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.jpush.push.MsJPushApiLogic;
import com.ms.sdk.plugin.jpush.push.bean.MsCustomMessage;
import com.ms.sdk.plugin.jpush.push.helper.TagAliasOperatorHelper;

import java.util.HashMap;
import java.util.Map;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";
    
    /**
     * 推送消息回调
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        MSLog.d(TAG, "[onMessage] " + customMessage);
        // The message is converted and broadcast to SDK listeners before the local
        // processCustomMessage step runs, so listeners get it first.
        handleCustomNotiCall(customMessage);
        processCustomMessage(context, customMessage);
    }
    
    /**
     * 推送消息被点击时的回调，启动应用
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        MSLog.d(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        // The tapped notification's content is only logged; every tap leads to the same action,
        // bringing the host app forward.
        startAPP(context);
    }
    
    public void startAPP(Context mContext) {
        try {
            String packageName = mContext.getPackageName();//包名
            // Android returns null here when the package declares no launcher activity, which the
            // else branch logs instead of starting anything.
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // NEW_TASK is needed because the context comes from a receiver rather than an
                // Activity. SINGLE_TOP reuses the launcher activity if it is already on top
                // instead of stacking a copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(intent);
            } else {
                MSLog.d(TAG, "startAPP intent is null");
            }
        } catch (Exception e) {
            MSLog.d(TAG, "startAPP error : " + e.toString());
        }
    }
    
    
    /**
     * 通知中按钮点击时的回调
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        MSLog.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The clicked button is identified by this extra. A missing value is only logged, and no
        // per-action handling follows.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        
        //开发者可以根据不同 Action 处理通知的点击逻辑
        if (nActionExtra == null) {
            MSLog.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
        }
    }
    
    
    /**
     * 通知到达时的回调
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        MSLog.d(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }
    
    /**
     * 通知被清除时的回调
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        MSLog.d(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }
    
    /**
     * 极光注册回调
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        MSLog.d(TAG, "[onRegister] " + registrationId);
    
    }
    
    /**
     * 连接状态变化回调
     */
    @Override
    public void onConnected(Context context, boolean connected) {
        MSLog.d(TAG, "[onConnected] " + connected);
    }
    
    /**
     * 发送极光命令结果回调
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        MSLog.d(TAG, "[onCommandResult] " + cmdMessage);
    
        // A 2005 result carries the JPush registration id in msg, which is logged and not stored.
        if (cmdMessage != null && cmdMessage.cmd == 2005) {//极光注册完成成功时返回的极光 id
            String registrationId = cmdMessage.msg;
            MSLog.d(TAG, "registrationId: " + registrationId);
        } else if (cmdMessage != null && cmdMessage.cmd == 10000) {//小米，OPPO，Huawei 等厂商返回的 token
            if (cmdMessage.extra != null) {
                String rToken = cmdMessage.extra.getString("token");
                // The platform code picks the vendor label below and is also sent with the token.
                int platformType = cmdMessage.extra.getInt("platform");
                String platformDescription = "unkown";
                // The label is used only in the log line. For example, platform 2 with token "abc"
                // logs the case-2 label and calls setPushToken(2, "abc"). Codes without a case,
                // such as 7, fall to the default and keep "unkown".
                switch (platformType) {
                    case 1:
                        platformDescription = "小米";
                        break;
                    case 2:
                        platformDescription = "华为";
                        break;
                    case 3:
                        platformDescription = "魅族";
                        break;
                    case 4:
                        platformDescription = "OPPO";
                        break;
                    case 5:
                        platformDescription = "VIVO";
                        break;
                    case 6:
                        platformDescription = "ASUS";
                        break;
                    case 8:
                        platformDescription = "FCM";
                        break;
                    default:
                }
                MSLog.e(TAG, "获取到 " + platformDescription + " 的 token:" + rToken);
                // The raw platform code is forwarded, not the label, so unlisted codes still reach
                // MsJPushApiLogic.
                MsJPushApiLogic.setPushToken(platformType,rToken);
            }
        }
    }
    
    /**
     * 极光添加/修改/清空 Tag 回调
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper handles the result before the base JPush implementation. The three methods
        // below follow the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
    
    /**
     * 极光查询 Tag 是否存在
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }
    
    /**
     * 极光添加/修改/清空 Alias 回调
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
    
    /**
     * 极光添加/修改/删除 手机号码绑定回调
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
    
    /**
     * 极光自定义消息回调<br>
     * 将 CustomMessage 转换成 MsCustomMessage，并以 JSON 形式发出<br>
     */
    private void handleCustomNotiCall(CustomMessage customMessage) {
        MsCustomMessage msMsg = swichJPushCustom(customMessage);
        // The event is built with type 9 and the name "onMessage", and its payload is the JSON
        // form of the converted message.
        MsldNotifyUpdata.get().post(new MsldMessage(9, "onMessage", MSGson.newGson().toJson(msMsg)));
    }
    
    private void processCustomMessage(Context context, CustomMessage customMessage) {
    }
    
    /**
     * Scalar fields are copied across unchanged. Only extra is changed, turning the JSON string
     * into a map.
     */
    private MsCustomMessage swichJPushCustom(CustomMessage customMessage) {
        MsCustomMessage msMsg = new MsCustomMessage();
        msMsg.appId = customMessage.appId;
        msMsg.extra = switchExtra(customMessage.extra);
        msMsg.message = customMessage.message;
        msMsg.messageId = customMessage.messageId;
        msMsg.senderId = customMessage.senderId;
        return msMsg;
        
    }
    
    private Map switchExtra(String extraJson) {
        Map result = new HashMap();
        try {
            Gson gson = new Gson();
            // result.getClass() is HashMap, so Gson parses the extra JSON into a HashMap. If
            // parsing throws, the empty map created above is returned instead.
            result = gson.fromJson(extraJson, result.getClass());
        } catch (Exception e) {
            MSLog.d(TAG, "switchExtra error " + e.toString());
        }
        return result;
    }
    
}
