/*
 * Checks MSLDSDK's routing: init loads the provider table once and posts on the bus, a route is
 * matched by whole path before module, params travel with the action, and unknown routes fail or
 * return null. Each test starts its own activity; answers arrive synchronously in the Answers
 * list.
 */
package com.ms.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.Answers;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.stub.AccountPlatformStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MSLDSDKTest {

    private Activity activity;
    private final Answers answers = new Answers();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void initLoadsTheTableOnceAndPostsThePluginsInit() {
        List<Integer> codes = new ArrayList<>();
        // Collects the code of every bus message, to count the ones init posts.
        MsldNotifyListener.get().register(message -> codes.add(message.code));
        MSLDSDK.init(activity);
        Object provider = MSLDSDK.getProvider("policy");
        MSLDSDK.init(activity);

        // The same provider object after a second init shows the table is not rebuilt; "policy"
        // and "login" resolve to that one object.
        assertSame(provider, MSLDSDK.getProvider("policy"));
        assertSame(provider, MSLDSDK.getProvider("login"));
        // Over both init calls, exactly two bus messages carry code 4097.
        assertEquals(2, codes.stream().filter(code -> code == 4097).count());
    }

    @Test
    public void routesByWholePathThenModule_andPassesParamsInTheUri() {
        MSLDSDK.init(activity);
        // "account/login" matches a whole path and gives MsLoginApiLogic, while
        // "account/userCenter" falls to the module "account", which gives the stub.
        assertTrue(MSLDSDK.getProvider("account/login") instanceof MsLoginApiLogic);
        assertTrue(MSLDSDK.getProvider("account/userCenter") instanceof AccountPlatformStub);
        assertTrue(MSLDSDK.getProvider("initGreenChannel/protocol/showAgeTips") instanceof AccountPlatformStub);

        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", "13800000001");
        // A null sceneTag is accepted; only the missing phoneNumber at the second call makes the
        // action fail.
        params.put("sceneTag", null);
        MSLDSDK.action(activity, "directAccount/getVerificationCode", params, answers);
        assertEquals("0 success null", answers.get(0));
        assertTrue(AccountPlatformStub.INBOX.containsKey("13800000001"));

        params.put("phoneNumber", null);
        MSLDSDK.action(activity, "directAccount/getVerificationCode", params, answers);
        // The failure reads BAD_PARAM, then "phoneNumber is missing", then null data.
        assertEquals(AccountPlatformStub.BAD_PARAM + " phoneNumber is missing null", answers.get(1));
    }

    @Test
    public void unknownRouteOrMethodFails_andSyncRouteReturnsTheProvidersValue() {
        MSLDSDK.init(activity);
        MSLDSDK.action(activity, "nothing/here", null, answers);
        MSLDSDK.action(activity, "policy/nothingHere", null, answers);
        // A null callback gets no answer and no exception, so the list stays at two entries.
        MSLDSDK.action(activity, "policy/nothingHere", null, null);

        assertEquals(MSLDSDK.CODE_NO_ROUTE + " no route for nothing/here null", answers.get(0));
        assertEquals(MSLDSDK.CODE_NO_ROUTE + " no route for policy/nothingHere null", answers.get(1));
        assertEquals(2, answers.size());
        // An unknown route makes syncAction return null rather than fail.
        assertNull(MSLDSDK.syncAction(activity, "nothing/here", null));
        String deviceId = (String) MSLDSDK.syncAction(activity, "coreData/getDeviceID", null);
        assertTrue(deviceId.length() > 0);
        // The device ID is the same on a second call.
        assertEquals(deviceId, MSLDSDK.syncAction(activity, "coreData/getDeviceID", null));
    }
}
