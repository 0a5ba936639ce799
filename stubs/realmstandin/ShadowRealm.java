package realmstandin;

import android.content.Context;

import io.realm.Realm;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Realm's native core, whose library is an Android build that cannot load on a JVM:
 * a Robolectric shadow, registered in src/test/resources/robolectric.properties, under which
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
