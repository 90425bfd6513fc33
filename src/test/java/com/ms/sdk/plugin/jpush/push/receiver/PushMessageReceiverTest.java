/*
 * Checks that PushMessageReceiver turns each push callback into an SDK action: custom messages are
 * posted on the bus as JSON, an opened notification starts the launcher activity, a vendor token
 * reaches MsJPushApiLogic, tag and alias results reach the helper's log, and other callbacks are
 * only logged. Robolectric's application stands in as the context, and ShadowLog gives the log
 * lines in order.
 */
package com.ms.sdk.plugin.jpush.push.receiver;

import static com.ms.sdk.Answers.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.plugin.jpush.push.MsJPushApiLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PushMessageReceiver receiver = new PushMessageReceiver();

    @Test
    public void customMessageIsPostedOnTheBusWithItsExtraParsed() {
        List<MsldMessage> posted = new ArrayList<>();
        // Keeps every bus message, so the two posts can be compared in order.
        MsldNotifyListener.get().register(posted::add);
        CustomMessage message = new CustomMessage();
        message.appId = "app";
        message.extra = "{\"k\":\"v\"}";
        message.message = "hello";
        message.messageId = "m1";
        message.senderId = "s1";
        receiver.onMessage(app, message);
        // The same message with an extra that is not JSON is sent again, to check it still posts.
        message.extra = "not json";
        receiver.onMessage(app, message);

        assertEquals(9, posted.get(0).code);
        assertEquals("onMessage", posted.get(0).action);
        // Keys come out in alphabetical order and the extra is nested as an object, not as a
        // string.
        assertEquals("{\"appId\":\"app\",\"extra\":{\"k\":\"v\"},\"message\":\"hello\",\"messageId\":\"m1\",\"senderId\":\"s1\"}",
                posted.get(0).data);
        // An extra that does not parse becomes an empty object instead of stopping the post.
        assertTrue(posted.get(1).data.contains("\"extra\":{},\"message\":\"hello\""));
    }

    @Test
    public void openedNotificationStartsTheLauncherActivity_orNothingWhenThereIsNone() {
        // With no launcher activity in the package, nothing starts and the receiver only logs.
        receiver.onNotifyMessageOpened(app, new NotificationMessage());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(logs("PushMessageReceiver").contains("startAPP intent is null"));

        ComponentName launcher = new ComponentName(app, "com.ms.sdk.GameActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Adding the activity and its MAIN/LAUNCHER filter lets the package manager resolve a
        // launch intent for the second call.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        receiver.onNotifyMessageOpened(app, new NotificationMessage());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(launcher, started.getComponent());
        // The flags must be exactly NEW_TASK and SINGLE_TOP, as the start comes from a
        // non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags());
    }

    @Test
    public void vendorTokenReachesThePushLogic_registrationIdDoesNot() {
        CmdMessage registered = new CmdMessage();
        // Command 2005 carries the registration id in msg; the receiver must not store it as the
        // push token.
        registered.cmd = 2005;
        registered.msg = "rid";
        receiver.onCommandResult(app, registered);
        assertNull(MsJPushApiLogic.pushToken);

        CmdMessage token = new CmdMessage();
        // Command 10000 carries the vendor token and platform in the extra bundle, both copied
        // into MsJPushApiLogic's static fields.
        token.cmd = 10000;
        token.extra = new Bundle();
        token.extra.putString("token", "xm-token");
        token.extra.putInt("platform", 1);
        receiver.onCommandResult(app, token);
        assertEquals("xm-token", MsJPushApiLogic.pushToken);
        assertEquals(1, MsJPushApiLogic.pushPlatform);
    }

    @Test
    public void tagAndAliasResultsReachTheHelper() {
        JPushMessage alias = new JPushMessage();
        // A zero errorCode, the default, is logged as a success with the alias; errorCode 6002
        // below gives a failure line.
        alias.sequence = 3;
        alias.alias = "player-1";
        receiver.onAliasOperatorResult(app, alias);
        JPushMessage tags = new JPushMessage();
        tags.sequence = 4;
        tags.errorCode = 6002;
        receiver.onTagOperatorResult(app, tags);

        // The log shows both sequences, e.g. sequence 4 with errorCode 6002.
        assertEquals(Arrays.asList("alias success, sequence 3: player-1", "tag failed, sequence 4, errorCode 6002"),
                logs("TagAliasOperatorHelper"));
    }

    @Test
    public void otherCallbacksAreLogged() {
        // An extras bundle without the action extra makes the receiver log that it is null after
        // the click line.
        Intent click = new Intent().putExtras(new Bundle());
        receiver.onMultiActionClicked(app, click);
        receiver.onRegister(app, "rid-1");
        receiver.onConnected(app, true);

        // The four lines must appear in this order, one per callback, with the registration id and
        // the connected flag echoed.
        assertEquals(Arrays.asList("[onMultiActionClicked] 用户点击了通知栏按钮", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null",
                "[onRegister] rid-1", "[onConnected] true"), logs("PushMessageReceiver"));
    }
}
