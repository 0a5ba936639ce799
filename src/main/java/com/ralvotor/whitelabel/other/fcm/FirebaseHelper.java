package com.ralvotor.whitelabel.other.fcm;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's way to Firebase Analytics.
 */
public class FirebaseHelper {

    public static FirebaseAnalytics getFcmAnalyticsInstance(Context context) {
        return FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    /** Tags the analytics user with the device's id. */
    public static void setUserIdFcm(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        getFcmAnalyticsInstance(context).setUserId(deviceId);
    }
}
