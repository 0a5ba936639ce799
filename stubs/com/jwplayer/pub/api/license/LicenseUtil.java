// Stand-in for JW Player SDK 4's LicenseUtil (the SDK is not served). Its licence check stays in
// force: no key is accepted, so a player set up afterwards reports a licence error.
package com.jwplayer.pub.api.license;

import android.content.Context;

public final class LicenseUtil {
    private static String licenseKey;

    private LicenseUtil() {
    }

    public static void setLicenseKey(Context context, String key) {
        licenseKey = key;
    }

    /** No key passes: the licence server that would accept one is not here. */
    public static boolean isLicenseValid() {
        return false;
    }
}
