// Stand-in for JVerification, the carrier one-click login SDK: a real one needs a SIM and the
// carrier's servers. It answers as the SDK does, later on the main looper: init 8000; loginAuth
// 6000 with a fresh token and the SIM operator's name, or 6002 when the auth page was dismissed.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class JVerificationInterface {

    private static VerifyListener authWaiting;

    public static void init(Context context, final RequestCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(8000, "init success");
            }
        });
    }

    public static boolean checkVerifyEnable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void loginAuth(final Context context, final VerifyListener listener) {
        authWaiting = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (authWaiting != listener) {
                    listener.onResult(6002, "login auth page dismissed", null);
                    return;
                }
                authWaiting = null;
                String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
                listener.onResult(6000, UUID.randomUUID().toString(), operator);
            }
        });
    }

    public static void dismissLoginAuthActivity() {
        authWaiting = null;
    }
}
