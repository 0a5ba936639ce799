package com.ralvotor.whitelabel;

import com.amazon.device.ads.AdRegistration;
import com.feed.sdk.push.FeedSDK;
import com.google.android.gms.ads.MobileAds;
import com.inmobi.sdk.InMobiSdk;
import com.izooto.iZooto;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.squareup.picasso.PicassoProvider;
import com.ralvotor.whitelabel.FeedActivities.DataHolder;
import com.ralvotor.whitelabel.awsPush.AWSMobileClient;
import com.ralvotor.whitelabel.entity.AppConfiguration;
import com.ralvotor.whitelabel.other.utilities.WhitelabelApplication;
import com.vidgyor.livemidroll.vidgyorPlayerManager.VidgyorStatusInit;
import com.webengage.sdk.android.WebEngage;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the tests: the real WhitelabelApplication started by Robolectric. Process-wide state
 * that outlives one test (the settings, the stand-ins' records) is cleared after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected WhitelabelApplication app;

    @Before
    public void setUpApp() {
        app = (WhitelabelApplication) RuntimeEnvironment.getApplication();
        // Android starts the providers of the manifest with the app; Robolectric leaves that to us.
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        ShadowFirebaseAnalytics.clear();
        ShadowFlurryAgent.events.clear();
    }

    @After
    public void clearProcessState() throws Exception {
        setStatic(AppConfiguration.class, "instance", null);
        setStatic(AWSMobileClient.class, "instance", null);
        DataHolder.setData(null);
        iZooto.appContext = null;
        FeedSDK.publisher = null;
        AdRegistration.instance = null;
        InMobiSdk.accountId = null;
        OpenWrapSDK.applicationInfo = null;
        VidgyorStatusInit.appContext = null;
        WebEngage.get().config = null;
        MobileAds.initialized = false;
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, for work that other threads post to it. */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
