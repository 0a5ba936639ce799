package com.ralvotor.whitelabel.other.utilities;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * Works out the device's web user agent once, at start, and keeps it for the app's HTTP calls.
 */
public class UserAgentProvider {
    private static String userAgent;

    public UserAgentProvider(Context context) {
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            // Left unset: getUserAgent falls back to the system's agent.
        }
    }

    /** The agent found at start, or the system's when the app has not started one. */
    public static String getUserAgent() {
        return userAgent != null ? userAgent : System.getProperty("http.agent");
    }
}
