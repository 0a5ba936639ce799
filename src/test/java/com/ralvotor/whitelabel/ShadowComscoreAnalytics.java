package com.ralvotor.whitelabel;

import android.content.Context;

import com.comscore.Analytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for comScore's start, whose native core (an Android build) cannot load on a JVM: it
 * records the context it was started with.
 */
@Implements(Analytics.class)
public class ShadowComscoreAnalytics {
    public static Context startedWith;

    @Implementation
    protected static void start(Context context) {
        startedWith = context;
    }
}
