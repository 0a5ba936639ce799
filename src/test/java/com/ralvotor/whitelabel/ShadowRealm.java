package com.ralvotor.whitelabel;

import android.content.Context;

import io.realm.Realm;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Realm's native core, whose library is an Android build that cannot load on a JVM:
 * Realm.init only records the context it was given.
 */
@Implements(Realm.class)
public class ShadowRealm {
    public static Context initContext;

    @Implementation
    protected static void init(Context context) {
        initContext = context;
    }
}
