// Stand-in for the account platform, a sign-in service that is not rebuilt here: the login
// server, real-name and minor policy, protocols, account panels and the float view. It keeps its
// accounts in memory and answers from the params and that state. The route table names it for the
// modules account, directAccount, login, coreData, policy, protocol, deleteAccount,
// initGreenChannel/protocol and floatView; it is also MsLoginApiLogic's login data logic.
package com.ms.sdk.stub;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.login.bean.MSLDThirdUserInfo;
import com.ms.sdk.plugin.login.ledou.ILoginDataLogic;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AccountPlatformStub implements IProvider, ILoginDataLogic {

    public static final int WRONG_CODE = -20001;
    public static final int NO_ACCOUNT = -20002;
    public static final int WRONG_PASSWORD = -20003;
    public static final int BAD_PARAM = -20004;
    public static final int NOT_BOUND = -20005;
    private static final long MINOR_PLAY_SECONDS = 3600;
    private static final String[] PROTOCOLS = {"Privacy protocol", "User protocol", "Upgrade protocol"};

    /** The last verification code "sent" to each phone: the phones' inbox. */
    public static final Map<String, String> INBOX = new HashMap<>();
    /** The panels and screens shown, by route. */
    public static final List<String> SHOWN = new ArrayList<>();

    static class Account {
        String playerId;
        String userName;
        String phone;
        String token;
        String tokenType;
        String realName;
        String identificationNumber;
        Map<String, String> thirdIds = new HashMap<>();
        transient String passWord;
        transient long loginTime;
    }

    /** The platform's refusal: its code and message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Answer {
        Object get();
    }

    private final List<Account> accounts = new ArrayList<>();
    private final Random random = new Random();
    private Account current;
    private Account last;
    private int nextPlayerId = 100001;
    private String deviceId;

    @Override
    public void load(Context context) {
    }

    // ---- helpers ----

    private static void answer(SDKRouterCallBack cb, Answer answer) {
        try {
            cb.onSuccess("success", answer.get());
        } catch (Refusal r) {
            cb.onFail(r.code, r.getMessage(), null);
        }
    }

    private static String param(Uri uri, String key) {
        String value = uri.getQueryParameter(key);
        if (value == null || value.isEmpty()) throw new Refusal(BAD_PARAM, key + " is missing");
        return value;
    }

    /** The phone of phoneKey, when codeKey holds the last code sent to it. */
    private static String checkCode(Uri uri, String phoneKey, String codeKey) {
        String phone = param(uri, phoneKey);
        if (!param(uri, codeKey).equals(INBOX.get(phone))) throw new Refusal(WRONG_CODE, "wrong verification code");
        return phone;
    }

    private static String shown(Uri uri) {
        String route = uri.getHost() + uri.getPath();
        SHOWN.add(route);
        return route;
    }

    private Account current() {
        if (current == null || current.token == null) throw new Refusal(NO_ACCOUNT, "not logged in");
        return current;
    }

    private Account newAccount() {
        Account account = new Account();
        account.playerId = String.valueOf(nextPlayerId++);
        account.userName = "ms" + account.playerId;
        accounts.add(account);
        return account;
    }

    private Account byPhone(String phone) {
        for (Account account : accounts) if (phone.equals(account.phone)) return account;
        return null;
    }

    private static int age(String identificationNumber) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(identificationNumber.substring(6, 14)));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            return now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
        } catch (ParseException | IndexOutOfBoundsException e) {
            throw new Refusal(BAD_PARAM, "bad identification number");
        }
    }

    private static Map<String, Object> realNameInfo(Account account) {
        if (account.realName == null) throw new Refusal(NOT_BOUND, "no real-name record");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("realName", account.realName);
        info.put("adult", age(account.identificationNumber) >= 18);
        return info;
    }

    private MSLDThirdUserInfo thirdUser(String type) {
        String openId = current().thirdIds.get(type);
        if (openId == null) throw new Refusal(NOT_BOUND, type + " is not bound");
        MSLDThirdUserInfo info = new MSLDThirdUserInfo();
        info.type = type;
        info.openId = openId;
        info.nickName = type + " user " + current.playerId;
        return info;
    }

    private static String protocol(String index) {
        try {
            return PROTOCOLS[Integer.parseInt(index)];
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            throw new Refusal(BAD_PARAM, "no protocol " + index);
        }
    }

    // ---- login data logic ----

    @Override
    public void login(final String loginType, final Uri uri, final MsAccountCallback callback) {
        try {
            Account account = loginAccount(loginType, uri);
            account.token = UUID.randomUUID().toString();
            account.tokenType = loginType;
            account.loginTime = System.currentTimeMillis();
            current = last = account;
            callback.onSuccess(0, "login success", account);
        } catch (Refusal r) {
            callback.onFailure(r.code, r.getMessage(), null);
        }
    }

    private Account loginAccount(String loginType, Uri uri) {
        switch (loginType) {
            case "login":
                return last != null ? last : newAccount();
            case "guestLogin":
                return newAccount();
            case "autoLogin":
                if (last == null) throw new Refusal(NO_ACCOUNT, "no account to log in");
                return last;
            case "phoneLogin":
                String phone = checkCode(uri, "phoneNumber", "verficationCode");
                Account account = byPhone(phone);
                if (account == null) {
                    account = newAccount();
                    account.phone = phone;
                }
                return account;
            case "userNameLogin":
                for (Account a : accounts) {
                    if (a.userName.equals(uri.getQueryParameter("userName")) && a.passWord != null
                            && a.passWord.equals(uri.getQueryParameter("passWord"))) return a;
                }
                throw new Refusal(WRONG_PASSWORD, "wrong user name or password");
            default: // wechatLogin, qqLogin
                Account third = newAccount();
                third.thirdIds.put(loginType.replace("Login", ""), UUID.randomUUID().toString());
                return third;
        }
    }

    @Override
    public void verifyCredentials(MsAccountCallback callback) {
        try {
            callback.onSuccess(0, "verified", current());
        } catch (Refusal r) {
            callback.onFailure(r.code, r.getMessage(), null);
        }
    }

    // ---- login, coreData (sync) ----

    public Object getMSLDAccount(Context c, Uri u) { return current; }

    public Object getAccessToken(Context c, Uri u) { return current == null ? null : current.token; }

    public Object getTokenType(Context c, Uri u) { return current == null ? null : current.tokenType; }

    public Object getPlayerId(Context c, Uri u) { return current == null ? null : current.playerId; }

    public Object getDeviceID(Context c, Uri u) {
        if (deviceId == null) deviceId = UUID.randomUUID().toString();
        return deviceId;
    }

    // ---- account, directAccount ----

    public void userCenter(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    public void bindPhone(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> "account".equals(u.getHost()) ? shown(u) : (current().phone = checkCode(u, "phoneNumber", "verficationCode")));
    }

    public void changeBindPhone(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> {
            if (!checkCode(u, "phoneOld", "verficationCodeOld").equals(current().phone)) throw new Refusal(NOT_BOUND, "the old phone is not bound");
            return current.phone = checkCode(u, "phoneNew", "verficationCodeNew");
        });
    }

    public void queryPhoneBindAccount(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> {
            List<String> userNames = new ArrayList<>();
            for (Account a : accounts) if (param(u, "phoneNumber").equals(a.phone)) userNames.add(a.userName);
            return userNames;
        });
    }

    public void getVerificationCode(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> {
            INBOX.put(param(u, "phoneNumber"), String.format(Locale.US, "%06d", random.nextInt(1000000)));
            return null;
        });
    }

    public void checkVerifyCode(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> checkCode(u, "phoneNumber", "verficationCode")); }

    public void setPassWord(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> {
            current().passWord = param(u, "passWord");
            return null;
        });
    }

    public void changePassWord(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> {
            if (!param(u, "oldPassWord").equals(current().passWord)) throw new Refusal(WRONG_PASSWORD, "wrong password");
            current.passWord = param(u, "newPassWord");
            return null;
        });
    }

    public void resetPassWord(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> {
            Account account = byPhone(checkCode(u, "phoneNumber", "verficationCode"));
            if (account == null) throw new Refusal(NO_ACCOUNT, "no account on this phone");
            account.passWord = param(u, "newPassWord");
            return null;
        });
    }

    public void syncWechatInfo(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> thirdUser("wechat")); }

    public void getThirdPartyUserInfo(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> thirdUser(param(u, "type"))); }

    public void getRegionLocation(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> Collections.singletonMap(param(u, "type"), c.getResources().getConfiguration().getLocales().get(0).getCountry()));
    }

    public void logout(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> {
            current().token = null;
            current = null;
            return null;
        });
    }

    // ---- deleteAccount/show, floatView/show ----

    public void show(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> {
            if ("floatView".equals(u.getHost())) return shown(u);
            accounts.remove(current());
            if (last == current) last = null;
            current = null;
            return shown(u);
        });
    }

    // ---- policy ----

    public void authentication(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> {
            String id = param(u, "identificationNumber");
            if (id.length() != 18) throw new Refusal(BAD_PARAM, "bad identification number");
            age(id);
            current().realName = param(u, "realName");
            current.identificationNumber = id;
            return realNameInfo(current);
        });
    }

    public void realNameInfo(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> realNameInfo(current())); }

    /** Seconds of play left today: -1 for an adult, who has no limit. */
    public void checkTime(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> (Boolean) realNameInfo(current()).get("adult") ? -1L
                : Math.max(0, MINOR_PLAY_SECONDS - (System.currentTimeMillis() - current.loginTime) / 1000));
    }

    public void getThreeFactorsResult(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> {
            Map<String, Object> info = realNameInfo(current());
            info.put("phoneNumber", checkCode(u, "phoneNumber", "verficationCode"));
            return info;
        });
    }

    public void guardianAuthorizationWithoutUI(Context c, Uri u, SDKRouterCallBack cb) {
        answer(cb, () -> {
            checkCode(u, "phoneNumber", "verficationCode");
            if (age(param(u, "identificationNumber")) < 18) throw new Refusal(BAD_PARAM, "the guardian is not an adult");
            return current().userName + " authorized by " + param(u, "realName");
        });
    }

    public void showAuthentication(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    public void startThreeFactors(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    public void guardianAuthorization(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    public void showPrivacySpecificationPermission(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    public void showPrivacySpecificationCollection(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    public void showPrivacySpecificationThirdPartyShare(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    // ---- protocol, initGreenChannel/protocol, floatView ----

    public void getPrivateProtocol(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> protocol("0")); }

    public void getUserProtocol(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> protocol("1")); }

    public void getUpgradeProtocol(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> protocol("2")); }

    public void showPrivateProtocol(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    public void showUserProtocol(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    public void showUpgradeProtocol(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    public void confirmProtocol(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    public void showAgeTips(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> shown(u)); }

    public void showProtocols(Context c, Uri u, SDKRouterCallBack cb) { answer(cb, () -> protocol(param(u, "index")) + ": " + shown(u)); }
}
