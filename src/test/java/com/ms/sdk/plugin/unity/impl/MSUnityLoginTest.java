/*
 * Drives the Unity login bridge through each of its calls and checks the answers recorded in
 * Answers, along with which screens AccountPlatformStub.SHOWN recorded. Logins that go through the
 * UI thread only answer after idle, and verification codes are read back from
 * AccountPlatformStub.INBOX. Since every bridge call with a callback adds one answer, including
 * the code requests, the subList indexes count those calls in order.
 */
package com.ms.sdk.plugin.unity.impl;

import static com.ms.sdk.stub.AccountPlatformStub.INBOX;
import static com.ms.sdk.stub.AccountPlatformStub.SHOWN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ms.sdk.Answers;
import com.ms.sdk.api.MSLDSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MSUnityLoginTest {

    private final Answers answers = new Answers();
    private MSUnityLogin unity;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Set before getInstance, as the bridge's activity field is read from Unity's current
        // activity when the instance is built.
        UnityPlayer.currentActivity = activity;
        MSLDSDK.init(activity);
        unity = MSUnityLogin.getInstance();
    }

    /** Runs what the bridge posted to the UI thread, as Unity's host loop would. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a verification code to the phone and reads it from the phone's inbox. */
    private String codeSentTo(String phone) {
        // Adds one answer to the list, which the later subList indexes count.
        unity.msld_GetVerifyCode(phone, "login", answers);
        return INBOX.get(phone);
    }

    @Test
    public void loginsAnswerTheAccountJson_andShowTheFloatView() {
        unity.guestLogin(answers);
        idle();
        // The account JSON starts with playerId, userName and token in that order.
        assertTrue(answers.last().matches("0 login success \\{\"playerId\":\"\\d+\",\"userName\":\"ms\\d+\",\"token\":.*"));
        assertTrue(SHOWN.contains("floatView/show"));

        String code = codeSentTo("13900000001");
        // A prefixed code is wrong, so this login fails -20001 before the right code succeeds.
        unity.msld_LoginWithPhone("13900000001", "x" + code, answers);
        assertEquals("-20001 wrong verification code null", answers.last());
        unity.msld_LoginWithPhone("13900000001", code, answers);
        assertTrue(answers.last().contains("\"phone\":\"13900000001\""));
    }

    @Test
    public void gettersReadTheLoggedInAccount_andAreEmptyAfterLogout() {
        unity.guestLoginDirect(answers);
        idle();
        // Dropping the "0 login success " prefix leaves the account JSON that getUserInfo must
        // match.
        String json = answers.last().substring("0 login success ".length());
        assertEquals(json, unity.getUserInfo());
        assertTrue(json.contains("\"playerId\":\"" + unity.msld_GetUserPlayerId() + "\""));
        assertTrue(json.contains("\"token\":\"" + unity.msld_GetUserTokenKey() + "\",\"tokenType\":\"" + unity.msld_GetUserTokenType()));

        unity.msld_LogoutClearToken(answers);
        assertEquals("0 logout success null", answers.last());
        assertNull(unity.getUserInfo());
        // The three getters give empty strings after logout, so their joined value is "", while
        // getUserInfo gives null.
        assertEquals("", unity.msld_GetUserTokenKey() + unity.msld_GetUserTokenType() + unity.msld_GetUserPlayerId());
    }

    @Test
    public void protocolsAreGivenAndShown_andAnUnknownIndexFails() {
        unity.privacyDirect(answers);
        unity.agreement(answers);
        unity.msld_ShowProtocolConfirmView(answers);
        unity.msld_ShowAgeTips();
        // Index "1" opens a protocol; index "9" has none and fails -20004.
        unity.msld_ShowProtocolDialog("1", answers);
        unity.msld_ShowProtocolDialog("9", answers);

        // msld_ShowAgeTips takes no callback and adds no answer, so the fourth "0 success " comes
        // from protocol dialog "1".
        assertEquals(Arrays.asList("0 success Privacy protocol", "0 success protocol/showUserProtocol",
                "0 success protocol/confirmProtocol", "0 success ", "-20004 no protocol 9 null"), answers);
        assertTrue(SHOWN.contains("initGreenChannel/protocol/showAgeTips"));
    }

    @Test
    public void realNameAndMinorsRoutes() {
        unity.guestLogin(answers);
        idle();
        unity.msld_GetCertificationInfo(answers);
        // Before any real-name record this fails -20005; the next two answers carry the record.
        assertEquals("-20005 no real-name record ", answers.last());
        unity.msld_AuthenticationDirect("张三", "11010119900307123X", answers);
        unity.msld_GetCertificationInfo(answers);
        unity.msld_GetPolicyRemainderTime(answers);
        String code = codeSentTo("13700000001");
        unity.msld_RealPersonPhoneDirect("13700000001", code, answers);
        unity.msld_MinorsParentalAuthorizationDirect("李四", "110101198001011234", "13700000001", code, answers);
        String info = "0 success {\"realName\":\"张三\",\"adult\":true}";
        // Entries 2 to 7 are authentication, the certification info, the remaining time -1 for
        // this adult, the code request, and the two direct verifications.
        assertEquals(Arrays.asList(info, info, "0 success -1", "0 success ", "0 success ", "0 success "), answers.subList(2, 8));

        unity.authenticationPanel(answers);
        idle();
        unity.msld_ShowRealPersonPhonePannel(answers);
        unity.msld_ShowMinorsParentalAuthorizationPannel(answers);
        assertTrue(SHOWN.containsAll(Arrays.asList("policy/showAuthentication", "policy/startThreeFactors", "policy/guardianAuthorization")));
    }

    @Test
    public void phoneIsCheckedBoundChangedAndQueried() {
        unity.guestLogin(answers);
        idle();
        // The regex pulls the userName value out of the account JSON.
        String userName = unity.getUserInfo().replaceAll(".*\"userName\":\"(\\w+)\".*", "$1");
        String first = codeSentTo("13600000001");
        unity.msld_CheckVerifyCode("13600000001", first, answers);
        unity.msld_BindPhoneDirect("13600000001", first, answers);
        String second = codeSentTo("13600000002");
        unity.msld_ChangeBindPhone("13600000001", first, "13600000002", second, answers);
        unity.msld_QueryPhoneBindAccount("13600000002", answers);
        unity.msld_BindPhone(answers);

        assertEquals(Arrays.asList("0 success 13600000001", "0 success ", "0 success ", "0 success ",
                "0 success [\"" + userName + "\"]", "0 success "), answers.subList(2, 8));
        assertTrue(SHOWN.contains("account/bindPhone"));
    }

    @Test
    public void passwordIsSetChangedAndResetByPhone() {
        unity.guestLogin(answers);
        idle();
        String userName = unity.getUserInfo().replaceAll(".*\"userName\":\"(\\w+)\".*", "$1");
        unity.msld_SetPassword("pw1", answers);
        unity.msld_ChangePassword("pw1", "pw2", answers);
        String code = codeSentTo("13500000001");
        unity.msld_BindPhoneDirect("13500000001", code, answers);
        unity.msld_ResetPassword("13500000001", code, "pw3", answers);
        // Entries 1 to 5 are set, change, the code request, bind and reset, all "0 success ".
        assertEquals(Collections.nCopies(5, "0 success "), answers.subList(1, 6));

        unity.msld_LoginWithUserName(userName, "pw3", answers);
        // The reset password "pw3" logs in the guest account by its userName.
        assertTrue(answers.last().startsWith("0 login success {\"playerId\""));
    }

    @Test
    public void thirdPartyInfoIsGivenOnlyForABoundType() {
        unity.msld_LoginWithWeixin(answers);
        // The openId is taken from the "wechat" field of the login answer.
        String openId = answers.last().replaceAll(".*\"wechat\":\"([\\w-]+)\".*", "$1");
        unity.msld_SyncWechatInfo(answers);
        unity.msld_GetThirdPartyUserInfo("wechat", answers);
        unity.msld_GetThirdPartyUserInfo("qq", answers);
        unity.msld_GetRegionLocation("country", answers);

        String wechat = "0 success {\"type\":\"wechat\",\"openId\":\"" + openId + "\",\"nickName\":\"wechat user ";
        // Entries 1 and 2 both start with the wechat type, the openId and the nickName prefix.
        assertTrue(answers.get(1).startsWith(wechat) && answers.get(2).startsWith(wechat));
        // Only wechat is bound, so qq fails -20005; the region answer carries "US".
        assertEquals(Arrays.asList("-20005 qq is not bound ", "0 success {\"country\":\"US\"}"), answers.subList(3, 5));
    }

    @Test
    public void userCenterPrivacyScreensAndAccountDeletion() {
        unity.msld_LoginWithQQ(answers);
        unity.showUserCenterPanel(answers);
        idle();
        unity.msld_ShowPrivacySpectficationPermission(answers);
        unity.msld_ShowPrivacySpectficationCollection(answers);
        unity.msld_ShowPrivacySpectficationThirdPartyShare(answers);
        unity.msld_DeleteAccount(answers);

        assertEquals(Arrays.asList("0 success account/userCenter", "0 success policy/showPrivacySpecificationPermission",
                "0 success policy/showPrivacySpecificationCollection", "0 success policy/showPrivacySpecificationThirdPartyShare",
                "0 success deleteAccount/show"), answers.subList(1, 6));
        // Deleting the account also logs out, so getUserInfo gives null.
        assertNull(unity.getUserInfo());
    }
}
