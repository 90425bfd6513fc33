/*
 * Keeps the notify bus's receivers.
 */
package com.ms.sdk.base.event.notify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Who listens on the notify bus.
 */
public class MsldNotifyListener {

    private static final MsldNotifyListener INSTANCE = new MsldNotifyListener();

    /**
     * Package-private so MsldNotifyUpdata can iterate it; copy-on-write lets receivers register
     * during a post, and a receiver registered twice is notified twice.
     */
    final List<IMsldNotify> notifies = new CopyOnWriteArrayList<>();

    public static MsldNotifyListener get() {
        return INSTANCE;
    }

    public void register(IMsldNotify notify) {
        notifies.add(notify);
    }
}
