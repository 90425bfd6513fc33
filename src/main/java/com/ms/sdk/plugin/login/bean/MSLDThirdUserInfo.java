/*
 * Data holder for a third-party account's type, openId and nickname.
 */
package com.ms.sdk.plugin.login.bean;

/**
 * The account's user of a third party (type "wechat" or "qq").
 */
public class MSLDThirdUserInfo {

    public String type;
    public String openId;
    public String nickName;
}
