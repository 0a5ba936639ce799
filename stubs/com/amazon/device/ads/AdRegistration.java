// Stand-in for Amazon Publisher Services (A9) AdRegistration, which is not served: it records the
// app key and the options the app sets, and serves no ads.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    public static AdRegistration instance;
    public static boolean geoLocation;
    public static boolean logging;
    public static boolean testing;
    public final String appKey;

    private AdRegistration(String appKey) {
        this.appKey = appKey;
    }

    public static AdRegistration getInstance(String appKey, Context context) {
        if (instance == null || !instance.appKey.equals(appKey)) instance = new AdRegistration(appKey);
        return instance;
    }

    public static void useGeoLocation(boolean enabled) {
        geoLocation = enabled;
    }

    public static void enableLogging(boolean enabled) {
        logging = enabled;
    }

    public static void enableTesting(boolean enabled) {
        testing = enabled;
    }
}
