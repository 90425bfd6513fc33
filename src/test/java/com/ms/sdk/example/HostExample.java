/*
 * Runs a whole session under Robolectric and prints each answer: the game sets up its activity and
 * inits the SDK, the permission result is forwarded, Unity logs in and out through MSUnityLogin,
 * the online config is posted, the game asks for one-click login, and a push message arrives.
 * Answers posted to the main looper only come out when the looper is idled, so the idle calls sit
 * after each step that answers later. Every bus message is printed by the listener registered
 * first.
 */
package com.ms.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.plugin.jpush.push.receiver.PushMessageReceiver;
import com.ms.sdk.plugin.unity.callback.IMsCallBack;
import com.ms.sdk.plugin.unity.impl.MSUnityLogin;
import com.ms.sdk.stub.AccountPlatformStub;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.CustomMessage;

/**
 * The start: plays the game, Unity and the push service around the SDK, under Robolectric (the
 * Android host), and prints every answer. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    private static void print(String who, int code, String msg, Object data) {
        System.out.println(who + " -> " + code + ", " + msg + ", " + data);
    }

    @Test
    public void play() {
        // The game: its activity, which Unity hosts, and the SDK's init
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Set before MSUnityLogin.getInstance, because the bridge reads Unity's current activity
        // into its activity field when the instance is built.
        UnityPlayer.currentActivity = activity;
        MsldNotifyListener.get().register(message -> print("bus " + message.action, message.code, null, message.data));
        // onCreate comes before init, as in the one-click login tests, where init then asks for
        // READ_PHONE_STATE.
        MsldLifecycleListener.get().onCreate(activity, null);
        MSLDSDK.init(activity);
        // The user grants the permission that the SDK asked for; the game forwards the result
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Uses the request code of the last permission request, so init must have asked for a
        // permission; with none, getLastRequestedPermission gives null and this line throws.
        MsldLifecycleListener.get().onRequestPermissionsResult(activity, shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});

        // Unity: logins, user info and logout
        MSUnityLogin unity = MSUnityLogin.getInstance();
        IMsCallBack unityCallBack = (code, msg, data) -> print("unity", code, msg, data);
        unity.guestLogin(unityCallBack);
        // Runs the tasks the bridge posted to the main looper, so the guest login's answer is
        // printed here.
        shadowOf(Looper.getMainLooper()).idle();
        unity.msld_GetVerifyCode("13800138000", "login", unityCallBack);
        // The code is read from the phone's inbox, which msld_GetVerifyCode filled on the line
        // above.
        unity.msld_LoginWithPhone("13800138000", AccountPlatformStub.INBOX.get("13800138000"), unityCallBack);
        System.out.println("unity getUserInfo -> " + unity.getUserInfo());
        unity.msld_LogoutClearToken(unityCallBack);

        // The online config service, then the game asks for one-click login
        MsldNotifyUpdata.get().post(new MsldMessage(4102, "onlineConfig", null));
        MSLDCallback<Object> gameCallBack = new MSLDCallback<Object>() {
            @Override
            public void onSuccess(String message, Object data) {
                print("game", 0, message, data);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                print("game", code, message, data);
            }
        };
        // Lets the one-click SDK's init answer, which is posted to the main looper, arrive before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        MSLDSDK.action(activity, "jiguangLogin/checkAuthEnable", null, gameCallBack);
        MSLDSDK.action(activity, "jiguangLogin/auth", null, gameCallBack);
        // The auth answer comes back on the main looper and only prints once it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // The push service hands over a custom message
        CustomMessage message = new CustomMessage();
        message.messageId = "1";
        message.appId = "game";
        message.senderId = "server";
        message.message = "Welcome back";
        message.extra = "{\"gift\":\"gold\"}";
        // The receiver posts the message on the bus with action "onMessage", so the listener
        // registered first prints it.
        new PushMessageReceiver().onMessage(activity.getApplicationContext(), message);
    }
}
