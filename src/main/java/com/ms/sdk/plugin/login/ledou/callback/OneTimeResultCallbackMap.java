/*
 * Keeps at most one waiting handler per key; a second put under a key replaces the first handler,
 * which then gets no result.
 */
package com.ms.sdk.plugin.login.ledou.callback;

import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Handlers that wait, each under a key, for one result.
 */
public class OneTimeResultCallbackMap {

    private static final Map<String, IResultHandler> handlers = new HashMap<>();

    public static synchronized void put(String key, IResultHandler handler) {
        handlers.put(key, handler);
    }

    /**
     * Hands the result to the handler waiting under the key, which then waits no more.
     */
    public static void onResult(String key, PluginResultBean bean) {
        IResultHandler handler;
        synchronized (OneTimeResultCallbackMap.class) {
            // Removing under the lock means a second result for the key finds nothing, and the
            // handler then runs outside the lock. A result with no handler is dropped.
            handler = handlers.remove(key);
        }
        if (handler != null) {
            handler.onFinish(bean);
        }
    }
}
