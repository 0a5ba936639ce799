/*
 * Checks what WhitelabelApplication sets up at start and how its settings steer each SDK. Most
 * tests edit fields of AppConfiguration, call initDependency or onCreate again, and then read
 * static fields that each SDK class keeps about how it was started, such as iZooto.appContext or
 * FeedSDK.publisher. AppTest resets those fields and the settings after every test, so each test
 * sees only what start-up and its own calls did.
 */
package com.ralvotor.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegate;

import com.amazon.device.ads.AdRegistration;
import com.facebook.FacebookSdk;
import com.feed.sdk.push.FeedSDK;
import com.google.android.gms.ads.MobileAds;
import com.inmobi.sdk.InMobiSdk;
import com.izooto.iZooto;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.ralvotor.whitelabel.entity.AppAdsConfig;
import com.ralvotor.whitelabel.entity.AppConfiguration;
import com.ralvotor.whitelabel.entity.designConfigs.ComscoreConfig;
import com.ralvotor.whitelabel.entity.designConfigs.FacebookConfig;
import com.ralvotor.whitelabel.entity.designConfigs.FeaturesConfig;
import com.ralvotor.whitelabel.entity.designConfigs.TourConfig;
import com.ralvotor.whitelabel.mvp.intro.IntroActivity;
import com.ralvotor.whitelabel.other.helper.Helper;
import com.ralvotor.whitelabel.other.log.WLLog;
import com.ralvotor.whitelabel.other.utilities.WhitelabelApplication;
import com.vidgyor.livemidroll.vidgyorPlayerManager.VidgyorStatusInit;
import com.webengage.sdk.android.WebEngage;

import java.io.File;
import java.nio.file.Files;

