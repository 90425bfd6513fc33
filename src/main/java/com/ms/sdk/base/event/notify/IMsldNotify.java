/*
 * Receiver of the messages that MsldNotifyUpdata posts on the SDK's notify bus.
 */
package com.ms.sdk.base.event.notify;

public interface IMsldNotify {

    void notify(MsldMessage message);
}
