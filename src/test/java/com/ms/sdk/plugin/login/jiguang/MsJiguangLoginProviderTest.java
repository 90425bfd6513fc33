/*
 * Checks the jiguang one-click login provider through MSLDSDK routes: init asks for
 * READ_PHONE_STATE, a check waits for init, the answer depends on the permission and the online
 * config, and auth needs network and permission and can be closed. Tests are ordered by name
 * because init state and online config stay static between them. JVerificationInterface answers on
 * the main looper, so idle calls decide when answers arrive.
 */
package com.ms.sdk.plugin.login.jiguang;

import static android.Manifest.permission.READ_PHONE_STATE;
import static com.ms.sdk.Answers.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ms.sdk.Answers;
import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/**
 * The init state and the online config are static: the tests run in this order, in one JVM.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MsJiguangLoginProviderTest {

    private Activity activity;
    private final Answers answers = new Answers();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    private void grantPhoneState() {
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void a_loadAsksThePermission_andACheckWhileInitIsPendingIsAnsweredWhenInitEnds() {
        // onCreate must precede init, so the permission request made by init has an activity to go
        // through.
        MsldLifecycleListener.get().onCreate(activity, null);
        MSLDSDK.init(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_PHONE_STATE}, request.requestedPermissions);

        // Asked while init waits on the permission, so no answer comes yet.
        MSLDSDK.action(activity, "jiguangLogin/checkAuthEnable", null, answers);
        grantPhoneState();
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        MsldLifecycleListener.get().onRequestPermissionsResult(activity, request.requestCode, request.requestedPermissions, granted);
        // The same result is forwarded twice; the log shows one grant, so a repeated result is
        // ignored.
        MsldLifecycleListener.get().onRequestPermissionsResult(activity, request.requestCode, request.requestedPermissions, granted);
        assertEquals(Collections.singletonList(READ_PHONE_STATE + " granted"), logs("PermissionManager"));
        assertTrue(answers.isEmpty());

        // Idling runs the one-click SDK's init answer; the waiting check is then answered -11001
        // because no online config was posted.
        idle();
        assertEquals(Collections.singletonList("-11001 online config is not open "), answers);
    }

    @Test
    public void b_initWithoutThePermissionFails() {
        // This test's activity has no granted permission, so the init fails and the check answers
        // at once.
        MSLDSDK.init(activity);
        idle();
        MSLDSDK.action(activity, "jiguangLogin/checkAuthEnable", null, answers);
        assertEquals(Collections.singletonList("-11001 jiguang init fail "), answers);
    }

    @Test
    public void c_checkAuthEnableSucceedsOnceInitAndOnlineConfigAreDone() {
        grantPhoneState();
        // Posting code 4102 before init marks the online config open for the check.
        MsldNotifyUpdata.get().post(new MsldMessage(4102, "onlineConfig", null));
        MSLDSDK.init(activity);
        idle();
        MSLDSDK.action(activity, "jiguangLogin/checkAuthEnable", null, answers);
        assertEquals(Collections.singletonList("0 ok null"), answers);
    }

    @Test
    public void d_authGivesATokenWithNetworkAndPermission_andFailsWithout() {
        grantPhoneState();
        MSLDSDK.action(activity, "jiguangLogin/auth", null, answers);
        idle();
        // The token is a 36-character UUID from JVerificationInterface.loginAuth.
        assertTrue(answers.last().matches("0 ok [0-9a-f-]{36}"));

        shadowOf(activity.getApplication()).denyPermissions(READ_PHONE_STATE);
        MSLDSDK.action(activity, "jiguangLogin/auth", null, answers);
        idle();
        // A denied permission answers -14003 with the permission message after idling.
        assertEquals("-14003 一键登录授权失败，未授予读取手机状态权限 null", answers.last());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check fails before any posted task, so the answer is there
        // without idling.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MSLDSDK.action(activity, "jiguangLogin/auth", null, answers);
        assertEquals("-14003 一键登录授权失败，网络检查错误 null", answers.last());
    }

    @Test
    public void e_closeAuthEndsTheWaitingAuth() {
        grantPhoneState();
        MSLDSDK.action(activity, "jiguangLogin/auth", null, answers);
        // Runs one queued task only, leaving JVerificationInterface's answer queued when closeAuth
        // dismisses; the answer then comes as 6002, which the caller sees as -14003.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(true, MSLDSDK.syncAction(activity, "jiguangLogin/closeAuth", null));
        idle();
        assertEquals(Collections.singletonList("-14003 一键登录授权失败 null"), answers);
    }
}
