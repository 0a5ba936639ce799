/*
 * Sends the app's analytics events to two backends. For most actions a public track method fills
 * an Android Bundle and logs it through the Firebase analytics instance from FirebaseHelper, then
 * passes the same values to a private or public Flurry method that rebuilds them as a String map
 * for FlurryAgent. Both sides share one singleton, made by getInstance, whose application context
 * is used to read the locale and website id from AppConfiguration. In these paired methods the
 * Firebase call comes first inside one try block, so a failure while building or sending the
 * Firebase event also skips the Flurry copy. Some methods log to only one backend, and a nested
 * MobileInfo class captures device and app details once and renders them as JSON strings.
 */
package com.ralvotor.whitelabel.other.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdSize;
import com.ralvotor.whitelabel.entity.AppConfiguration;
import com.ralvotor.whitelabel.entity.Category;
import com.ralvotor.whitelabel.entity.NewsStory;
import com.ralvotor.whitelabel.other.fcm.FirebaseHelper;
import com.ralvotor.whitelabel.other.log.WLLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most event methods catch and print their own exceptions, so analytics problems do not reach the
 * calling screen; trackSectionRenderFlurryEvent and logAdFailureCodeIssue have no try block and
 * rely on the try block of whoever calls them.
 */
public class AnalyticsHelper {

    /**
     * Created lazily on the first getInstance call and then reused; being static, it lives as long
     * as the class is loaded in the process.
     */
    private static AnalyticsHelper instance = null;
    /**
     * Holds the application context passed in by getInstance and is used for Firebase,
     * AppConfiguration lookups and the publisher check; since it is the application context, the
     * singleton does not pin an Activity in memory.
     */
    private  Context context = null;

    /**
     * Private so that instances only come from getInstance, which decides which context is stored.
     */
    private AnalyticsHelper(Context context){
        this.context = context;
    }

