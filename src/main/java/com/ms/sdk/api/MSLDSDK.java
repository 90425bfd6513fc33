package com.ms.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.core.callback.MSLDCallback;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's entry: init, and the router that takes a route "module/method" to the provider that
 * serves it (see msld_routes.properties).
 */
public class MSLDSDK {

    private static final String TAG = "MSLDSDK";
    private static final String ROUTE_TABLE = "msld_routes.properties";
    /**
     * Code that action passes to onFail when no provider or no matching method is found for the
     * path.
     */
    public static final int CODE_NO_ROUTE = -1001;

    /**
     * Maps a route or module name to its provider; only loadProviders fills it, and every caller
     * of getProvider shares it.
     */
    private static final Map<String, IProvider> routes = new HashMap<>();

    /**
     * The activity is used only for its application context, which ApplicationCache keeps.
     */
    public static synchronized void init(Activity activity) {
        ApplicationCache.init(activity.getApplicationContext());
        // A second init keeps the loaded routes and does not create providers again, but it still
        // posts the init message.
        if (routes.isEmpty()) {
            loadProviders(ApplicationCache.get());
        }
        MsldNotifyUpdata.get().post(new MsldMessage(4097, "init", null));
    }

    private static void loadProviders(Context context) {
        // Maps each class name to its one instance, so routes naming the same class share it;
        // insertion order fixes the order of the load calls.
        Map<String, IProvider> providers = new LinkedHashMap<>();
        // A missing table gives a null stream, so building its reader throws, and that ends as the
        // IllegalStateException below.
        try (InputStream in = MSLDSDK.class.getClassLoader().getResourceAsStream(ROUTE_TABLE)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                String[] route = line.split("=", 2);
                // Lines without '=' and lines starting with '#' after trimming are skipped; the
                // limit of 2 keeps any further '=' in the class part, so "account = a.B" gives key
                // "account" and class "a.B".
                if (route.length < 2 || line.trim().startsWith("#")) {
                    continue;
                }
                String className = route[1].trim();
                if (!providers.containsKey(className)) {
                    // The class needs a public no-argument constructor and must implement
                    // IProvider, or the whole load fails.
                    providers.put(className, (IProvider) Class.forName(className).newInstance());
                }
                // A later line with the same key replaces the earlier route.
                routes.put(route[0].trim(), providers.get(className));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + ROUTE_TABLE, e);
        }
        // load runs only after every route is in place, so a provider may look up others in its
        // load, as MsLoginApiLogic does with getProvider("login").
        for (IProvider provider : providers.values()) {
            provider.load(context);
        }
    }

    /**
     * The provider of a route: the one named for the whole path, else the one named for its module.
     */
    public static IProvider getProvider(String path) {
        IProvider provider = routes.get(path);
        // Example: "account/login" with no exact entry falls back to "account", and "a/b/c" falls
        // back to "a/b"; a path without '/' has no fallback.
        if (provider == null && path.contains("/")) {
            provider = routes.get(path.substring(0, path.lastIndexOf('/')));
        }
        return provider;
    }

    public static void action(Activity activity, String path, HashMap<String, Object> params, final MSLDCallback callback) {
        // Adapts the game's callback; with a null callback both answers do nothing instead of
        // failing.
        SDKRouterCallBack routerCallBack = new SDKRouterCallBack() {
            @Override
            public void onSuccess(String message, Object data) {
                if (callback != null) {
                    callback.onSuccess(message, data);
                }
            }

            @Override
            public void onFail(int code, String message, Object data) {
                if (callback != null) {
                    callback.onFail(code, message, data);
                }
            }
        };
        try {
            // Only NoSuchMethodException becomes onFail; exceptions thrown by the provider reach
            // the caller. The method's return value is dropped.
            invoke(activity, path, params, routerCallBack);
        } catch (NoSuchMethodException e) {
            MSLog.e(TAG, "action: " + e.getMessage());
            routerCallBack.onFail(CODE_NO_ROUTE, "no route for " + path, null);
        }
    }

    public static Object syncAction(Activity activity, String path, HashMap<String, Object> params) {
        try {
            // A null callback selects the two-argument method; both a void method and a missing
            // route give null.
            return invoke(activity, path, params, null);
        } catch (NoSuchMethodException e) {
            MSLog.e(TAG, "syncAction: " + e.getMessage());
            return null;
        }
    }

    /**
     * Calls method(Context, Uri, SDKRouterCallBack), or method(Context, Uri) when there is no
     * callback, with the params as the query of msld://path.
     */
    private static Object invoke(Context context, String path, HashMap<String, Object> params, SDKRouterCallBack callBack)
            throws NoSuchMethodException {
        IProvider provider = getProvider(path);
        if (provider == null) {
            throw new NoSuchMethodException("no provider for " + path);
        }
        // For the path "account/login" the Uri's host is "account" and its path is "/login", so a
        // provider can read the module from the host.
        Uri.Builder builder = Uri.parse("msld://" + path).buildUpon();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Null values are left out rather than sent as "null", and other values become
                // text, so {id=7} adds ?id=7. The HashMap decides the order of the parameters.
                if (param.getValue() != null) {
                    builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
        }
        // The method name is the last segment, so "account/login" calls login; a path without '/'
        // calls the method named by the whole path.
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            if (callBack == null) {
                // getMethod finds only public methods, inherited ones included; parameter types
                // that don't match give NoSuchMethodException, the same as a missing route.
                Method method = provider.getClass().getMethod(name, Context.class, Uri.class);
                return method.invoke(provider, context, builder.build());
            }
            Method method = provider.getClass().getMethod(name, Context.class, Uri.class, SDKRouterCallBack.class);
            return method.invoke(provider, context, builder.build(), callBack);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper, so callers get the provider's own exception as the
            // cause of a single RuntimeException.
            throw new RuntimeException(e.getCause());
        }
    }
}
