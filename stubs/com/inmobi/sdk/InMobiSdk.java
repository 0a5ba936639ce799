// Stand-in for the InMobi SDK, which is not served with this API: it records the account and log
// level; with no InMobi server here, initialisation completes with an error.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class InMobiSdk {
    public static LogLevel logLevel;
    public static String accountId;

    public enum LogLevel { NONE, ERROR, DEBUG }

    private InMobiSdk() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void init(Context context, String account, JSONObject consent, SdkInitializationListener listener) {
        accountId = account;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationComplete(new Error("InMobi server not reachable")));
    }
}
