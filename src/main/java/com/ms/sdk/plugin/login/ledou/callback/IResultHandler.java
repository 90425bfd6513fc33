/*
 * Receives the one result delivered through OneTimeResultCallbackMap.
 */
package com.ms.sdk.plugin.login.ledou.callback;

import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;

public interface IResultHandler {

    void onFinish(PluginResultBean bean);
}
