/*
 * Logs the outcome of JPush tag, tag check, alias and mobile number operations. Each callback
 * picks the part of the JPushMessage its operation deals with and passes it to log. log writes
 * that part with the sequence on success, and only the error code on failure.
 */
package com.ms.sdk.plugin.jpush.push.helper;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;

import cn.jpush.android.api.JPushMessage;

/**
 * Handles the results of JPush's tag, alias and mobile number operations.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tag", jPushMessage, jPushMessage.getTags());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // For a tag check, the result text joins the checked tag and its check state, for example
        // "vip bound true".
        log("check tag", jPushMessage, jPushMessage.getCheckTag() + " bound " + jPushMessage.getTagCheckStateResult());
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias", jPushMessage, jPushMessage.getAlias());
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number", jPushMessage, jPushMessage.getMobileNumber());
    }

    private void log(String operation, JPushMessage jPushMessage, Object result) {
        // Only error code 0 counts as success; any other code is logged as a failure, without the
        // result.
        if (jPushMessage.getErrorCode() == 0) {
            MSLog.i(TAG, operation + " success, sequence " + jPushMessage.getSequence() + ": " + result);
        } else {
            MSLog.e(TAG, operation + " failed, sequence " + jPushMessage.getSequence() + ", errorCode " + jPushMessage.getErrorCode());
        }
    }
}
