/*
 * Bridges game-engine calls to an SDK action router: each public method names one route string,
 * passes it to MSLDSDK.action with either null or a HashMap of parameters, and relays the SDK's
 * answer to an IMsCallBack through CallBackUtil.onCallBack. Every success path reports code 0,
 * while failure paths forward the SDK's own code and message. The login routes share loginSuccess,
 * which turns the account data into JSON and then shows the float view through MSUnityChannel. A
 * few getters use MSLDSDK.syncAction instead and return the value directly. Some methods post
 * their action to the UI thread through the inherited activity, while others call the SDK on the
 * caller's thread; every method needs that activity to be set.
 */
package com.ms.sdk.plugin.unity.impl;

import android.support.annotation.Nullable;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.gson.Gson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.plugin.login.bean.MSLDThirdUserInfo;
import com.ms.sdk.plugin.unity.callback.IMsCallBack;

import java.util.HashMap;

/**
 * Description: SDK的登录相关接口相关实现
 */
public class MSUnityLogin extends MSUnityBase {
    /**
     * Lazily created shared instance; nothing here clears it, so every caller after the first gets
     * the same object, with the same inherited activity and log tag.
     */
    private static MSUnityLogin instance;

    /**
     * The private constructor makes getInstance the only way to get the object. It also sets the
     * inherited TAG that every MSLog call in this class writes under.
     */
    private MSUnityLogin() {
        TAG = "MSUnityLogin";
    }

    public static MSUnityLogin getInstance() {
        // On the first call the field is null, so an instance is built and stored; later calls
        // skip this branch and return the stored one.
        if (instance == null) {
            instance = new MSUnityLogin();
        }
        return instance;
    }

