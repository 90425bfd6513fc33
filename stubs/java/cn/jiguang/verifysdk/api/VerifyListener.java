// Stand-in for JVerification's VerifyListener (the carrier SDK is not here).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
