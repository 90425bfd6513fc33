/*
 * Checks that MsLoginApiLogic reports each login to SdkLogReport and answers the caller, with
 * failures also posted on the bus as GLOBAL_LOGIN_FAIL. Tests run in name order because the
 * account platform keeps its accounts: the failures run while none exists. Each setUp inits the
 * SDK and registers a fresh listener feeding this test's list.
 */
package com.ms.sdk.plugin.login.ledou;

import static com.ms.sdk.Answers.logs;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ms.sdk.Answers;
import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The account platform keeps its accounts: the failures run first, while there is none.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MsLoginApiLogicTest {

    private Activity activity;
    private final Answers answers = new Answers();
    private final List<MsldMessage> posted = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        MSLDSDK.init(activity);
        // Keeps only GLOBAL_LOGIN_FAIL messages; other bus traffic from init is ignored.
        MsldNotifyListener.get().register(message -> {
            if (message.code == CallBackUtil.GLOBAL_LOGIN_FAIL) posted.add(message);
        });
    }

    @Test
    public void a_failedLoginIsReportedAndAnswered_andNoticedSdkWideOnlyFromThePanel() {
        MSLDSDK.action(activity, "account/autoLogin", null, answers);
        // The posted data is JSON with the failure's code and msg.
        assertEquals("{\"code\":-20002,\"msg\":\"no account to log in\"}", posted.get(0).data);

        HashMap<String, Object> params = new HashMap<>();
        params.put("userName", "ms100001");
        params.put("passWord", "wrong");
        MSLDSDK.action(activity, "directAccount/userNameLogin", params, answers);

        assertEquals(Arrays.asList("-20002 no account to log in null", "-20003 wrong user name or password null"), answers);
        // The user name login failed too but posted nothing, so only autoLogin's failure reached
        // the bus.
        assertEquals(1, posted.size());
        // Each failure is logged once with the same event, two lines in all.
        assertEquals(Collections.nCopies(2, "report mssdk_login / onclick_login_fail / onFailure"), logs("SdkLogReport"));
    }

    @Test
    public void b_successfulLoginIsReportedAndVerifiedBeforeTheCallerHearsIt() {
        MSLDSDK.action(activity, "directAccount/guestLogin", null, answers);

        // The success log line ends with an empty field where the failures had "onFailure".
        assertEquals(Collections.singletonList("report mssdk_login / onclick_login_success / "), logs("SdkLogReport"));
        // The answer's data equals the account that login/getMSLDAccount returns right after, so
        // the login is verified before the caller hears it.
        assertEquals(Collections.singletonList("0 verified " + MSLDSDK.syncAction(activity, "login/getMSLDAccount", null)), answers);
    }
}
