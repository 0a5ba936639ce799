package com.ralvotor.whitelabel.other.log;

import android.util.Log;

/**
 * The app's log: android.util.Log, silent unless AppDebugFlag is set (a debuggable build).
 */
public class WLLog {
    public static boolean AppDebugFlag = false;

    public static void d(String tag, String message) {
        if (AppDebugFlag) Log.d(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        if (AppDebugFlag) Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        if (AppDebugFlag) Log.e(tag, String.valueOf(message));
    }
}
