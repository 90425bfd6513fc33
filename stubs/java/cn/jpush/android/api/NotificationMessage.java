// Stand-in for the JPush SDK's NotificationMessage (the push service is not here).
package cn.jpush.android.api;

/**
 * Has no fields in this stub, unlike JPush's NotificationMessage, which carries the notification's
 * id, title, content and extras.
 */
public class NotificationMessage {
}
