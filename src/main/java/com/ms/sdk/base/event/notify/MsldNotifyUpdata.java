/*
 * Delivers each message synchronously on the posting thread, in registration order; a receiver
 * that throws stops delivery to the rest, and the exception reaches the poster.
 */
package com.ms.sdk.base.event.notify;

/**
 * Posts a message to every notify registered with MsldNotifyListener.
 */
public class MsldNotifyUpdata {

    private static final MsldNotifyUpdata INSTANCE = new MsldNotifyUpdata();

    public static MsldNotifyUpdata get() {
        return INSTANCE;
    }

    public void post(MsldMessage message) {
        for (IMsldNotify notify : MsldNotifyListener.get().notifies) {
            notify.notify(message);
        }
    }
}
