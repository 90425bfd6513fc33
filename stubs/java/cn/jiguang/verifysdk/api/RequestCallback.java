// Stand-in for JVerification's RequestCallback (the carrier SDK is not here).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T msg);
}