import realmstandin.ShadowRealm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends AppTest {

    private AppConfiguration settings() {
        return AppConfiguration.getInstance();
    }

    @Test
    public void startsWithTheShippedSettings() {
        // With the shipped settings, start-up is expected to switch WLLog on and to load the
        // website key "demo".
        assertTrue(WLLog.AppDebugFlag);
        assertEquals("demo", settings().websiteKey);
        assertEquals("http://localhost:8080/post/category/", AppConfiguration.POST_BY_CATEGORY);
        // Looking the name up in sqlite_master checks that the database helper created the
        // bookmarks table; try-with-resources closes the cursor.
        try (Cursor cursor = WhitelabelApplication.pdh.getReadableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[]{"bookmarks"})) {
            assertTrue(cursor.moveToFirst());
        }
        assertSame(app, ShadowRealm.initContext);
        assertTrue(MobileAds.initialized);
        // No dark theme preference is stored yet, so night mode is expected to be off.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Default settings start neither iZooto push nor AdRegistration.
        assertNull(iZooto.appContext);
        assertNull(AdRegistration.instance);

        // setup() resumes the activity, and MyLifecycleHandler records it as current; pausing it
        // clears that record.
        ActivityController<IntroActivity> home = Robolectric.buildActivity(IntroActivity.class).setup();
        assertSame(home.get(), app.getCurrentActivity());
        home.pause();
        assertNull(app.getCurrentActivity());
    }

    @Test
    public void pushProviderIsIzootoElseFeedifyElseAws() {
        FeaturesConfig features = settings().platFormConfig.featuresConfig;
        // The stored endpointArn is in place for all three calls below. Only the last call, with
        // both other providers off, is expected to log sns_register.
        app.getSharedPreferences("aws_push", Context.MODE_PRIVATE).edit()
                .putString("endpointArn", "arn:aws:sns:us-east-1:1:endpoint/GCM/app/1").apply();

        // With both flags on, iZooto is chosen and Feedify is never started.
        features.isIzootoPushEnable = true;
        features.isFeedifyPushEnable = true;
        app.initDependency();
        assertSame(app, iZooto.appContext);
        assertNull(FeedSDK.publisher);
        assertNull(ShadowFirebaseAnalytics.last("sns_register"));

        // The iZooto field is reset by hand so the next call's null check reflects that call
        // alone.
        iZooto.appContext = null;
        features.isIzootoPushEnable = false;
        app.initDependency();
        // Feedify is started with the publisher name and the notification icon.
        assertEquals("Demo Publisher", FeedSDK.publisher);
        assertEquals(R.drawable.ic_notification, FeedSDK.notificationIcon);
        assertNull(iZooto.appContext);
        assertNull(ShadowFirebaseAnalytics.last("sns_register"));

        FeedSDK.publisher = null;
        features.isFeedifyPushEnable = false;
        // With neither provider on, the AWS path runs and logs "Registered" to both Firebase and
        // Flurry.
        app.initDependency();
        assertEquals("Registered", ShadowFirebaseAnalytics.last("sns_register").getString("action"));
        assertEquals("Registered", ShadowFlurryAgent.events.get("sns_register").get("action"));
    }

    @Test
    public void noPushWhenNotificationsAreOffOrForAPublisherApp() {
        settings().platFormConfig.featuresConfig.isIzootoPushEnable = true;
        // Turning notifications off stops push only; MobileAds still starts.
        settings().notificationsEnabled = false;
        app.initDependency();
        assertNull(iZooto.appContext);
        assertTrue(MobileAds.initialized);

        // The flag is cleared first so the later assertFalse reflects this call alone. A publisher
        // app is expected to start neither push nor MobileAds.
        MobileAds.initialized = false;
        settings().notificationsEnabled = true;
        settings().publisherApp = true;
        app.initDependency();
        assertNull(iZooto.appContext);
        assertFalse(MobileAds.initialized);
    }

    @Test
    public void facebookStartsWithTheAppIdOrTheSsoClientWhenSsoIsOn() {
        FacebookConfig facebook = settings().design.getSsoLogin().getFacebookConfig();
        // Only the client id is set here; the SSO status is still false.
        facebook.facebookClientId = "sso-client";
        app.initDependency();
        assertFalse("SSO is off", FacebookSdk.isInitialized());

        // With SSO on, the test expects the app id to come from facebookAppId rather than the
        // client id, and the token from the facebook_client_token string.
        settings().facebookAppId = "1234567890";
        facebook.status = true;
        app.initDependency();
        assertEquals("1234567890", FacebookSdk.getApplicationId());
        assertEquals(app.getString(R.string.facebook_client_token), FacebookSdk.getClientToken());
        assertTrue(FacebookSdk.isInitialized());
    }

    @Test
    public void comscoreStartsWhenEnabledInTheForegroundAndNotFromANotification() {
        ComscoreConfig comscore = settings().platFormConfig.comscoreConfig;
        // Comscore needs status true and a non-empty secretKey. Each of the first two calls lacks
        // one of them; only the third starts it, with the app context.
        ShadowComscoreAnalytics.startedWith = null;
        comscore.id = "1000001";
        comscore.secretKey = "secret";
        app.initDependency();
        assertNull(ShadowComscoreAnalytics.startedWith);

        comscore.status = true;
        comscore.secretKey = "";
        app.initDependency();
        assertNull(ShadowComscoreAnalytics.startedWith);

        comscore.secretKey = "secret";
        app.initDependency();
        assertSame(app, ShadowComscoreAnalytics.startedWith);
    }

    @Test
    public void comscoreIsSkippedWhenOpenedFromANotification() {
        ComscoreConfig comscore = settings().platFormConfig.comscoreConfig;
        comscore.status = true;
        comscore.id = "1000001";
        comscore.secretKey = "secret";
        ShadowComscoreAnalytics.startedWith = null;
        // The flag extra marks the launch as coming from a notification. onCreate is run again
        // after that activity exists, so start-up runs with it in place.
        Intent intent = new Intent(app, IntroActivity.class).putExtra("flag", "notification");
        Robolectric.buildActivity(IntroActivity.class, intent).setup();
        app.onCreate();
        assertNull(ShadowComscoreAnalytics.startedWith);
    }

    @Test
    public void tourImagesReloadOnlyWhenTheStoredSessionKeyDiffers() throws Exception {
        // A three-byte local file is the only tour image, so a download can be confirmed by the
        // file's size.
        File image = File.createTempFile("tour", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        TourConfig tour = settings().platFormConfig.tourConfig;
        tour.status = true;
        tour.sessionKey = "spring";
        tour.images.add(image.toURI().toString());
        File downloaded = new File(app.getFilesDir(), "tour/tour_0");

        app.initDependency();
        // The sleeps give any background download time to run before the file is checked.
        Thread.sleep(300);
        assertFalse("first launch has no stored key", downloaded.exists());

        // "SPRING" differs from the settings' "spring" only in case and is still expected to skip
        // the reload, so the key comparison ignores case.
        storeTourKey("SPRING");
        app.initDependency();
        Thread.sleep(300);
        assertFalse(downloaded.exists());

        // A different key triggers the reload: the image is written to tour/tour_0, and the stored
        // key becomes "spring".
        storeTourKey("winter");
        app.initDependency();
        waitFor(() -> "spring".equals(Helper.getStringShared(app, IntroActivity.class.getName(), "first_time_tour")));
        assertEquals("spring", Helper.getStringShared(app, IntroActivity.class.getName(), "first_time_tour"));
        assertEquals(3, downloaded.length());
    }

    private void storeTourKey(String key) {
        // commit writes synchronously, so the key is stored before initDependency reads it.
        app.getSharedPreferences(IntroActivity.class.getName(), Context.MODE_PRIVATE).edit()
                .putString("first_time_tour", key).commit();
    }

    @Test
    public void adSdksStartOnlyWhenEnabled() {
        // With default settings, none of these ad and engagement SDKs has been started.
        assertNull(AdRegistration.instance);
        assertNull(InMobiSdk.accountId);
        assertNull(OpenWrapSDK.applicationInfo);
        assertNull(VidgyorStatusInit.appContext);
        assertNull(WebEngage.get().config);

        AppAdsConfig ads = settings().platFormConfig.appAdsConfig;
        ads.status = true;
        ads.accountId = "inmobi-account";
        ads.profileId = 1165;
        ads.publisherId = "156276";
        ads.a9AdsStatus = true;
        ads.a9AdsAppKey = "a9-key";
        FeaturesConfig features = settings().platFormConfig.featuresConfig;
        features.vidgyorConfig.vidgyorEnable = true;
        features.webEngageConf.status = true;
        features.webEngageConf.webEngageKey = "we-key";
        // onCreate runs the whole start-up with every switch on. Each SDK is expected to get its
        // own value from the settings: the A9 key with geolocation, the InMobi account, appUrl as
        // PubMatic's store URL, and the WebEngage key.
        app.onCreate();

        assertEquals("a9-key", AdRegistration.instance.appKey);
        assertTrue(AdRegistration.geoLocation);
        assertEquals("inmobi-account", InMobiSdk.accountId);
        assertEquals(settings().appUrl, OpenWrapSDK.applicationInfo.storeURL.toString());
        assertSame(app, VidgyorStatusInit.appContext);
        assertEquals("we-key", WebEngage.get().config.webEngageKey);
    }

    @Test
    public void pubmaticNeedsAProfileAndInmobiAnAccount() {
        // With only publisherId set, PubMatic lacks its profileId and InMobi lacks its accountId,
        // so neither starts even though ads are on.
        AppAdsConfig ads = settings().platFormConfig.appAdsConfig;
        ads.status = true;
        ads.publisherId = "156276";
        app.initDependency();
        assertNull(OpenWrapSDK.applicationInfo);
        assertNull(InMobiSdk.accountId);
    }

    @Test
    public void nightModeFollowsTheDarkThemePreference() {
        app.getSharedPreferences(Helper.APP_SETTINGS, Context.MODE_PRIVATE).edit()
                .putBoolean(Helper.DARK_THEME, true).commit();
        // The preference is committed before onCreate, which turns night mode on and still creates
        // the database helper.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertNotNull(WhitelabelApplication.pdh);
    }
}
