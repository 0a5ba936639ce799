/*
 * Checks the events AnalyticsHelper sends by reading them back from two records.
 * ShadowFirebaseAnalytics keeps the event names in order, the last bundle for each name and the
 * screen names; ShadowFlurryAgent keeps a map of event parameters. AppTest clears both records
 * before each test and drops the AppConfiguration instance after it, so a setting changed here,
 * such as websiteId or publisherApp, lasts for one test only. Values a test never sets, such as
 * language "en" or wid 12, come from the settings the app starts with.
 */
package com.ralvotor.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.ralvotor.whitelabel.entity.AppConfiguration;
import com.ralvotor.whitelabel.entity.NewsStory;
import com.ralvotor.whitelabel.mvp.intro.IntroActivity;
import com.ralvotor.whitelabel.other.helper.AnalyticsHelper;
import com.ralvotor.whitelabel.other.utilities.UnifiedNativeAdManager;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AnalyticsHelperTest extends AppTest {

    private AnalyticsHelper analytics() {
        return AnalyticsHelper.getInstance(app);
    }

    @Test
    public void adEventsReachFirebaseWithTheSettingsAndFlurry() {
        // With status 1, one call is expected to log two Firebase events in this order:
        // ad_impression, then ad_shown.
        analytics().trackAdFcmEvent("banner", "home", "top", 1, "google_ad_manager", new AdSize(320, 50), "/1/home_top");
        assertEquals(Arrays.asList("ad_impression", "ad_shown"), ShadowFirebaseAnalytics.names);
        Bundle shown = ShadowFirebaseAnalytics.last("ad_shown");
        assertEquals("en", shown.getString("language"));
        assertEquals(12, shown.getInt("wid"));
        // The 320 by 50 AdSize is flattened to the text "320,50".
        assertEquals("320,50", shown.getString("ad_unit_size"));
        assertEquals("/1/home_top", shown.getString("ad_unit_name"));
        // Flurry receives the status as text, "1", not as an integer.
        assertEquals("1", ShadowFlurryAgent.events.get("ad_shown").get("status"));

        // Status 0 turns the same call into an ad_failed event that carries status "0".
        analytics().trackAdFcmEvent("banner", "home", "top", 0, "google_ad_manager", new AdSize(320, 50), "/1/home_top");
        assertEquals("0", ShadowFirebaseAnalytics.last("ad_failed").getString("status"));

        // Clearing first makes the emptiness check see only the next call's events.
        ShadowFirebaseAnalytics.clear();
        analytics().trackAdFcmEvent("banner", "home", "top", 1, "google_ad_manager", null, "/1/home_top");
        assertTrue("a missing ad size drops the event", ShadowFirebaseAnalytics.names.isEmpty());
    }

    @Test
    public void widIsLeftOutWhenTheSettingsHaveNone() {
        // A websiteId of 0 counts as no website, so wid is expected to be left out of both the
        // Firebase and the Flurry event rather than sent as 0.
        AppConfiguration.getInstance().websiteId = 0;
        analytics().trackSnsRegisterFcmEvent("Registered");
        assertFalse(ShadowFirebaseAnalytics.last("sns_register").containsKey("wid"));
        assertFalse(ShadowFlurryAgent.events.get("sns_register").containsKey("wid"));
    }

    @Test
    public void aPostViewLogsTheArticleAndThePost() throws Exception {
        // The first category has an empty name, so the test also checks that blank names are
        // dropped from the joined list.
        NewsStory story = new NewsStory(new JSONObject().put("id", "p9").put("title", "Budget").put("tags", "money")
                .put("category_name", "Business").put("word_count", 250).put("read_time", "2 min")
                .put("authors", new JSONArray().put(new JSONObject().put("name", "Asha")))
                .put("categories", new JSONArray().put(new JSONObject().put("name", "")).put(new JSONObject().put("name", "Economy"))
                        .put(new JSONObject().put("name", "City"))));
        analytics().trackPostViewFcmEvent(story, "budget");

        assertEquals(Arrays.asList("article_view", "post_view"), ShadowFirebaseAnalytics.names);
        Bundle article = ShadowFirebaseAnalytics.last("article_view");
        assertEquals("Asha", article.getString("author_name"));
        // Only the two non-blank names remain, in their JSON order, joined with a comma and a
        // space.
        assertEquals("Economy, City", article.getString("category_list"));
        // A word_count of 250 is expected to fall in the "medium" length bucket.
        assertEquals("medium", article.getString("content_length"));
        assertEquals("money", article.getString("tag_list"));
        Bundle post = ShadowFirebaseAnalytics.last("post_view");
        assertEquals("Budget", post.getString("postName"));
        assertEquals("2 min", post.getString("readTime"));
        assertEquals("p9", ShadowFlurryAgent.events.get("post_view").get("postId"));
    }

    @Test
    public void aNotificationTapWithoutAPostIsSentAsNotApplicable() {
        // A post id of "0" with an empty guid and delivery method counts as no post: id becomes
        // "N/A" and the two empty values are left out.
        analytics().trackNotificationOpenEvent("Alert", "breaking", "today", "0", "", "n1", "");
        Bundle tap = ShadowFirebaseAnalytics.last("notification_tap");
        assertEquals("N/A", tap.getString("id"));
        assertFalse(tap.containsKey("guid"));
        assertFalse(tap.containsKey("deliveryMethod"));
        assertEquals("N/A", ShadowFlurryAgent.events.get("notification_tap").get("id"));

        analytics().trackNotificationOpenEvent("Alert", "breaking", "today", "p1", "g1", "n1", "fcm");
        assertEquals("p1", ShadowFirebaseAnalytics.last("notification_tap").getString("id"));
        assertEquals("fcm", ShadowFirebaseAnalytics.last("notification_tap").getString("deliveryMethod"));
    }

    @Test
    public void aGenericEventGoesToFirebaseOnly() {
        // Only the name is logged: an empty bundle in Firebase and nothing in Flurry.
        analytics().trackGenericFcmEvent("menu_open");
        assertTrue(ShadowFirebaseAnalytics.last("menu_open").isEmpty());
        assertTrue(ShadowFlurryAgent.events.isEmpty());
    }

    @Test
    public void pageViewsAreLoggedOnlyForANonPublisherApp() {
        // setup() takes IntroActivity through create, start and resume, which gives trackPageView
        // a live activity.
        Activity home = Robolectric.buildActivity(IntroActivity.class).setup().get();
        analytics().trackPageView("Home", home);
        assertEquals(Arrays.asList("Home"), ShadowFirebaseAnalytics.screens);

        // As a publisher app the call is expected to log nothing, so the screen list still holds
        // only "Home".
        AppConfiguration.getInstance().publisherApp = true;
        analytics().trackPageView("Sports", home);
        assertEquals(Arrays.asList("Home"), ShadowFirebaseAnalytics.screens);
    }

    @Test
    public void aTagEventCarriesTheTag() {
        analytics().trackTagsFcmEvent("elections");
        assertEquals("elections", ShadowFirebaseAnalytics.last("tag_posts_read").getString("tagName"));
    }

    @Test
    public void eventNamesLoseHyphensAndSpaces() {
        // The hyphen becomes an underscore and the space is removed, so "cat-posts read" turns
        // into "cat_postsread".
        assertEquals("cat_postsread", AnalyticsHelper.getValidEventNameFromString("cat-posts read"));
    }

    @Test
    public void mobileInfoDescribesTheDeviceAndApp() throws Exception {
        AnalyticsHelper.MobileInfo info = new AnalyticsHelper.MobileInfo(app);
        JSONObject written = new JSONObject(info.writeJSON());
        assertEquals(Build.MODEL, written.getString("phone_name"));
        assertEquals(Build.VERSION.SDK_INT, written.getInt("sdk_version"));
        assertEquals("1.0", written.getString("app vesion"));
        // The resolution is expected as width and height in dp, written "<n>dp X <n>dp", and
        // getDeviceInfoJSON repeats the same text under display.
        assertTrue(written.getString("phone_resolution").matches("\\d+dp X \\d+dp"));
        JSONObject device = new JSONObject(info.getDeviceInfoJSON());
        assertEquals("com.ralvotor.whitelabel", device.getString("app_package"));
        assertEquals(written.getString("phone_resolution"), device.getString("display"));
    }

    @Test
    public void aNativeAdThatFailsIsReportedWithItsCodeAndUnit() throws Exception {
        new UnifiedNativeAdManager(app, "/1234/native_feed").loadAd();
        // The load result arrives asynchronously, so waitFor runs the main looper for up to 10
        // seconds until ad_failed appears.
        waitFor(() -> ShadowFirebaseAnalytics.last("ad_failed") != null);

        Bundle failed = ShadowFirebaseAnalytics.last("ad_failed");
        // The test expects the load to end with ERROR_CODE_NO_FILL. Firebase logs it as an int;
        // Flurry's monetization_native event logs it as text.
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, failed.getInt("errorCode"));
        assertEquals("/1234/native_feed", failed.getString("ad_unit_name"));
        assertEquals("native", failed.getString("ad_type"));
        assertEquals(String.valueOf(AdRequest.ERROR_CODE_NO_FILL), ShadowFlurryAgent.events.get("monetization_native").get("errorCode"));
        assertNull(ShadowFirebaseAnalytics.last("ad_shown"));
    }
}
