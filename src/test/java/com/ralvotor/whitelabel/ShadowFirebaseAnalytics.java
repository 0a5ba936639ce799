package com.ralvotor.whitelabel;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Records what reaches Firebase Analytics: its measurement service does not run on a JVM, so the
 * tests read the events here.
 */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {
    public static final List<String> names = new ArrayList<>();
    public static final List<Bundle> bundles = new ArrayList<>();
    public static final List<String> screens = new ArrayList<>();
    public static String userId;

    @Implementation
    protected void logEvent(String name, Bundle params) {
        names.add(name);
        bundles.add(params);
    }

    @Implementation
    protected void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        screens.add(screenName);
    }

    @Implementation
    protected void setUserId(String id) {
        userId = id;
    }

    /** The bundle of the last event of that name, or null. */
    public static Bundle last(String name) {
        int index = names.lastIndexOf(name);
        return index < 0 ? null : bundles.get(index);
    }

    public static void clear() {
        names.clear();
        bundles.clear();
        screens.clear();
    }
}