    /**
     * Synchronized so two threads calling at the same moment cannot build two instances. Only the
     * first caller's context counts: it is reduced to its application context, and the argument of
     * every later call is ignored. A null context on that first call throws NullPointerException
     * from getApplicationContext.
     */
    public synchronized static AnalyticsHelper getInstance(Context context) {
        if(instance == null) {
            // Storing the application context rather than the argument keeps a short-lived
            // Activity from being held by this static singleton.
            instance = new AnalyticsHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reports a screen name against an Activity. The reference must really be an Activity: any
     * other Context fails the cast with ClassCastException, which is caught and printed, so
     * nothing is logged. A null reference passes the cast and is skipped by the null check.
     * Passing null as the third argument leaves the screen class to the analytics library.
     */
    private void logScreenView(String name,Context reference) {
        try {
            // This cast is what ties the screen event to a concrete Activity; application or
            // service contexts end in the catch block below.
            Activity activity=(Activity) reference;
            if (activity != null)
             FirebaseHelper.getFcmAnalyticsInstance(context).setCurrentScreen(activity,name,null);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Public entry for screen tracking. The gate is evaluated with the stored application context,
     * while the Context argument is only used as the Activity handed to logScreenView.
     */
    public void trackPageView(String pageName, Context activity){
        // Screen views are sent only when Helper.isNotPublisherApp returns true for this app;
        // otherwise the method returns before Firebase is touched.
        if (!Helper.isNotPublisherApp(context)) {
            return;
        }

        logScreenView(pageName,activity);
    }

    /**
     * Turns free text into an event name by replacing hyphens with underscores and then removing
     * spaces. Replacing one character with one keeps the length, so the substring spans the whole
     * replaced string. Example: "cat posts-read" becomes "cat posts_read" and then
     * "catposts_read". A null argument throws NullPointerException, which the callers in this
     * class catch.
     */
    public static String getValidEventNameFromString(String eventName){
        return eventName.replace("-","_").substring(0,eventName.length()).replaceAll(" ","");
    }



    /**
     * Snapshot of device and app details taken once in the constructor. Every getter except
     * getWidthPixels returns that stored value, and the two JSON writers read only through these
     * getters, so the JSON reflects the moment of construction.
     */
    public static class MobileInfo {

        /**
         * Device model, read from Build.MODEL by setMobileName.
         */
        private String mobileName;
        /**
         * Text form of the dp dimensions, such as "411dp X 731dp", built by setMobileResolution.
         */
        private String mobileResolution;
        private String manufacturer;
        private String board;
        /**
         * Holds the OS release string, not the numeric API level, which is kept in sdk.
         */
        private String mobileOs;
        /**
         * appVersionName stays null when the package manager cannot find this package;
         * apppackagename and device come from the context and Build respectively.
         */
        private String appVersionName, apppackagename, device;
        /**
         * Per-device ANDROID_ID from secure settings; stored and exposed by getSecureID but not
         * written by either JSON method.
         */
        private String secureId;
        /**
         * Build display identifier; note that getDeviceInfoJSON uses the key display for the
         * resolution text instead, not for this value.
         */
        private String display;
        /**
         * sdk is the platform API level; screenWidth and screenHeight are in dp, not pixels,
         * filled by setScreenDimensions.
         */
        private int sdk, screenWidth, screenHeight;
        /**
         * Kept after construction only for getWidthPixels, which reads the display metrics again
         * on each call.
         */
        private Context context;

        /**
         * Fills the fields by calling each setter in turn. The context must be non-null because
         * most setters dereference it. Nothing is refreshed later, so a change of display size
         * after construction is not reflected in the stored dimensions or resolution text.
         */
        public MobileInfo(Context context) {
            this.context = context;
            setMobileResolution();
            setMobileName();
            setMobileResolution();
            setManufacturer();
            setBoard();
            setDevice();
            setAppVersionName();
            setApppackagename();
            setSDK();
            setMobileOs();
            setDisplay();
            // The secure id setter takes the context as a parameter; here it receives the same
            // context the constructor stored.
            setSecureID(context);
        }

        /**
         * Stores the user-visible release string of the OS, which writeJSON emits as build_version
         * and getDeviceInfoJSON as firmware.
         */
        private void setMobileOs() {
            mobileOs = Build.VERSION.RELEASE;
        }

        /**
         * Stores the numeric API level, which writeJSON emits as the number sdk_version rather
         * than as text.
         */
        private void setSDK() {
            sdk = Build.VERSION.SDK_INT;
        }

        public String getApppackagename() {
            return apppackagename;
        }

        public String getBoard() {
            return board;
        }

        public String getDevice() {
            return device;
        }

        public String getDisplay() {
            return display;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getMobileName() {
            return mobileName;
        }

        public String getMobileOs() {
            return mobileOs;
        }

        public String getMobileResolution() {
            return mobileResolution;
        }

        public int getSDK() {
            return sdk;
        }

        /**
         * Width in dp from the constructor snapshot, not a live value.
         */
        public int getScreenWidth() {
            return screenWidth;
        }

        public String getSecureID() {
            return secureId;
        }

        /**
         * Unlike the other getters this reads the current display metrics on each call and returns
         * raw pixels rather than dp, so it can differ from getScreenWidth both in unit and after a
         * display change.
         */
        public int getWidthPixels() {
            return this.context.getResources().getDisplayMetrics().widthPixels;
        }

        public String getappVersionName() {
            return appVersionName;
        }

        /**
         * Reads versionName from the package manager for this app's own package. If the package is
         * not found the exception is swallowed and appVersionName stays null; JSONObject.put with
         * a null value drops the key, so the version then simply does not appear in the JSON.
         */
        public void setAppVersionName() {
            try {
                appVersionName = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        /**
         * Stores this app's package name, written as app_package by getDeviceInfoJSON.
         */
        public void setApppackagename() {
            apppackagename = context.getPackageName();
        }

        /**
         * Stores the board name from Build, written only by writeJSON.
         */
        public void setBoard() {
            board = android.os.Build.BOARD;
        }

        /**
         * Stores the device name from Build; neither JSON writer includes it.
         */
        public void setDevice() {
            device = android.os.Build.DEVICE;
        }

        public void setDisplay() {
            display = android.os.Build.DISPLAY;
        }

        /**
         * Stores the manufacturer from Build, written by both JSON methods under manufacturer.
         */
        public void setManufacturer() {
            manufacturer = android.os.Build.MANUFACTURER;
        }

        /**
         * Stores the model string, written as phone_name by writeJSON and as model by
         * getDeviceInfoJSON.
         */
        public void setMobileName() {
            mobileName = android.os.Build.MODEL;
        }

        /**
         * Recomputes the dp dimensions and formats them as text. Example: a width of 411 and a
         * height of 731 give "411dp X 731dp".
         */
        public void setMobileResolution() {
            setScreenDimensions();
            mobileResolution = screenWidth + "dp X " + screenHeight + "dp";
        }

        /**
         * Converts the pixel size to dp by dividing by densityDpi / 160, the baseline density.
         * Example: 1080 by 1920 pixels at 420 dpi gives a factor of 2.625, so screenWidth is (int)
         * 411.43 = 411 and screenHeight is (int) 731.43 = 731; the casts drop the fraction.
         */
        public void setScreenDimensions() {
            DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
            int screenheight = displaymetrics.heightPixels;
            // The float literal keeps the division from being integer division, which for 420 dpi
            // would give a factor of 2 instead of 2.625 and inflate the dp values.
            final float scalingFactor = (displaymetrics.densityDpi / 160f);
            screenHeight = (int) (screenheight / scalingFactor);
            screenWidth = (int) (displaymetrics.widthPixels / scalingFactor);
        }

        /**
         * Reads the per-device ANDROID_ID from secure settings through the given context's content
         * resolver.
         */
        public void setSecureID(Context context) {
            secureId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        /**
         * Falls back to the default Object text of class name and hash rather than the field
         * values; writeJSON or getDeviceInfoJSON give the content.
         */
        @Override
        public String toString() {
            return super.toString();
        }

        /**
         * Builds a JSON string of seven fields from the stored values. sdk_version is written as a
         * number and the others as strings. Keys are literal strings read by whatever consumes
         * this JSON, so renaming any of them changes the output format. Returns null if
         * JSONObject.put throws JSONException.
         */
        public String writeJSON() {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("phone_name", getMobileName()); //mobile name
                jsonObj.put("phone_resolution", getMobileResolution()); //resolution

                jsonObj.put("manufacturer", getManufacturer());
                jsonObj.put("board", getBoard());
                jsonObj.put("build_version", getMobileOs()); //Android Version.
                jsonObj.put("sdk_version", getSDK()); //SDK Version.

                jsonObj.put("app vesion", getappVersionName()); //App version.

                // Returning inside the try means the null below is reached only after a
                // JSONException.
                return jsonObj.toString();
            } catch (JSONException e) {

            }
            return null;
        }

        /**
         * A second, shorter JSON view with six fields under different keys: firmware carries the
         * OS release and display carries the dp resolution text, not the Build display value.
         * Returns null on JSONException.
         */
        public String getDeviceInfoJSON() {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("model", getMobileName());
                jsonObj.put("manufacturer", getManufacturer());
                jsonObj.put("firmware", getMobileOs());
                jsonObj.put("display", getMobileResolution());
                jsonObj.put("app_version", getappVersionName()); //App version.
                jsonObj.put("app_package", getApppackagename());
                return jsonObj.toString();
            } catch (JSONException e) {

            }
            return null;
        }

    }

    /**
     * Reports the outcome of an ad load. Argument order is status, platform, size, unit, while the
     * listing variant trackAdListingEvent takes unit, platform, size, so same-typed arguments are
     * easy to swap. AdDim must be non-null: its width and height are read while the bundle is
     * built, and a null throws before anything is logged.
     */
    public void trackAdFcmEvent(final String adType, final String screenName,
                                final String location, final int status, final String adPlatform,final AdSize AdDim,final String adUnit){
        // Stays at this empty initial value unless status is 1 or 0.
        String eventName = "";
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_type", adType);
            bundle.putString("screenName", screenName);
            bundle.putString("location", location);
            bundle.putString("ad_unit_name",adUnit);
            bundle.putString("ad_platform", adPlatform);
            // Status is stored as text, so 1 goes out as "1" rather than as an int.
            bundle.putString("status", Integer.toString(status));
            // The locale comes from the shared AppConfiguration on each call, so a locale change
            // takes effect on the next event.
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            // Size goes out as "width,height", for example 320 by 50 gives "320,50".
            bundle.putString("ad_unit_size", AdDim.getWidth()+","+AdDim.getHeight() );
            // wid is added only for a nonzero websiteId, so a configuration with id 0 sends no wid
            // key at all; the same rule is repeated in almost every method of this class.
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            // Status 1 sends ad_impression first and then ad_shown; status 0 sends ad_failed; any
            // other value leaves eventName at its empty initial value, which is then handed
            // unchanged to both Firebase and logAdEvent.
            if(status == 1) {
                trackAdImpressionFcmEvent(adUnit,adPlatform);
                eventName = "ad_shown";
            } else if (status == 0) {
                eventName = "ad_failed";
            }
            // Firebase receives the event before Flurry; if this call throws, logAdEvent below is
            // skipped.
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName, bundle);
            logAdEvent(adType, screenName, location,status,eventName);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Records that an ad request was started. Firebase gets the fixed ad_requested event with the
     * full bundle, while the Flurry copy in logAdRequested carries type, screen, location and size
     * but not platform or unit. Argument order is size, platform, unit, which differs from
     * trackAdRequestInitListing with size, unit, platform.
     */
    public void trackAdRequestInit(final String adType, final String screenName, final String location,
                                   final AdSize AdDim,final String adPlatform,final String adUnit){

        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_type", adType);
            bundle.putString("screenName", screenName);
            bundle.putString("location", location);
            bundle.putString("ad_platform", adPlatform);
            // A null AdDim throws here and is caught below, so no ad_requested event reaches
            // either backend.
            bundle.putString("ad_unit_size", AdDim.getWidth()+","+AdDim.getHeight() );
            bundle.putString("ad_unit_name",adUnit);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("ad_requested", bundle);
            logAdRequested(adType, screenName, location,AdDim,"ad_requested");
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reports a native ad that was shown. The platform is the constant string written below rather
     * than a parameter. ad_impression is sent before ad_shown whatever the status value, and the
     * Flurry copy goes to the fixed monetization_native event rather than to ad_shown.
     */
    public void trackNativeAdFcmEvent(final String adType, final int status,final String adUnit){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_type", adType);
            bundle.putString("ad_platform", "google_ad_manager");
            bundle.putString("ad_unit_name",adUnit);
            // Status is sent as text in the bundle; logNativeAdShown sends the same text.
            bundle.putString("status", Integer.toString(status));
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);



            // trackAdImpressionFcmEvent has its own catch, so a failure there still lets ad_shown
            // go out.
            trackAdImpressionFcmEvent(adUnit,"google_ad_manager");
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("ad_shown", bundle);
            logNativeAdShown(adType,status);

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Reports a failed native ad load under the same ad_failed name used by the other ad paths,
     * with the numeric error code stored as an int in the bundle. status is not put into the
     * bundle but does reach the Flurry copy. The catch block is empty, so failures here leave no
     * trace in the log.
     */
    public void trackNativeAdFailedFcmEvent(final String adType, final int status,final int errorCode, final String adUnit){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_type", adType);
            bundle.putString("ad_platform", "google_ad_manager");
            bundle.putString("ad_unit_name",adUnit);
            // errorCode is an int here but becomes its decimal text in the Flurry copy, for
            // example 3 becomes "3".
            bundle.putInt("errorCode", errorCode);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("ad_failed", bundle);
            logNativeAdFailed(adType, status, errorCode);
        }catch(Exception e){

        }
    }


    /**
     * Reports a failed ad load with an error text. The errCode string is stored under the errMsg
     * key in both backends. status appears only in the Flurry copy, whose event name is the fixed
     * ad_failed passed to logAdFailed. Argument order is status, errCode, platform, size, unit.
     */
    public void trackAdFailedFcmEvent(final String adType, final String screenName,
                                      final String location, final int status, final String errCode, final String adPlatform,final AdSize AdDim,final String adUnit){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_type", adType);
            bundle.putString("ad_platform", adPlatform);
            bundle.putString("ad_unit_size", AdDim.getWidth()+","+AdDim.getHeight() );
            bundle.putString("ad_unit_name",adUnit);
            bundle.putString("screenName", screenName);
            bundle.putString("location", location);
            // The key errMsg holds the errCode argument, matching the key used by the other
            // failure methods.
            bundle.putString("errMsg", errCode);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("ad_failed", bundle);
            logAdFailed(adType, screenName, location,status,errCode,"ad_failed");
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reports an ad problem under a caller-chosen event name, with the reason text under reason.
     * Unlike the other ad methods its bundle uses the camel-case key adType, and no platform, unit
     * or size is sent.
     */
    public void trackAdFailureFromCodeIssue(final String adType, final String screenName,
                                      final String location, final String errCode, String eventName){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("adType", adType);
            bundle.putString("screenName", screenName);
            bundle.putString("location", location);
            bundle.putString("reason", errCode);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName, bundle);
            // logAdFailureCodeIssue has no try block of its own; anything it throws is caught by
            // the catch below.
            logAdFailureCodeIssue(adType, screenName, location,errCode,eventName);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Listing counterpart of trackAdRequestInit with argument order size, unit, platform. Both
     * backends receive ad_requested, and the Flurry copy also carries the unit under the key
     * adunit.
     */
    public void trackAdRequestInitListing(final String adType, final String screenName, final String location,
                                   final AdSize AdDim,final String adUnit,final String adPlatform){

        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_type", adType);
            bundle.putString("ad_platform", adPlatform);
            bundle.putString("ad_unit_size", AdDim.getWidth()+","+AdDim.getHeight() );
            bundle.putString("ad_unit_name",adUnit);
            bundle.putString("screenName", screenName);
            bundle.putString("location", location);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("ad_requested", bundle);
            logAdRequestedListing(adType, screenName, location,AdDim,adUnit,"ad_requested");
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Listing counterpart of trackAdFailedFcmEvent with argument order status, errCode, unit,
     * platform, size. Firebase gets ad_failed with status included; Flurry gets the fixed
     * monetization_listing event, so in Flurry listing successes and failures share one name and
     * are told apart by status and errMsg.
     */
    public void trackAdFailedListingEvent(final String adType, final String screenName,
                                   final String location, final int status, final String errCode,final String adUnit,final String adPlatform,
                                    final AdSize AdDim){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_type", adType);
            bundle.putString("ad_platform", adPlatform);
            bundle.putString("ad_unit_size", AdDim.getWidth()+","+AdDim.getHeight() );
            bundle.putString("ad_unit_name",adUnit);
            bundle.putString("screenName", screenName);
            bundle.putString("location", location);
            bundle.putString("status", Integer.toString(status));
            bundle.putString("errMsg", errCode);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("ad_failed", bundle);
            logAdFailedListing(adType,screenName,location,status,errCode,adUnit);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Listing counterpart of trackAdFcmEvent, but it does not branch on status: ad_impression and
     * ad_shown are sent for any status value, and the Flurry copy goes to monetization_listing.
     * Argument order is status, unit, platform, size.
     */
    public void trackAdListingEvent(final String adType, final String screenName,
                                    final String location, final int status,final String adUnit,final String adPlatform,final AdSize AdDim){

        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_type", adType);
            bundle.putString("ad_platform", adPlatform);
            bundle.putString("ad_unit_size", AdDim.getWidth()+","+AdDim.getHeight());
            bundle.putString("ad_unit_name",adUnit);
            bundle.putString("screenName", screenName);
            bundle.putString("location", location);
            bundle.putString("status", Integer.toString(status));
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            // The impression event goes out before ad_shown and catches its own errors, so
            // ad_shown is still attempted if it fails.
            trackAdImpressionFcmEvent(adUnit,adPlatform);
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("ad_shown", bundle);
            logAdShownListing(adType, screenName, location,status,adUnit);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Sends the ad_impression event with only platform and unit; no locale or wid is added. It has
     * its own empty catch, so a failure here does not stop the calling method from going on to its
     * ad_shown event, and leaves no trace in the log.
     */
    public void trackAdImpressionFcmEvent(final String adUnit,final String adPlatform){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", adPlatform);
            bundle.putString("ad_unit_name",adUnit);
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("ad_impression", bundle);
        }catch(Exception e){

        }
    }

    /**
     * Reports that a story was read, with the caller's source and entity text. news must be
     * non-null; a null throws on the first field read and is caught, so nothing is sent. Story
     * fields are put as they are, including null values.
     */
    public void trackPostReadFcmEvent(NewsStory news, String entityDataItems,String source){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("postId", news.postId);
            bundle.putString("guId", news.guid);
            bundle.putString("postName", news.getTitle());
            bundle.putString("source", source);
            bundle.putString("categoryName", news.categoryName);
            bundle.putString("categoryId", news.categoryId);
            bundle.putString("tags", news.tags);
            bundle.putString("entityName", entityDataItems);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("post_read", bundle);
            // The Flurry copy logPostRead carries the same fields, with wid as text.
            logPostRead(news,entityDataItems,source);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports that a story was opened. Three events follow in order: article_view from
     * trackPostViewFirebase, then post_view to Firebase, then post_view to Flurry. source is fixed
     * to "category" whatever screen the view came from.
     */
    public void trackPostViewFcmEvent(NewsStory news, String entityDataItems){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("postId", news.postId);
            bundle.putString("guId", news.guid);
            bundle.putString("postName", news.getTitle());
            bundle.putString("source", "category");
            bundle.putString("categoryName", news.categoryName);
            bundle.putString("categoryId", news.categoryId);
            bundle.putString("tags", news.tags);
            bundle.putString("entityName", entityDataItems);
            // readTime is included only when it is non-null and non-empty; the null test comes
            // first so isEmpty is never called on null.
            if (news.readTime != null && !news.readTime.isEmpty())
                bundle.putString("readTime", news.readTime);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            // trackPostViewFirebase catches its own exceptions, so a problem building article_view
            // does not stop post_view.
            trackPostViewFirebase(news);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("post_view", bundle);
            logPostView(news,entityDataItems);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the richer article_view event, where each optional field is added only when it has a
     * value; content_length and content_type are put unconditionally, content_type possibly as
     * null. It is public, so it can also be called alone without the post_view pair.
     */
    public void trackPostViewFirebase(NewsStory newsStory){
        try {
            Bundle bundle = new Bundle();
            // The author key uses the first author only, and only when the list exists, is
            // non-empty and that author's name is non-empty; the short-circuit order keeps get(0)
            // from running on an empty list.
            if(newsStory.getPostAuthorList() != null && newsStory.getPostAuthorList().size() != 0 && !TextUtils.isEmpty(newsStory.postAuthorList.get(0).getName())) {
                bundle.putString("author_name", newsStory.postAuthorList.get(0).getName());
            }
            // Word count buckets: up to 100 is small, 101 to 499 is medium, 500 and above is long.
            // Example: 100 stays small, 101 becomes medium, 500 becomes long.
            String lengthStatus = "small";
            if(newsStory.wordCount > 100 && newsStory.wordCount < 500){
                lengthStatus = "medium";
            }else if(newsStory.wordCount >= 500){
                lengthStatus = "long";
            }

            if(!TextUtils.isEmpty(newsStory.categoryName)) {
                bundle.putString("category_primary", newsStory.categoryName);
            }

            // category_secondary is the display name of the category and is left out when empty.
            if(!TextUtils.isEmpty(newsStory.categoryNameDisplay)) {
                bundle.putString("category_secondary", newsStory.categoryNameDisplay);
            }

            String categoriesString = "";
            // Joins category names with a comma and a space, for example World and Sports give
            // "World, Sports". The emptiness test on the accumulated text decides whether a
            // separator is needed, so an empty first name makes the next name start the list
            // without a leading comma. category_list is only put when the array has entries.
            if(newsStory.categoryArray != null && newsStory.categoryArray.size() > 0) {
                for (int i = 0; i < newsStory.categoryArray.size(); i++) {
                    if(TextUtils.isEmpty(categoriesString)){
                        categoriesString = newsStory.categoryArray.get(i).getCategoryName();
                    } else {
                        categoriesString = categoriesString + ", " + newsStory.categoryArray.get(i).getCategoryName();
                    }
                }

                bundle.putString("category_list", categoriesString);
            }

            // tag_list carries the tags text as stored on the story and is left out when empty.
            if(!TextUtils.isEmpty(newsStory.tags)) {
                bundle.putString("tag_list", newsStory.tags);
            }

            bundle.putString("content_length", lengthStatus);
            bundle.putString("content_type", newsStory.categoryType);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("article_view", bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a section render event under a caller-chosen name, with the section and its index.
     * postType is added only when Helper.isContainValue accepts it. The Flurry copy always goes to
     * the fixed section_track event and carries neither the event type nor postType.
     */
    public void trackSectionRenderEvent(String eventType, String section,int sectionIndex,String postType){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("section",section);
            // The index is an int in the bundle but becomes text in the Flurry copy.
            bundle.putInt("index",sectionIndex);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());

            if(Helper.isContainValue(postType)) {
                bundle.putString("postType", postType);
            }

            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventType, bundle);
            // trackSectionRenderFlurryEvent has no try block, so its exceptions land in the catch
            // below and are printed.
            trackSectionRenderFlurryEvent(section,sectionIndex);
        }catch(Exception e){
            e.printStackTrace();

        }
    }


    /**
     * Reports a tag read event to Firebase only; there is no Flurry copy. The event name is a
     * constant with no hyphens or spaces, so the cleanup returns tag_posts_read unchanged. The
     * debug log tag is the one shared with the category method.
     */
    public void trackTagsFcmEvent(String tagName){
        try {
            Bundle bundle = new Bundle();
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);
            }

            bundle.putString("tagName", tagName);
            String eventName = getValidEventNameFromString("tag_posts_read");
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName, bundle);
            WLLog.d("trackCategoryAnalyticsEvent", eventName);

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reports a category view; category must be non-null. The name and id are read from public
     * fields and sent as they are, and the Flurry copy logCategoryView uses the same keys.
     */
    public void trackCategoryFcmEvent(Category category){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("categoryName", category.Name);
            bundle.putString("categoryId", category.categoryId);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("category_view", bundle);
            logCategoryView(category);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Firebase-only counterpart for category reads; the keys here are catName and catId, unlike
     * categoryName and categoryId in trackCategoryFcmEvent. The constant name passes through the
     * cleanup unchanged as cat_posts_read. Both the event name and the category name go to the
     * debug log.
     */
    public void trackCategoryAnalyticsFcmEvent(String categoryId,String catName){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("catName", catName);
            bundle.putString("catId", categoryId);
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);
            }
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            String eventName = getValidEventNameFromString("cat_posts_read");
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName, bundle);
            WLLog.d("trackCategoryAnalyticsEvent", eventName);
            WLLog.d("trackCategoryAnalyticsEvent", catName);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Firebase gets a share event with the post id under item_id and the title under content_type;
     * the Flurry copy is a separate post_share event built by logShare with more fields, so the
     * two backends do not carry the same keys.
     */
    public void trackShareFcmEvent(NewsStory news){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", news.postId);
            bundle.putString("content_type", news.getTitle());


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("share", bundle);
            logShare(news);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports a share from the bottom widget. tags are added only when Helper.isContainValue
     * accepts them, and sharedVia is the fixed string written below in both backends.
     */
    public void trackShareBottomWidgetFcmEvent(NewsStory news){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("postId", news.postId);
            bundle.putString("guId", news.guid);
            bundle.putString("postName", news.getTitle());
            bundle.putString("sharedVia", "android-os-share");
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);
            if (Helper.isContainValue(news.tags))
                bundle.putString("tags", news.tags);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("post_share_bottom_widget", bundle);
            logShareBottomWidget(news);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports a share under a caller-chosen name. sharedOn must be non-null: isEmpty on null
     * throws, is caught, and nothing is sent; an empty string just leaves shared_on out. The
     * Flurry copy logShareWidget repeats the same check.
     */
    public void trackShareWidgetFcmEvents(String eventName,String postId, String sharedOn){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("post_id", postId);
            if(!sharedOn.isEmpty()) {
                bundle.putString("shared_on", sharedOn);
            }
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);
            }

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName, bundle);
            logShareWidget(eventName, postId, sharedOn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a bookmark. guid and tags are added only when Helper.isContainValue accepts them,
     * while the Flurry copy logBookmark puts guid unconditionally and keeps the same optional tags
     * rule.
     */
    public void trackBookmarkFcmEvent(NewsStory news){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("postId", news.postId);
            if (Helper.isContainValue(news.guid))
                bundle.putString("guId", news.guid);
            bundle.putString("postName", news.getTitle());
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);
            if (Helper.isContainValue(news.tags))
                bundle.putString("tags", news.tags);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("bookmark_post", bundle);
            logBookmark(news);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports a cast action with the cast type and URL. The key here is lowercase guid, where most
     * story events use guId, and the Flurry copy keeps the same keys.
     */
    public void trackCastFcmEvent(NewsStory news,String cType,String castUrl){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("cType", cType);
            bundle.putString("postId", news.postId);
            bundle.putString("guid", news.guid);
            bundle.putString("postTitle", news.getTitle());
            bundle.putString("castUrl", castUrl);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("cast_event", bundle);
            logCast(news,cType,castUrl);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports a tap on an entity inside a story. entityType is sent under entityName; the original
     * name is added only when Helper.isContainValue accepts it, in both backends.
     */
    public void trackEntityTapFcmEvent(NewsStory news, String entityType,String original_entity){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("postId", news.postId);
            bundle.putString("guId", news.guid);
            bundle.putString("postName", news.getTitle());
            bundle.putString("source", "category");
            bundle.putString("categoryName", news.categoryName);
            bundle.putString("categoryId", news.categoryId);
            bundle.putString("tags", news.tags);
            bundle.putString("entityName", entityType);
            if (Helper.isContainValue(original_entity)) {
                bundle.putString("entityOriginalName", original_entity);
            }
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("entity_tap", bundle);
            logEntityTap(news, entityType,original_entity);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports a tap on a tag inside a story, with the story fields and the tapped tag name; source
     * is fixed to "category" as in the other story events.
     */
    public void trackTagTapFcmEvent(NewsStory news, String tagName){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("postId", news.postId);
            bundle.putString("guId", news.guid);
            bundle.putString("postName", news.getTitle());
            bundle.putString("source", "category");
            bundle.putString("categoryName", news.categoryName);
            bundle.putString("categoryId", news.categoryId);
            bundle.putString("tags", news.tags);
            bundle.putString("tagName", tagName);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("tag_tap", bundle);
            logTagTap(news, tagName);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends tts_initiate for a story with the same story fields as post_view apart from entity and
     * read time; the Flurry copy logTtsInitiate repeats them.
     */
    public void trackTtsFcmEvent(NewsStory news){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("postId", news.postId);
            bundle.putString("guId", news.guid);
            bundle.putString("postName", news.getTitle());
            bundle.putString("source", "category");
            bundle.putString("categoryName", news.categoryName);
            bundle.putString("categoryId", news.categoryId);
            bundle.putString("tags", news.tags);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("tts_initiate", bundle);
            logTtsInitiate(news);
        }catch(Exception e){
            e.printStackTrace();

        }

    }


    /**
     * Firebase receives the search event with search_term; the Flurry copy logs user_search,
     * carrying the term plus locale and wid.
     */
    public void trackSearchEvent(String search){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("search_term", search);
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("search", bundle);
            logUserSearch(search);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends Local_news_storyTapped to Firebase, but its Flurry copy is
     * trackStoryUnreadFlurryEvent, which logs unread_article_tapped; in Flurry this tap and the
     * one from trackStoryForUnreadArticle therefore share one event name.
     */
    public void trackStoryForLocationArticle(){
        try {
            Bundle bundle = new Bundle();
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("Local_news_storyTapped", bundle);
            trackStoryUnreadFlurryEvent();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both the Firebase and Flurry events carry no parameters; only the event name is recorded.
     */
    public void trackStoryForUnreadArticle(){
        try {
            Bundle bundle = new Bundle();
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("unread_article_tapped", bundle);
            trackStoryUnreadFlurryEvent();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports the given action under sns_register in both backends, with wid when it is nonzero
     * and no locale.
     */
    public void trackSnsRegisterFcmEvent(String action){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("sns_register", bundle);
            logSnsRegister(action);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports a notification tap. postId is normalized: null, empty or "0" becomes "N/A", so "0"
     * gives N/A while "1234" is sent as is. guid and the delivery method are optional in the
     * bundle, but the Flurry copy logNotificationTap puts guid even when it is empty or null.
     */
    public void trackNotificationOpenEvent(String title,String type,String sentOn,String postId,String guId,
                                           String notificationId,String notification_delivery_id){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("title",title);
            bundle.putString("type",type);
            bundle.putString("sentOn",sentOn);
            if (Helper.isContainValue(guId))
                bundle.putString("guid",guId);

            bundle.putString("notificationId",notificationId);

            if (Helper.isContainValue(notification_delivery_id)) {
                bundle.putString("deliveryMethod", notification_delivery_id);
            }

            // The null test runs before equalsIgnoreCase so that it is not called on null; this
            // condition is the negation of the one in the receive path with the branches swapped,
            // so both produce the same id.
            if (!(postId==null || TextUtils.isEmpty(postId) || postId.equalsIgnoreCase("0"))) {
                bundle.putString("id", postId);
            }
            else {
                bundle.putString("id", "N/A");
            }

            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("notification_tap", bundle);
            logNotificationTap(title,type,sentOn,postId,guId,notificationId,notification_delivery_id);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of trackNotificationOpenEvent for received notifications, sent as
     * notification_received; its Flurry copy is the public trackNotificationRecieveFluryEvent,
     * which applies the same optional-field and id rules.
     */
    public void trackNotificationRecieveEvent(String title,String type,String sentOn,String postId,String guId,
                                              String notificationId,String notification_delivery_id){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("title",title);
            bundle.putString("type",type);
            bundle.putString("sentOn",sentOn);
            if (Helper.isContainValue(guId))
                bundle.putString("guid",guId);
            bundle.putString("notificationId",notificationId);
            if (Helper.isContainValue(notification_delivery_id)) {
                bundle.putString("deliveryMethod", notification_delivery_id);
            }
            // Same id rule as the tap path: missing or "0" post ids become "N/A".
            if (postId==null || TextUtils.isEmpty(postId) || postId.equalsIgnoreCase("0")) {
                bundle.putString("id", "N/A");
            }
            else {
                bundle.putString("id", postId);
            }
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("notification_received", bundle);
            trackNotificationRecieveFluryEvent(title,type,sentOn,postId,guId,notificationId,notification_delivery_id);

        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a caller-named event with cat_id and cat_name; no locale is added, and the Flurry copy
     * logManageNotification uses the same name and keys.
     */
    public void trackManageNotificationFcmEvent(String catId,String catName,String eventName){
        try {

            Bundle bundle = new Bundle();
            bundle.putString("cat_id",catId);
            bundle.putString("cat_name",catName);

            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName, bundle);
            logManageNotification(eventName,catId,catName);

        }catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the given status under notification_status to both backends, without locale.
     */
    public void trackNotificationStatusFcmEvent(String status){
        try {

            Bundle bundle = new Bundle();
            bundle.putString("status",status);

            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("notification_status", bundle);
            logNotificationStatus(status);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Reports a home screen card under the fixed section_name event; the card string is the only
     * payload besides locale and wid.
     */
    public void trackHomeScreenWork(String card) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("card",card);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("section_name", bundle);
            logSectionName(card);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a caller-named event with an int status; the bundle holds it as an int while Flurry
     * gets its decimal text, so 1 becomes "1".
     */
    public void trackSettingScreenWork(String eventName,int status) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("status",status);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName, bundle);
            logSettingStatus(eventName,status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the given status under popularpostdata_status to both backends, with locale and wid.
     */
    public void trackPopularPostEvent(String status){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("status",status);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("popularpostdata_status", bundle);
            logPopularPostStatus(status);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Reports a poll view with its id and title under pollID and pollTitle in both backends.
     */
    public void trackPollViewFcmEvent(String pollId,String pollTitle){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("pollID",pollId);
            bundle.putString("pollTitle",pollTitle);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("poll_view", bundle);
            logPollView(pollId,pollTitle);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * pollOptions is passed through as one string prepared by the caller; nothing here splits or
     * joins the options.
     */
    public void trackPollSubmitFcmEvent(String pollId,String pollTitle,String pollOptions){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("pollID",pollId);
            bundle.putString("pollTitle",pollTitle);
            bundle.putString("pollOptions",pollOptions);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);



            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("poll_submit", bundle);
            logPollSubmit(pollId,pollTitle,pollOptions);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reports a poll share with the same id and title keys as the poll view.
     */
    public void trackPollShareFcmEvent(String pollId,String pollTitle){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("pollID",pollId);
            bundle.putString("pollTitle",pollTitle);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);



            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("poll_share", bundle);
            logPollShare(pollId,pollTitle);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports the given action for a post under good_news in both backends, with wid but no
     * locale.
     */
    public void trackGoodNewsEvent(String action,String postId){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("action",action);
            bundle.putString("postId",postId);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);


            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("good_news", bundle);
            logGoodNews(action,postId);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports a rating prompt action and where it was shown from under app_rating_click in both
     * backends.
     */
    public void trackRatingEvent(String action, String from){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("action",action);
            bundle.putString("from",from);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("app_rating_click", bundle);
            logRatingClick(action,from);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports that the rating prompt was shown, keyed only by where it came from.
     */
    public void trackRatingShowEvent(String from){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("from",from);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("app_rating_show", bundle);
            logRatingShow(from);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a caller-named event carrying the tab name under catName; no locale or wid is added on
     * either side, and the Flurry copy also repeats the event name under eventType.
     */
    public void trackPersonalisedLoaded(String eventType,String tabName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("catName",tabName);
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventType, bundle);
            logPersonalisedLoaded(eventType,tabName);
        }catch(Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Flurry side of trackPersonalisedLoaded, logged under the same caller-chosen name.
     */
    private void logPersonalisedLoaded(String eventType, String catName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("eventType", eventType);
            eventData.put("catName", catName);
            FlurryAgent.logEvent(eventType, eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Firebase-only; eventType and event both carry the same constant as the event name itself.
     */
    public void appInstalledEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventType", "app_installed");
            bundle.putString("event", "app_installed");
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("app_installed", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Firebase-only, following the same pattern as appInstalledEvent with its own constant.
     */
    public void webStoryViewsEvent(){
        try{
            Bundle bundle = new Bundle();
            bundle.putString("eventType","web_story");
            bundle.putString("event","web_story");

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("web_story",bundle);
        }catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Reports subscription changes as four strings prepared by the caller, subscribed and
     * unsubscribed names and ids; the Flurry copy logSubscription carries the same keys.
     */
    public void storyTrackerFcmEvent(String subCatNames, String subsCatIds, String unsubCatNames, String unsubCatIds) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("subCatNames", subCatNames);
            bundle.putString("subsCatIds", subsCatIds);
            bundle.putString("unsubCatNames", unsubCatNames);
            bundle.putString("unsubCatIds", unsubCatIds);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("tracking_sdk_subscription", bundle);

            logSubscription(subCatNames, subsCatIds, unsubCatNames, unsubCatIds);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Firebase-only billing event. state is put unconditionally; productId, txnId, sessionKey,
     * userEmail and errMsg are added only when non-empty, and errCode only when nonzero, so a call
     * with code 0 sends no billing_error_code. txnId goes under txn_ref_id and the email under
     * email.
     */
    public void trackInAppBillingFcmEvent(String state, String productId, String txnId, String sessionKey,String userEmail,int errCode, String errMsg) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("state", state);

            if(!TextUtils.isEmpty(productId)){
                bundle.putString("productId", productId);
            }

            if(!TextUtils.isEmpty(txnId)){
                bundle.putString("txn_ref_id", txnId);
            }

            if(!TextUtils.isEmpty(sessionKey)){
                bundle.putString("session_key", sessionKey);
            }

            if(!TextUtils.isEmpty(userEmail)){
                bundle.putString("email", userEmail);
            }

            if(!TextUtils.isEmpty(errMsg)){
                bundle.putString("error_message", errMsg);
            }

            if(errCode != 0){
                bundle.putInt("billing_error_code", errCode);
            }

            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());

            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("in_app_billing", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a caller-built bundle straight to Firebase; nothing is added, so the caller supplies
     * locale and wid if they are wanted.
     */
    public void trackCheckoutFirebaseEventWithParam(String eventName, Bundle bundle) {
        try {
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a caller-named event carrying only wid to Firebase, then the same name to Flurry
     * through trackCustomProfileFlurryEvent.
     */
    public void trackCustomProfileFcmEvent(String eventName){
        try{
            Bundle bundle = new Bundle();
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName, bundle);
            trackCustomProfileFlurryEvent(eventName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Reports the install referrer text under install_referrer in both backends, with wid when
     * nonzero.
     */
    public void trackInstallReferrerFcmEvent(String referrerUrl){
        try{
            Bundle bundle = new Bundle();
            bundle.putString("referrer_url",referrerUrl);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("install_referrer",bundle);
            trackInstallReferrerFlurryEvent(referrerUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Sends a caller-named story page event with the post type and position, both as strings; the
     * Flurry copy logStoryPageAction uses the same name and keys.
     */
    public void trackStoryPageActionFcmEvent(String eventType, String postType, String position) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("post_type",postType);
            bundle.putString("position",position);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventType, bundle);
            logStoryPageAction(eventType, postType, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the visibility status text under epaper_status in both backends.
     */
    public void trackEPaperStatusFcmEvent(String epaperVisibleStatus) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("status",epaperVisibleStatus);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("epaper_status", bundle);
            logEpaperStatus(epaperVisibleStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a share of the given id under epaper_share in both backends.
     */
    public void trackEPaperShareFcmEvent(String epaperId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ePaperId",epaperId);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("epaper_share", bundle);

            logEpaperShare(epaperId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a share of the given volume id under volume_share in both backends.
     */
    public void trackVolumeShareFcmEvent(String volumeId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("volumeId",volumeId);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("volume_share", bundle);

            logVolumeShare(volumeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a personalised category section. Both ids go to Flurry after concatenation with "",
     * which turns a null into the text "null", while Firebase receives the null itself.
     */
    public void trackNewsForMeSectionCatFcmEvent(String catId, String catName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("cat_id", catId);
            bundle.putString("cat_name", catName);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("news_for_me_personalized_cat_section", bundle);
            logNewsForMeCategory(catId+"", catName+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackNewsForMeSectionCatFcmEvent under the same fixed event name.
     */
    private void logNewsForMeCategory(String catId, String catName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("cat_id", catId);
            eventData.put("cat_name", catName);

            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            FlurryAgent.logEvent("news_for_me_personalized_cat_section", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sectionId is an int in the bundle and its decimal text in Flurry, so 7 becomes "7".
     */
    public void trackNewsForMeSectionFcmEvent(int sectionId, String sectionName, String sectionType) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("section_id", sectionId);
            bundle.putString("section_name", sectionName);
            bundle.putString("section_type", sectionType);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("news_for_me_section_display", bundle);

            logNewsForMeSection(sectionId+"", sectionName, sectionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a caller-named settings event; cat_name is sent under section_name in both backends,
     * and sectionId becomes text for Flurry.
     */
    public void trackNewsForMeSectionSettingsFcmEvent(String eventName, int sectionId, String cat_name) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("section_id", sectionId);
            bundle.putString("section_name", cat_name);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName, bundle);
            logNewsForMeSectionSettings(eventName,sectionId+"", cat_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a watched video with title, id, guid and URL, plus locale and wid, under
     * video_watched in both backends.
     */
    public void trackWatchedVideoEvent(String title, String id, String videoUrl, String guId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("id", id);
            bundle.putString("guid", guId);
            bundle.putString("video_url", videoUrl);
            bundle.putString("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("video_watched", bundle);
            logWatchedVideo(title, id, videoUrl, guId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the URL opened in a web view under web_view_url_track in both backends.
     */
    public void trackWebViewUrlEvent(String url){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("url",url);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("web_view_url_track", bundle);
            logWebViewUrl(url);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Firebase-only; just the method string is sent under a caller-chosen name, without locale or
     * wid.
     */
    public void trackLoginDataEvent(String eventType, String method){
        try{
            Bundle bundle = new Bundle();
            bundle.putString("method",method);
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventType, bundle);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Logs the given name as a parameter of a fixed wrapper event rather than as the event name
     * itself, in both backends, so many names share one event.
     */
    public void trackWebengageFcmEvent(String eventName){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("webengage_event_name", eventName);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("webengage_event_tracked", bundle);

            logWebengageEvent(eventName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of notification receipt; public, unlike most Flurry helpers here, and called by
     * trackNotificationRecieveEvent. The values match the bundle except wid, which becomes text.
     */
    public void trackNotificationRecieveFluryEvent(String title,String type,String sentOn,String postId,String guId,
                                                   String notificationId,String notification_delivery_id) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("title", title);
            eventData.put("type", type);
            eventData.put("sentOn", sentOn);
            if (Helper.isContainValue(guId))
                eventData.put("guid",guId);
            eventData.put("notificationId",notificationId);
            if (Helper.isContainValue(notification_delivery_id)) {
                eventData.put("deliveryMethod", notification_delivery_id);
            }
            // Same id rule as the Firebase side: null, empty or "0" becomes "N/A".
            if (postId==null || TextUtils.isEmpty(postId) || postId.equalsIgnoreCase("0")) {
                eventData.put("id", "N/A");
            }
            else {
                eventData.put("id", postId);
            }
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));


            FlurryAgent.logEvent("notification_received", eventData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry-only event with an empty map; used by both the unread and the local news tap methods.
     */
    public void trackStoryUnreadFlurryEvent(){
        try {
            HashMap<String, String> eventData = new HashMap<>();

            FlurryAgent.logEvent("unread_article_tapped", eventData);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Has no try block: a failure in AppConfiguration or FlurryAgent propagates to the caller,
     * which catches it when called from trackSectionRenderEvent but not when this is called
     * directly. The index goes out as text, so 3 becomes "3".
     */
    public void trackSectionRenderFlurryEvent(String section,int sectionIndex){
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("section", section);
        eventData.put("index", Integer.toString(sectionIndex));
        eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
        if (AppConfiguration.getInstance(context).websiteId != 0)
            eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));


        FlurryAgent.logEvent("section_track", eventData);

    }

    /**
     * Sends source, video id, status as text and origin to both backends under youtube_to_mp4; no
     * locale or wid is added.
     */
    public void trackYoutubeToMp4(String source, String youtubeVideoId, int status,String from) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            bundle.putString("youtubeVideoId", youtubeVideoId);
            bundle.putString("status", Integer.toString(status));
            bundle.putString("from", from);
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("youtube_to_mp4", bundle);
            trackYoutubeToMp4FlurryEvent(source, youtubeVideoId, status,from);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackYoutubeToMp4 with identical keys and the status as text.
     */
    public void trackYoutubeToMp4FlurryEvent(String source, String youtubeVideoId, int status,String from){
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("source", source);
            eventData.put("youtubeVideoId", youtubeVideoId);
            eventData.put("status", Integer.toString(status));
            eventData.put("from", from);
            FlurryAgent.logEvent("youtube_to_mp4", eventData);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the video status under eventType and the video id to both backends under one fixed
     * event name; no locale or wid is added.
     */
    public void fireworkVideoStats(String videoStatus, String videoId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventType", videoStatus);
            bundle.putString("videoId", videoId);
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("Firework_Event", bundle);
            trackFireworkVideo(videoStatus, videoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of fireworkVideoStats with the same fixed name and keys.
     */
    public void trackFireworkVideo(String videoStatus, String videoId) {
        try {
            HashMap<String, String> eventData = new HashMap<>();

            eventData.put("eventType", videoStatus);
            eventData.put("videoId", videoId);

            FlurryAgent.logEvent("Firework_Event", eventData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a Flurry event under the given name carrying only wid, or an empty map when websiteId
     * is 0.
     */
    public void trackCustomProfileFlurryEvent(String eventype){
        try {
            HashMap<String, String> eventData = new HashMap<>();

            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));


            FlurryAgent.logEvent(eventype, eventData);
        }catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Flurry side of trackInstallReferrerFcmEvent with the referrer text and wid as text.
     */
    public void trackInstallReferrerFlurryEvent(String referrerUrl) {
        try {
            HashMap<String, String> eventData = new HashMap<>();

            eventData.put("referrer_url",referrerUrl);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("install_referrer", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports a playlist action with the playlist name, video URL and post id; os is the fixed
     * text "android" in both backends.
     */
    public void trackPlaylistEvent(String action, String playlistName, String videoUrl, String postId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            bundle.putString("playlistName", playlistName);
            bundle.putString("videoUrl", videoUrl);
            bundle.putString("postId", postId);
            bundle.putString("os", "android");
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("video_playlist", bundle);
            trackPlaylistFlurryEvent(action, playlistName, videoUrl, postId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackPlaylistEvent with the same keys, including the fixed os value.
     */
    public void trackPlaylistFlurryEvent(String action, String playlistName, String videoUrl, String postId) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("action", action);
            eventData.put("playlistName", playlistName);
            eventData.put("videoUrl", videoUrl);
            eventData.put("postId", postId);
            eventData.put("os", "android");
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("video_playlist", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a video player action; the source argument is sent under the key playlistType in
     * both backends, with os fixed to "android".
     */
    public void trackVideoPlayerEvent(String action, String postId, String videoUrl, String source) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            bundle.putString("postId", postId);
            bundle.putString("videoUrl", videoUrl);
            bundle.putString("playlistType", source);
            bundle.putString("os", "android");
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("video_player", bundle);
            trackVideoPlayerFlurryEvent(action, postId, videoUrl, source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackVideoPlayerEvent, using the same playlistType key for the source
     * argument.
     */
    public void trackVideoPlayerFlurryEvent(String action, String postId, String videoUrl, String source) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("action", action);
            eventData.put("postId", postId);
            eventData.put("videoUrl", videoUrl);
            eventData.put("playlistType", source);
            eventData.put("os", "android");
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("video_player", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both backends receive the fixed story_page_referrer event, and the one parameter stored
     * under source is the eventName argument; referrerName, referrerId and campaignId are
     * forwarded to the Flurry method, which also stores only eventName and wid.
     */
    public void trackStoryReferrerFcmEvent(String source, String referrerName,String referrerId, String campaignId, String eventName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("source", eventName);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("story_page_referrer", bundle);
            trackStoryReferrerFlurryEvent(source, referrerName,referrerId, campaignId, eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackStoryReferrerFcmEvent, keyed the same way with eventName under source.
     */
    public void trackStoryReferrerFlurryEvent(String source, String referrerName,String referrerId, String campaignId, String eventName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("source", eventName);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("story_page_referrer", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Firebase-only event under the given name with an empty bundle.
     */
    public void trackGenericFcmEvent(String eventName){
        try{
            Bundle bundle = new Bundle();

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName,bundle);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Firebase-only; the caller's bundle is sent as is, so the caller decides every parameter.
     */
    public void trackGenericFcmEvent(String eventName,Bundle bundle){
        try{
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent(eventName,bundle);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }



    /**
     * Flurry copy of a widget bundle: each value is converted with String.valueOf, so numbers
     * become their text and null becomes "null", and the name gets a widget_ prefix, so "click"
     * logs widget_click. A null bundle throws on keySet and is caught.
     */
    public void trackWidgets(Bundle bundle,String eventName){
        try{
            HashMap<String,String> eventData = new HashMap<>();
            for (String key : bundle.keySet())
                eventData.put(key, String.valueOf(bundle.get(key)));
            FlurryAgent.logEvent("widget_"+eventName,eventData);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }



    /**
     * Firebase gets the bundle as is under the prefixed name, then trackWidgets sends the
     * converted copy; each side adds the widget_ prefix on its own, so the caller passes the bare
     * name.
     */
    public void widgetsClickEvent(Bundle bundle,String eventName){
        try{
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("widget_"+eventName,bundle);
            trackWidgets(bundle,eventName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports how long a story was read. source goes under action and category under screen_name;
     * word_count is an int in the bundle and text in the Flurry copy logStoryReadTime.
     */
    public void trackStoryReadTime(String source, String category, String postId,int wordCount,String readTime) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("action", source);
            bundle.putString("screen_name", category);
            bundle.putString("post_id", postId);
            bundle.putInt("word_count", wordCount);
            bundle.putString("read_time", readTime);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                bundle.putInt("wid", AppConfiguration.getInstance(context).websiteId);

            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("story_read_time", bundle);
            logStoryReadTime(source, category, postId, wordCount,readTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Firebase-only; the event name is Local_news_ followed by eventType, so "open" logs
     * Local_news_open.
     */
    public void localNewsClickEvent(String eventType, String event){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventType", eventType);
            bundle.putString("event", event);
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("Local_news_"+eventType, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the name as unread_ followed by eventType and sends it to Firebase, then the same
     * name and keys to Flurry through unreadEvents.
     */
    public void unreadClickEvent(String eventType, String event){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventType", eventType);
            bundle.putString("event", event);
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("unread_"+eventType, bundle);
            unreadEvents(eventType, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as unreadClickEvent with the must_read_ prefix, mirrored to Flurry through
     * mustReadEvents.
     */
    public void mustReadClickEvent(String eventType, String event){
        try {
            Bundle bundle = new Bundle();
            bundle.putString("eventType", eventType);
            bundle.putString("event", event);
            FirebaseHelper.getFcmAnalyticsInstance(context).logEvent("must_read_"+eventType, bundle);
            mustReadEvents(eventType, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of mustReadClickEvent; the prefix is added here too, so callers pass the bare
     * event type.
     */
    public void mustReadEvents(String eventType, String event) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("eventType", eventType);
            eventData.put("event", event);
            FlurryAgent.logEvent("must_read_"+eventType, eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Flurry side of unreadClickEvent; adds the unread_ prefix itself.
     */
    public void unreadEvents(String eventType, String event) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("eventType", eventType);
            eventData.put("event", event);
            FlurryAgent.logEvent("unread_"+eventType, eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry copy of a failed listing ad under monetization_listing; status and errMsg set it
     * apart from logAdShownListing, which uses the same event name. Platform and size are not
     * included.
     */
    private void logAdFailedListing(String adType, String screenName, String location, int status, String errMsg, String adUnit) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("adType", adType);
            eventData.put("screenName", screenName);
            eventData.put("location", location);
            eventData.put("adunit", adUnit);
            eventData.put("status", Integer.toString(status));
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            eventData.put("errMsg", errMsg);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            FlurryAgent.logEvent("monetization_listing", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry copy of a shown listing ad under monetization_listing, carrying the unit under adunit
     * and the status as text.
     */
    private void logAdShownListing(String adType, String screenName, String location, int status, String adUnit) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("adType", adType);
            eventData.put("screenName", screenName);
            eventData.put("location", location);
            eventData.put("adunit", adUnit);
            eventData.put("status", Integer.toString(status));
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            FlurryAgent.logEvent("monetization_listing", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry copy of a failed ad; eventName arrives from trackAdFailedFcmEvent as ad_failed. Unit,
     * platform and size are not included.
     */
    private void logAdFailed(String adType, String screenName, String location, int status, String errMsg, String eventName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("adType", adType);
            eventData.put("screenName", screenName);
            eventData.put("location", location);
            eventData.put("status", Integer.toString(status));
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            eventData.put("errMsg", errMsg);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            FlurryAgent.logEvent(eventName, eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry copy of an ad request. The size is split into ad_height and ad_width text, and with a
     * null size both keys are left out.
     */
    private void logAdRequested(String adType, String screenName, String location, AdSize adDim, String eventName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("adType", adType);
            eventData.put("screenName", screenName);
            eventData.put("location", location);
            if (adDim != null) {
                eventData.put("ad_height", String.valueOf(adDim.getHeight()));
                eventData.put("ad_width", String.valueOf(adDim.getWidth()));
            }
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            FlurryAgent.logEvent(eventName, eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as logAdRequested with the ad unit added under adunit.
     */
    private void logAdRequestedListing(String adType, String screenName, String location, AdSize adDim, String adUnit, String eventName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("adType", adType);
            eventData.put("screenName", screenName);
            eventData.put("location", location);
            eventData.put("adunit", adUnit);
            if (adDim != null) {
                eventData.put("ad_height", String.valueOf(adDim.getHeight()));
                eventData.put("ad_width", String.valueOf(adDim.getWidth()));
            }
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            FlurryAgent.logEvent(eventName, eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No try block: exceptions propagate to trackAdFailureFromCodeIssue, which catches them.
     */
    private void logAdFailureCodeIssue(String adType, String screenName, String location, String errMsg, String eventName) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("adType", adType);
        eventData.put("screenName", screenName);
        eventData.put("location", location);
        eventData.put("reason", errMsg);
        eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
        if (AppConfiguration.getInstance(context).websiteId != 0)
            eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
        FlurryAgent.logEvent(eventName, eventData);
    }


    /**
     * Flurry copy of a failed native ad under monetization_native, with status and error code as
     * text.
     */
    private void logNativeAdFailed(String adType, int status, int error_code) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("adType", adType);
            eventData.put("status", Integer.toString(status));
            eventData.put("errorCode", Integer.toString(error_code));
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            FlurryAgent.logEvent("monetization_native", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry copy of a shown native ad under the same monetization_native name, told apart from
     * failures by the absent errorCode key.
     */
    private void logNativeAdShown(String adType, int status) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("adType", adType);
            eventData.put("status", Integer.toString(status));
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            FlurryAgent.logEvent("monetization_native", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry copy for trackAdFcmEvent, logged under the same name chosen there from status, with
     * status as text.
     */
    private void logAdEvent(String adType, String screenName, String location, int status, String eventName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("adType", adType);
            eventData.put("screenName", screenName);
            eventData.put("location", location);
            eventData.put("status", Integer.toString(status));
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            FlurryAgent.logEvent(eventName, eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Flurry side of trackManageNotificationFcmEvent under the caller's event name.
     */
    private void logManageNotification(String eventName,String catId,String catName){
        try{
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("cat_id",catId);
            eventData.put("cat_name",catName);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent(eventName,eventData);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Same id rule as the bundle, but guid is put unconditionally, so the map can hold an empty or
     * null guid.
     */
    private void logNotificationTap(String title,String type,String sentOn,String postId,String guId,
                                    String notificationId,String notification_delivery_id){
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("title",title);
            eventData.put("type",type);
            eventData.put("sentOn",sentOn);
            eventData.put("guid",guId);
            eventData.put("notificationId",notificationId);
            if (Helper.isContainValue(notification_delivery_id)) {
                eventData.put("deliveryMethod", notification_delivery_id);
            }
            if (postId==null || TextUtils.isEmpty(postId) || postId.equalsIgnoreCase("0")) {
                eventData.put("id", "N/A");
            }
            else {
                eventData.put("id", postId);
            }
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("notification_tap",eventData);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackHomeScreenWork under section_name with the card, locale and wid.
     */
    private void logSectionName(String card) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("card",card);
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("section_name", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Flurry side of trackNotificationStatusFcmEvent; as there, no locale is added.
     */
    private void logNotificationStatus(String status) {
        try {

            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("status",status);

            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("notification_status", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackSettingScreenWork; status becomes its decimal text.
     */
    private void logSettingStatus(String eventName, int status) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("status",String.valueOf(status));
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent(eventName, eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackPopularPostEvent with the same status, locale and wid.
     */
    private void logPopularPostStatus(String status) {
        try {

            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("status",status);
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("popularpostdata_status", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The term goes under user_search here, not search_term as in the Firebase search event.
     */
    private void logUserSearch(String search) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("user_search",search);
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("user_search", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Flurry side of trackSnsRegisterFcmEvent with the action and wid.
     */
    private void logSnsRegister(String action) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("action",action);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("sns_register", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackTtsFcmEvent with the same story fields and fixed source.
     */
    private void logTtsInitiate(NewsStory news) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("postId", news.postId);
            eventData.put("guId", news.guid);
            eventData.put("postName", news.getTitle());
            eventData.put("source", "category");
            eventData.put("categoryName", news.categoryName);
            eventData.put("categoryId", news.categoryId);
            eventData.put("tags", news.tags);
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("tts_initiate", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackTagTapFcmEvent, adding the tapped tag under tagName.
     */
    private void logTagTap(NewsStory news, String tagName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("postId", news.postId);
            eventData.put("guId", news.guid);
            eventData.put("postName", news.getTitle());
            eventData.put("source", "category");
            eventData.put("categoryName", news.categoryName);
            eventData.put("categoryId", news.categoryId);
            eventData.put("tags", news.tags);
            eventData.put("tagName", tagName);
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("tag_tap", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackEntityTapFcmEvent; the original entity name is added only when
     * Helper.isContainValue accepts it.
     */
    private void logEntityTap(NewsStory news, String entityName, String entityOriginalName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("postId", news.postId);
            eventData.put("guId", news.guid);
            eventData.put("postName", news.getTitle());
            eventData.put("source", "category");
            eventData.put("categoryName", news.categoryName);
            eventData.put("categoryId", news.categoryId);
            eventData.put("tags", news.tags);
            eventData.put("entityName", entityName);
            if (Helper.isContainValue(entityOriginalName)) {
                eventData.put("entityOriginalName", entityOriginalName);
            }
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("entity_tap", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackBookmarkFcmEvent; guid is put here even when empty, while tags stay
     * optional.
     */
    private void logBookmark(NewsStory news) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("postId", news.postId);
            eventData.put("guId", news.guid);
            eventData.put("postName", news.getTitle());
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            if (Helper.isContainValue(news.tags))
                eventData.put("tags", news.tags);

            FlurryAgent.logEvent("bookmark_post", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackShareFcmEvent under post_share, with guid, fixed sharedVia, locale, wid
     * and optional tags, more fields than the Firebase share event carries.
     */
    private void logShare(NewsStory news) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("postId", news.postId);
            eventData.put("guId", news.guid);
            eventData.put("postName", news.getTitle());
            eventData.put("sharedVia", "android-os-share");
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            if (Helper.isContainValue(news.tags))
                eventData.put("tags", news.tags);

            FlurryAgent.logEvent("post_share", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same isEmpty rule as the caller: an empty sharedOn leaves shared_on out, and a null one
     * throws and is caught.
     */
    private void logShareWidget(String eventName, String postId, String sharedOn) {

        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("post_id", postId);
            if(!sharedOn.isEmpty()) {
                eventData.put("shared_on", sharedOn);
            }

            if (AppConfiguration.getInstance(context).websiteId != 0) {
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            }
            FlurryAgent.logEvent(eventName, eventData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackShareBottomWidgetFcmEvent with the same keys and optional tags.
     */
    private void logShareBottomWidget(NewsStory news) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("postId", news.postId);
            eventData.put("guId", news.guid);
            eventData.put("postName", news.getTitle());
            eventData.put("sharedVia", "android-os-share");
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            if (Helper.isContainValue(news.tags))
                eventData.put("tags", news.tags);

            FlurryAgent.logEvent("post_share_bottom_widget", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackCastFcmEvent, keeping the lowercase guid key.
     */
    private void logCast(NewsStory news, String cType, String castUrl) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("cType", cType);
            eventData.put("postId", news.postId);
            eventData.put("guid", news.guid);
            eventData.put("postTitle", news.getTitle());
            eventData.put("castUrl", castUrl);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("cast_event", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackPostViewFcmEvent; readTime follows the same non-null, non-empty rule.
     */
    private void logPostView(NewsStory news, String entityName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("postId", news.postId);
            eventData.put("guId", news.guid);
            eventData.put("postName", news.getTitle());
            eventData.put("source", "category");
            eventData.put("categoryName", news.categoryName);
            eventData.put("categoryId", news.categoryId);
            eventData.put("tags", news.tags);
            eventData.put("entityName", entityName);
            if (news.readTime != null && !news.readTime.isEmpty())
                eventData.put("readTime", news.readTime);
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("post_view", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackPostReadFcmEvent, using the caller's source rather than a fixed one.
     */
    private void logPostRead(NewsStory news, String entityName,String source) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("postId", news.postId);
            eventData.put("guId", news.guid);
            eventData.put("postName", news.getTitle());
            eventData.put("source", source);
            eventData.put("categoryName", news.categoryName);
            eventData.put("categoryId", news.categoryId);
            eventData.put("tags", news.tags);
            eventData.put("entityName", entityName);
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("post_read", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackCategoryFcmEvent with the category name, id, locale and wid.
     */
    private void logCategoryView(Category category) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("categoryName", category.Name);
            eventData.put("categoryId", category.categoryId);
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("category_view",eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackStoryReadTime; the word count is turned into text, so 850 becomes "850".
     */
    private void logStoryReadTime(String source, String category, String postId,int wordCount, String readTime) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("action", source);
            eventData.put("screen_name", category);
            eventData.put("post_id", postId);
            eventData.put("word_count", "" + wordCount);
            eventData.put("read_time", readTime);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("story_read_time",eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackPollViewFcmEvent with id, title and wid.
     */
    private void logPollView(String pollId, String pollTitle) {

        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("pollID", pollId);
            eventData.put("pollTitle", pollTitle);
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            }
            FlurryAgent.logEvent("poll_view", eventData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Flurry side of trackPollSubmitFcmEvent, passing the options string through unchanged.
     */
    private void logPollSubmit(String pollId, String pollTitle, String pollOptions) {

        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("pollID", pollId);
            eventData.put("pollTitle", pollTitle);
            eventData.put("pollOptions", pollOptions);
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            }
            FlurryAgent.logEvent("poll_submit", eventData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Flurry side of trackPollShareFcmEvent with id, title and wid.
     */
    private void logPollShare(String pollId, String pollTitle) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("pollID", pollId);
            eventData.put("pollTitle", pollTitle);
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            }
            FlurryAgent.logEvent("poll_share", eventData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Flurry side of trackGoodNewsEvent with the action, post id and wid.
     */
    private void logGoodNews(String action, String postId) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("action", action);
            eventData.put("postId", postId);
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            }
            FlurryAgent.logEvent("good_news", eventData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackVolumeShareFcmEvent with the volume id and wid.
     */
    private void logVolumeShare(String volumeId) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("volumeId", volumeId);
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            }

            FlurryAgent.logEvent("volume_share", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Flurry side of trackEPaperShareFcmEvent with the same ePaperId key.
     */
    private void logEpaperShare(String epaperId) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("ePaperId", epaperId);
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            }

            FlurryAgent.logEvent("epaper_share", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Flurry side of trackEPaperStatusFcmEvent; the visibility text goes under status.
     */
    private void logEpaperStatus(String epaperVisibleStatus) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("status", epaperVisibleStatus);
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            }

            FlurryAgent.logEvent("epaper_status", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackStoryPageActionFcmEvent under the caller's event name.
     */
    private void logStoryPageAction(String eventName, String postType, String position) {

        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("post_type", postType);
            eventData.put("position", position);
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            }

            FlurryAgent.logEvent(eventName, eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackWatchedVideoEvent with title, id, guid, URL, locale and wid.
     */
    private void logWatchedVideo(String title, String id, String videoUrl, String guId) {

        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("title", title);
            eventData.put("id", id);
            eventData.put("guid", guId);
            eventData.put("video_url", videoUrl);
            eventData.put("language", AppConfiguration.getInstance(context).getAppLocale());
            if (AppConfiguration.getInstance(context).websiteId != 0) {
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));
            }

            FlurryAgent.logEvent("video_watched", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackWebViewUrlEvent with the URL and wid.
     */
    private void logWebViewUrl(String url) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("url", url);

            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("web_view_url_track", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Flurry side of trackNewsForMeSectionFcmEvent; the section id arrives already converted to
     * text.
     */
    private void logNewsForMeSection(String sectionId, String sectionName, String sectionType) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("section_id", sectionId);
            eventData.put("section_name", sectionName);
            eventData.put("section_type", sectionType);

            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("news_for_me_section_display", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackNewsForMeSectionSettingsFcmEvent under the caller's event name.
     */
    private void logNewsForMeSectionSettings(String eventName, String sectionId, String sectionName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("section_id", sectionId);
            eventData.put("section_name", sectionName);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent(eventName, eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackWebengageFcmEvent, wrapping the given name as a parameter of the fixed
     * event.
     */
    private void logWebengageEvent(String weEventName) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("webengage_event_name", weEventName);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("webengage_event_tracked", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of storyTrackerFcmEvent with the four subscription strings and wid.
     */
    private void logSubscription(String subCatNames, String subsCatIds, String unsubCatNames, String unsubCatIds) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("subCatNames", subCatNames);
            eventData.put("subsCatIds", subsCatIds);
            eventData.put("unsubCatNames", unsubCatNames);
            eventData.put("unsubCatIds", unsubCatIds);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("tracking_sdk_subscription", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackRatingEvent with the action, origin and wid.
     */
    private void logRatingClick(String action, String from) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("action", action);
            eventData.put("from", from);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("app_rating_click", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flurry side of trackRatingShowEvent, keyed only by origin and wid.
     */
    private void logRatingShow(String from) {
        try {
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("from", from);
            if (AppConfiguration.getInstance(context).websiteId != 0)
                eventData.put("wid", String.valueOf(AppConfiguration.getInstance(context).websiteId));

            FlurryAgent.logEvent("app_rating_show", eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
