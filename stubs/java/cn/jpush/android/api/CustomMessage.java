// Stand-in for the JPush SDK's CustomMessage (the push service is not here): only what is used.
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String extra;
    public String message;
    public String senderId;
    public String appId;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', extra='" + extra + "', message='" + message
                + "', senderId='" + senderId + "', appId='" + appId + "'}";
    }
}