    /**
     * 显示登录界面
     *
     * @param callback 登录回调
     */
    public void showLoginPanel(final IMsCallBack callback) {
        // Logs under the plain word "login", not the method name, which matters when searching
        // logs for this entry point.
        MSLog.d(TAG, "login");

        // The SDK call is posted to the UI thread, so showLoginPanel returns at once and the
        // callback fires later. Because runOnUiThread is called on activity, a null activity
        // throws before anything is posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Route account/login with no parameter map; the result never comes back as a
                // return value, only through onSuccess or onFail of this anonymous MSLDCallback.
                MSLDSDK.action(activity, "account/login", null, new MSLDCallback() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        // Success goes through loginSuccess, so this panel login reports data in
                        // the same JSON string form as the guest, auto, phone, user-name and
                        // third-party login methods.
                        loginSuccess(data, callback);
                    }

                    @Override
                    public void onFail(int code, String message, Object data) {
                        // The failure log joins code and message with no separator after "onFail",
                        // e.g. code 5 gives "showLoginPanel onFail5/msg:..." in the log.
                        MSLog.d(TAG, "showLoginPanel onFail" + code + "/msg:" + message);
                        // On failure the SDK's code, message and raw data are forwarded unchanged;
                        // with a null callback the result is logged and then dropped.
                        if (callback != null) {
                            CallBackUtil.onCallBack(code, message, data, callback);
                        }
                    }
                });
            }
        });
    }


    /**
     * 游客登录
     *
     * @param callback 登录回调
     */
    public void guestLogin(final IMsCallBack callback) {
        // Uses the same post-to-UI-thread pattern as showLoginPanel; only the route and the log
        // text differ.
        MSLog.d(TAG, "GuestLogin");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Route account/guestLogin with no parameters; success also ends in loginSuccess
                // and the float view.
                MSLDSDK.action(activity, "account/guestLogin", null, new MSLDCallback() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        loginSuccess(data, callback);
                    }

                    @Override
                    public void onFail(int code, String message, Object data) {
                        MSLog.d(TAG, "guestLogin onFail" + code + "/msg:" + message);
                        // The null check mirrors showLoginPanel's failure path; on success the
                        // null check happens inside loginSuccess.
                        if (callback != null) {
                            CallBackUtil.onCallBack(code, message, data, callback);
                        }
                    }
                });
            }
        });
    }


    /**
     * 游客登录
     *
     * @param callback
     */
    public void guestLoginDirect(final IMsCallBack callback) {
        // The log text is the same as in guestLogin; only the route in the action call below tells
        // the two apart.
        MSLog.d(TAG, "GuestLogin");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Route sits under directAccount rather than account, but the UI-thread post,
                // loginSuccess handling and failure relay match guestLogin step for step.
                MSLDSDK.action(activity, "directAccount/guestLogin", null, new MSLDCallback() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        loginSuccess(data, callback);
                    }

                    @Override
                    public void onFail(int code, String message, Object data) {
                        // The failure log also reads "guestLogin onFail", the same as guestLogin.
                        MSLog.d(TAG, "guestLogin onFail" + code + "/msg:" + message);
                        if (callback != null) {
                            CallBackUtil.onCallBack(code, message, data, callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * 自动登录
     *
     * @param callback 登录回调
     */
    public void autoLogin(final IMsCallBack callback) {
        // Also reached through msld_AutoLoginDirect, which only delegates here.
        MSLog.d(TAG, "AutoLogin");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Route account/autoLogin with no parameters; the outcome is reported the same way
                // as the other login routes, via loginSuccess or the failure relay.
                MSLDSDK.action(activity, "account/autoLogin", null, new MSLDCallback() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        loginSuccess(data, callback);
                    }

                    @Override
                    public void onFail(int code, String message, Object data) {
                        MSLog.d(TAG, "autoLogin onFail" + code + "/msg:" + message);
                        if (callback != null) {
                            CallBackUtil.onCallBack(code, message, data, callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * 登出接口
     *
     * @param callback
     */
    public void logoutDirect(final IMsCallBack callback) {
        // Runs on the caller's thread with no UI-thread post and no log. Neither branch checks
        // callback for null before calling CallBackUtil.onCallBack. msld_LogoutClearToken
        // delegates here.
        MSLDSDK.action(activity, "directAccount/logout", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                // Success always reports code 0 with the fixed message "logout success", so the
                // SDK's own message is not passed on; data is forwarded as received.
                CallBackUtil.onCallBack(0, "logout success", data, callback);
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                // Failure forwards the SDK's code, message and data as they are.
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 显示实名认证
     *
     * @param callback 回调
     */
    public void authenticationPanel(final IMsCallBack callback) {
        // Shows a panel on the UI thread and, unlike the login routes, neither serializes data nor
        // shows the float view.
        MSLog.d(TAG, "authenticationPanel");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Route policy/showAuthentication with no parameters; the SDK drives the panel and
                // answers through the callback below.
                MSLDSDK.action(activity, "policy/showAuthentication", null, new MSLDCallback() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        MSLog.d(TAG, "authenticationPanel onSuccess");
                        if (callback != null) {
                            // Success relays code 0 with the SDK's message and the raw data
                            // object, not a JSON string.
                            CallBackUtil.onCallBack(0, message, data, callback);
                        }
                    }

                    @Override
                    public void onFail(int code, String message, Object data) {
                        MSLog.d(TAG, "authenticationPanel onFail" + code + "/msg:" + message);
                        if (callback != null) {
                            // With a null callback both outcomes are only logged.
                            CallBackUtil.onCallBack(code, message, data, callback);
                        }
                    }
                });
            }
        });

    }

    /**
     * 展示用户中心
     *
     * @param callback 回调
     */
    public void showUserCenterPanel(final IMsCallBack callback) {
        // Same shape as authenticationPanel: UI-thread post, raw data on success, SDK code on
        // failure.
        MSLog.d(TAG, "showUserCenterPanel");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Route account/userCenter takes no parameters.
                MSLDSDK.action(activity, "account/userCenter", null, new MSLDCallback() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        MSLog.d(TAG, "showUserCenterPanel onSuccess");
                        if (callback != null) {
                            CallBackUtil.onCallBack(0, message, data, callback);
                        }
                    }

                    @Override
                    public void onFail(int code, String message, Object data) {
                        MSLog.d(TAG, "showUserCenterPanel onFail" + code + "/msg:" + message);
                        if (callback != null) {
                            CallBackUtil.onCallBack(code, message, data, callback);
                        }
                    }
                });
            }
        });

    }


    /**
     * 获取用户信息
     *
     * @return 用户信息，json字符串格式
     */
    public String getUserInfo() {
        // Synchronous: the value comes back from syncAction itself rather than through a callback,
        // so this method returns the answer to its caller directly.
        MSLog.d(TAG, "getUserInfo ");
        // Route login/getMSLDAccount; the returned object is converted below rather than cast,
        // since its type is not fixed here.
        Object syncAction = MSLDSDK.syncAction(activity, "login/getMSLDAccount", null);
        if (syncAction != null) {
            // A non-null account object is serialized with Gson, so the caller receives its fields
            // as one JSON text.
            return new Gson().toJson(syncAction);
        }
        // A null result gives null, whereas getDeviceId and the token getters turn null into an
        // empty string; callers of getUserInfo must check for null.
        return null;

    }


    /**
     * 获取设备Id
     *
     * @return 设备Id，无则返回空字符串
     */
    public String getDeviceId() {
        // Route coreData/getDeviceID, read synchronously with no parameters.
        Object syncAction = MSLDSDK.syncAction(activity, "coreData/getDeviceID", null);
        // A null result is mapped to "", so callers see an empty string instead of null when no id
        // is available.
        if (null == syncAction) {
            return "";
        }
        // The cast expects the SDK to return a String for this route; any other type would throw
        // ClassCastException here.
        return (String) syncAction;
    }

    /**
     * Shared success handler for every login route in this class. It serializes data once, reports
     * it with code 0 and the fixed message "login success", then shows the float view.
     */
    public void loginSuccess(Object data, IMsCallBack back) {
        // Serialization happens before the null check on back, so the JSON is built even when
        // nobody will receive it.
        String json = new Gson().toJson(data);
        MSLog.d(TAG, "loginSuccess");
        if (back != null) {
            // Callers get a JSON string, not the SDK's object; e.g. an account object with two
            // fields arrives as a two-field JSON text.
            CallBackUtil.onCallBack(0, "login success", json, back);
        }
        //登录成功显示悬浮窗
        MSUnityChannel.getInstance().showFloatView(null);
    }

    /**
     * 获取登录协议
     *
     * @param callback
     */
    public void privacyDirect(final IMsCallBack callback) {
        // Fetches the private protocol content through protocol/getPrivateProtocol instead of
        // showing it; the call runs on the caller's thread.
        MSLDSDK.action(activity, "protocol/getPrivateProtocol", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                // The success payload is cast to String before relaying, so text is expected here;
                // a null payload passes through as null.
                CallBackUtil.onCallBack(0, message, (String) data, callback);
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                // Failure data is forwarded without the String cast, so any type the SDK sends on
                // failure reaches the callback.
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 获取自定义协议
     *
     * @param callback
     */
    public void agreementDirect(final IMsCallBack callback) {
        // Same pattern as privacyDirect for the user protocol route.
        MSLDSDK.action(activity, "protocol/getUserProtocol", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                CallBackUtil.onCallBack(0, message, (String) data, callback);
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 获取协议更新内容
     *
     * @param callback
     */
    public void agreementUpdateDirect(final IMsCallBack callback) {
        // Same pattern for the upgrade protocol route; the content of an update comes back as a
        // String on success.
        MSLDSDK.action(activity, "protocol/getUpgradeProtocol", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                CallBackUtil.onCallBack(0, message, (String) data, callback);
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 直接显示登录协议界面
     *
     * @param callback
     */
    public void privacy(final IMsCallBack callback) {
        // The show variant: route protocol/showPrivateProtocol displays the protocol, while
        // privacyDirect only fetches its content.
        MSLDSDK.action(activity, "protocol/showPrivateProtocol", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                // Keeps the same String cast as the fetch variants, so the show routes are
                // expected to return text or null.
                CallBackUtil.onCallBack(0, message, (String) data, callback);
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 直接显示自定义协议界面
     *
     * @param callback
     */
    public void agreement(final IMsCallBack callback) {
        // Show counterpart of agreementDirect, using route protocol/showUserProtocol.
        MSLDSDK.action(activity, "protocol/showUserProtocol", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                CallBackUtil.onCallBack(0, message, (String) data, callback);
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 直接显示自定义协议更新内容界面
     *
     * @param callback
     */
    public void agreementUpdate(final IMsCallBack callback) {
        // Show counterpart of agreementUpdateDirect, using route protocol/showUpgradeProtocol.
        MSLDSDK.action(activity, "protocol/showUpgradeProtocol", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                CallBackUtil.onCallBack(0, message, (String) data, callback);
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 个人信息收集清单-展示权限信息
     *
     * @param callback
     */
    public void msld_ShowPrivacySpectficationPermission(final IMsCallBack callback) {
        // One of three personal information list views under policy/showPrivacySpecification; the
        // three differ only in the route suffix Permission, Collection or ThirdPartyShare.
        MSLDSDK.action(activity, "policy/showPrivacySpecificationPermission", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                // As with the protocol routes, success data is cast to String before relaying.
                CallBackUtil.onCallBack(0, message, (String) data, callback);
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 个人信息收集清单-展示收集信息
     *
     * @param callback
     */
    public void msld_ShowPrivacySpectficationCollection(final IMsCallBack callback) {
        // Collection view of the same three-route group; no parameters, caller's thread.
        MSLDSDK.action(activity, "policy/showPrivacySpecificationCollection", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                CallBackUtil.onCallBack(0, message, (String) data, callback);
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 个人信息收集清单-展示第三方信息
     *
     * @param callback
     */
    public void msld_ShowPrivacySpectficationThirdPartyShare(final IMsCallBack callback) {
        // Third-party share view of the group; results are relayed the same way as in the other
        // two.
        MSLDSDK.action(activity, "policy/showPrivacySpecificationThirdPartyShare", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                CallBackUtil.onCallBack(0, message, (String) data, callback);
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 手机号登陆接口
     *
     * @param phoneNumber      手機號
     * @param verificationCode 验证码
     * @param callback
     */
    public void msld_LoginWithPhone(String phoneNumber, String verificationCode, final IMsCallBack callback) {
        // The parameter map is built fresh on each call, so no state is shared between concurrent
        // logins.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        // The code is stored under the key verficationCode; every verification-code map in this
        // class uses that same key string, and the string, not the Java parameter name, is what
        // the SDK receives.
        map.put("verficationCode", verificationCode);
        // Unlike showLoginPanel this call is not posted to the UI thread; success still goes
        // through loginSuccess, so the callback gets the JSON account string and the float view
        // appears.
        MSLDSDK.action(activity, "directAccount/phoneLogin", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                loginSuccess(data, callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                MSLog.d(TAG, "msld_LoginWithPhone onFail" + code + "/msg:" + message);
                // Only the failure branch checks callback here; the success branch leaves that
                // check to loginSuccess.
                if (callback != null) {
                    CallBackUtil.onCallBack(code, message, data, callback);
                }
            }
        });
    }


    /**
     * 用户名密码登陆接口
     *
     * @param userName 用户名
     * @param passWord 密码
     * @param callback
     */
    public void msld_LoginWithUserName(String userName, String passWord, final IMsCallBack callback) {
        // User-name login sends the keys userName and passWord; the capital W in passWord is part
        // of the key string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userName", userName);
        map.put("passWord", passWord);
        // Route directAccount/userNameLogin; handling matches msld_LoginWithPhone, including the
        // loginSuccess path.
        MSLDSDK.action(activity, "directAccount/userNameLogin", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                loginSuccess(data, callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                MSLog.d(TAG, "msld_LoginWithPhone onFail" + code + "/msg:" + message);
                if (callback != null) {
                    CallBackUtil.onCallBack(code, message, data, callback);
                }
            }
        });
    }


    /**
     * 获取短信验证码接口
     *
     * @param phoneNumber 手机号
     * @param sceneTag    验证码业务类型
     * @param callback
     */
    public void msld_GetVerifyCode(String phoneNumber, String sceneTag, final IMsCallBack callback) {
        // Both values are forwarded as given; sceneTag chooses the kind of code and is not checked
        // here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("sceneTag", sceneTag);

        MSLDSDK.action(activity, "directAccount/getVerificationCode", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                // Success reports code 0 and an empty string in place of whatever data the SDK
                // returned, so callers learn only that the code was sent.
                CallBackUtil.onCallBack(0, message, "", callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                // Failure forwards the SDK's data untouched, so only failures can carry a payload
                // from this route.
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 三因子获取是否通过检验，无弹窗
     *
     * @param phoneNumber      手机号
     * @param verificationCode 验证码
     * @param callback
     */
    public void msld_RealPersonPhoneDirect(String phoneNumber, String verificationCode, final IMsCallBack callback) {
        // Sends the same two keys as phone login but to policy/getThreeFactorsResult, which checks
        // the pair instead of logging in.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("verficationCode", verificationCode);
        MSLDSDK.action(activity, "policy/getThreeFactorsResult", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                // Success is reported as code 0 with "", so pass or fail is carried by the code
                // alone.
                CallBackUtil.onCallBack(0, message, "", callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 显示三因子校验界面
     *
     * @param callback
     */
    public void msld_ShowRealPersonPhonePannel(final IMsCallBack callback) {
        // Panel variant of the three-factor check; takes no parameters because the panel collects
        // them.
        MSLDSDK.action(activity, "policy/startThreeFactors", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                // Success data is replaced by "", as in the direct variant.
                CallBackUtil.onCallBack(0, message, "", callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 未成年家长认证，无弹窗
     *
     * @param realName             真实姓名
     * @param identificationNumber 身份证
     * @param phoneNumber          手机号
     * @param verificationCode     验证码
     * @param callback
     */
    public void msld_MinorsParentalAuthorizationDirect(String realName, String identificationNumber, String phoneNumber, String verificationCode, final IMsCallBack callback) {
        // Four keys go to the guardian route without UI; the verification code again uses the
        // verficationCode key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("realName", realName);
        map.put("identificationNumber", identificationNumber);
        map.put("phoneNumber", phoneNumber);
        map.put("verficationCode", verificationCode);

        // Route policy/guardianAuthorizationWithoutUI; success carries no data, failure forwards
        // the SDK's data.
        MSLDSDK.action(activity, "policy/guardianAuthorizationWithoutUI", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                CallBackUtil.onCallBack(0, message, "", callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 显示未成年人父母授权认证界面
     *
     * @param callback
     */
    public void msld_ShowMinorsParentalAuthorizationPannel(final IMsCallBack callback) {
        // Panel counterpart of msld_MinorsParentalAuthorizationDirect: no parameters, same relay
        // rules.
        MSLDSDK.action(activity, "policy/guardianAuthorization", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                CallBackUtil.onCallBack(0, message, "", callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 绑定手机号，无弹窗
     *
     * @param phoneNumber      手机号
     * @param verificationCode 验证码
     * @param callback
     */
    public void msld_BindPhoneDirect(String phoneNumber, String verificationCode, final IMsCallBack callback) {
        // Direct binding sends phone and code; msld_BindPhone below uses account/bindPhone with no
        // map instead.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("verficationCode", verificationCode);

        MSLDSDK.action(activity, "directAccount/bindPhone", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                // Success sends only code 0 and "", so callers must query again if they need the
                // bound account.
                CallBackUtil.onCallBack(0, message, "", callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 更换绑定手机，无弹窗
     *
     * @param phoneOld             手机号
     * @param verificationCodeOld  验证码
     * @param phoneNew             新手机号
     * @param verificationCodeNew  验证码
     * @param callback
     */
    public void msld_ChangeBindPhone(String phoneOld, String verificationCodeOld, String phoneNew, String verificationCodeNew, final IMsCallBack callback) {
        // The old and new pairs use four separate keys, each code key keeping the verfication
        // spelling with an Old or New suffix.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneOld", phoneOld);
        map.put("verficationCodeOld", verificationCodeOld);
        map.put("phoneNew", phoneNew);
        map.put("verficationCodeNew", verificationCodeNew);
        // Route directAccount/changeBindPhone; success carries no data, as with the other binding
        // calls.
        MSLDSDK.action(activity, "directAccount/changeBindPhone", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                CallBackUtil.onCallBack(0, message, "", callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 设置账号密码
     *
     * @param passWord 密码
     * @param callback
     */
    public void msld_SetPassword(String passWord , final IMsCallBack callback) {
        // A single passWord key carries the new password; success relays "" as data.
        HashMap<String, Object> map = new HashMap<>();
        map.put("passWord", passWord);
        MSLDSDK.action(activity, "directAccount/setPassWord", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                CallBackUtil.onCallBack(0, message, "", callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });

    }


    /**
     * 查询手机号已绑定账号，无弹窗
     *
     * @param phoneNumber      手机号
     * @param callback
     */
    public void msld_QueryPhoneBindAccount(String phoneNumber,final IMsCallBack callback) {
        // Only the phone number is sent; here success forwards the SDK's data, because that data
        // is the lookup result.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        MSLDSDK.action(activity, "directAccount/queryPhoneBindAccount", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                CallBackUtil.onCallBack(0, message, data, callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });

    }

    /**
     * 微信登录，无弹窗
     *
     * @param callback
     */
    public void msld_LoginWithWeixin(final IMsCallBack callback) {
        // Third-party login without a panel: no parameters, no UI-thread post, no log, and no null
        // check on the failure path. Success goes through loginSuccess like the other logins.
        MSLDSDK.action(activity, "directAccount/wechatLogin", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                loginSuccess(data, callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * qq登录，无弹窗
     *
     * @param callback
     */
    public void msld_LoginWithQQ(final IMsCallBack callback) {
        // Same structure as msld_LoginWithWeixin with route directAccount/qqLogin.
        MSLDSDK.action(activity, "directAccount/qqLogin", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                loginSuccess(data, callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 更改密码
     *
     * @param oldPassWord 密码
     * @param newPassWord 新密码
     * @param callback
     */
    public void msld_ChangePassword(String oldPassWord, String newPassWord, final IMsCallBack callback) {
        // Both passwords go in one map; HashMap keeps no order, so put order does not matter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("newPassWord", newPassWord);
        map.put("oldPassWord", oldPassWord);
        MSLDSDK.action(activity, "directAccount/changePassWord", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                // Success relays code 0 with "", like the other account-change calls.
                CallBackUtil.onCallBack(0, message, "", callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 重置密码
     *
     * @param phoneNumber 手机号
     * @param verificationCode  验证码
     * @param newPassWord 新密码
     * @param callback
     */
    public void msld_ResetPassword(String phoneNumber, String verificationCode, String newPassWord, final IMsCallBack callback) {
        // Reset needs phone, verification code and new password together; all three travel in one
        // map to directAccount/resetPassWord.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNumber",phoneNumber);
        map.put("verficationCode",verificationCode);
        map.put("newPassWord", newPassWord);
        MSLDSDK.action(activity, "directAccount/resetPassWord", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                CallBackUtil.onCallBack(0, message, "", callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 自动登录，无弹窗
     *
     * @param callback
     */
    public void msld_AutoLoginDirect(final IMsCallBack callback) {
        // Delegates to autoLogin, so this method shares its route, UI-thread post and loginSuccess
        // handling.
        autoLogin(callback);
    }

    /**
     *登出接口
     *
     * @param callback
     */
    public void msld_LogoutClearToken(final IMsCallBack callback) {
        // Delegates to logoutDirect, whose success message is always "logout success".
        logoutDirect(callback);
    }

    /**
     * 实名认证，无弹窗
     *
     * @param realName             真实姓名
     * @param identificationNumber 身份证
     * @param callback
     */
    public void msld_AuthenticationDirect(String realName, String identificationNumber, final IMsCallBack callback) {
        // Sends name and id number to policy/authentication without a panel; unlike the binding
        // calls, success forwards the SDK's data.
        HashMap<String, Object> map = new HashMap<>();
        map.put("realName", realName);
        map.put("identificationNumber", identificationNumber);
        MSLDSDK.action(activity, "policy/authentication", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                CallBackUtil.onCallBack(0, message, data, callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 获取用户token
     *
     * @return
     */
    public String msld_GetUserTokenKey() {
        // Synchronous read of login/getAccessToken; null becomes "" so callers never receive null.
        Object syncAction = MSLDSDK.syncAction(activity, "login/getAccessToken", null);
        if (null == syncAction) {
            return "";
        }
        // The cast expects a String from this route, as with the other synchronous getters.
        return (String) syncAction;
    }

    /**
     * 获取用户token类型
     *
     * @return
     */
    public String msld_GetUserTokenType() {
        // Same null-to-empty rule for the token type route.
        Object syncAction = MSLDSDK.syncAction(activity, "login/getTokenType", null);
        if (null == syncAction) {
            return "";
        }
        return (String) syncAction;
    }

    /**
     * 获取用户playerId
     *
     * @return
     */
    public String msld_GetUserPlayerId() {
        // Same rule for the player id route; an empty string means the SDK returned null.
        Object syncAction = MSLDSDK.syncAction(activity, "login/getPlayerId", null);
        if (null == syncAction) {
            return "";
        }
        return (String) syncAction;
    }




    /**
     * 校验验证码
     *
     * @param phoneNumber      手机号
     * @param verificationCode 验证码
     * @param callback
     */
    public void msld_CheckVerifyCode(String phoneNumber, String verificationCode, final IMsCallBack callback) {
        // Uses the same two keys as phone login, but only checks the code through
        // directAccount/checkVerifyCode.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("verficationCode", verificationCode);

        MSLDSDK.action(activity, "directAccount/checkVerifyCode", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                // Success forwards the SDK's data rather than "", unlike msld_GetVerifyCode.
                CallBackUtil.onCallBack(0, message, data, callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 同步微信信息，无弹窗
     *
     * @param callback
     */
    public void msld_SyncWechatInfo(final IMsCallBack callback) {
        // No parameters; both outcomes are forwarded with the SDK's data unchanged.
        MSLDSDK.action(activity, "directAccount/syncWechatInfo", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, @Nullable Object data) {
                CallBackUtil.onCallBack(0, message, data, callback);
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 获取策略合规剩余时长
     *
     * @param callback
     */
    public void msld_GetPolicyRemainderTime(final IMsCallBack callback) {
        // Route policy/checkTime; the remaining time arrives as success data and is forwarded
        // without conversion.
        MSLDSDK.action(activity, "policy/checkTime", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                CallBackUtil.onCallBack(0, message, data, callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }


    /**
     * 获取实名认证信息
     *
     * @param callback
     */
    public void msld_GetCertificationInfo(final IMsCallBack callback) {
        // Route policy/realNameInfo; both branches check callback, so a null callback drops the
        // result silently.
        MSLDSDK.action(activity, "policy/realNameInfo", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                if (callback != null) {
                    CallBackUtil.onCallBack(0, message, data, callback);
                }
            }

            @Override
            public void onFail(int code, String message, Object data) {
                if (callback != null) {
                    // Here failure replaces data with "", the reverse of the routes that blank
                    // data on success.
                    CallBackUtil.onCallBack(code, message, "", callback);
                }
            }
        });
    }

    /**
     * 获取第三方账户信息
     *
     * @param type     账号类型
     * @param callback
     */
    public void msld_GetThirdPartyUserInfo(String type, final IMsCallBack callback) {
        // The account type is the only parameter and is passed through as given.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);

        // The callback is typed with MSLDThirdUserInfo, so onSuccess receives that bean directly
        // and relays it as an object, not as JSON.
        MSLDSDK.action(activity, "directAccount/getThirdPartyUserInfo", map, new MSLDCallback<MSLDThirdUserInfo>() {
            @Override
            public void onSuccess(String message, @Nullable MSLDThirdUserInfo data) {
                if (callback != null) {
                    CallBackUtil.onCallBack(0, message, data, callback);
                }
            }

            @Override
            public void onFail(int code, String message, @Nullable Object data) {
                if (callback != null) {
                    CallBackUtil.onCallBack(code, message, "", callback);
                }
            }
        });
    }

    /**
     * 获取地区位置信息
     *
     * @param type     类型
     * @param callback
     */
    public void msld_GetRegionLocation(String type, final IMsCallBack callback) {
        // Same shape as msld_GetThirdPartyUserInfo with an untyped callback: data on success, ""
        // on failure, null callbacks skipped.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);

        MSLDSDK.action(activity, "directAccount/getRegionLocation", map, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                if (callback != null) {
                    CallBackUtil.onCallBack(0, message, data, callback);
                }
            }

            @Override
            public void onFail(int code, String message, Object data) {
                if (callback != null) {
                    CallBackUtil.onCallBack(code, message, "", callback);
                }
            }
        });
    }

    /**
     * 展示用户协议确认界面
     *
     * @param callback
     */
    public void msld_ShowProtocolConfirmView(final IMsCallBack callback) {
        // Route protocol/confirmProtocol; both outcomes forward the SDK's data unchanged.
        MSLDSDK.action(activity, "protocol/confirmProtocol", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                CallBackUtil.onCallBack(0, message, data, callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 删除账户
     *
     * @param callback
     */
    public void msld_DeleteAccount(final IMsCallBack callback) {
        // Route deleteAccount/show takes no parameters; data is forwarded on both paths.
        MSLDSDK.action(activity, "deleteAccount/show", null, new MSLDCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                CallBackUtil.onCallBack(0, message, data, callback);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                CallBackUtil.onCallBack(code, message, data, callback);
            }
        });
    }

    /**
     * 绑定手机号
     *
     * @param callback 回调
     */
    public void msld_BindPhone(final IMsCallBack callback) {
        // Panel variant of binding under account/bindPhone; success relays "" in place of any
        // data.
        MSLDSDK.action(activity, "account/bindPhone", null, new MSLDCallback() {
            @Override
            public void onSuccess(String result, Object data) {
                CallBackUtil.onCallBack(0, result, "", callback);
            }

            @Override
            public void onFail(int code, String result, Object data) {
                CallBackUtil.onCallBack(code, result, data, callback);
            }
        });
    }


    /**
     * 展示年龄识别文字
     */
    public void msld_ShowAgeTips() {
        // Passes null as the callback, so the caller gets no result and no failure report from
        // this call.
        MSLDSDK.action(activity, "initGreenChannel/protocol/showAgeTips", null, null);
    }


    /**
     * 显示单条协议界面
     *
     * @param index    协议序号
     * @param callback 回调
     */
    public void msld_ShowProtocolDialog(String index, final IMsCallBack callback) {
        // The protocol index is sent as a String under the key index; it is not parsed or
        // range-checked here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("index", index);

        // Route initGreenChannel/protocol/showProtocols; success relays "", failure forwards the
        // SDK's data.
        MSLDSDK.action(activity, "initGreenChannel/protocol/showProtocols", map, new MSLDCallback() {
            @Override
            public void onSuccess(String result, Object data) {
                CallBackUtil.onCallBack(0, result, "", callback);
            }

            @Override
            public void onFail(int code, String result, Object data) {
                CallBackUtil.onCallBack(code, result, data, callback);
            }
        });
    }

}
