/*
 * Application entry point that sets up app-wide state and third-party SDKs when the process
 * starts. onCreate records whether the launch came from a notification, creates the shared
 * database helper and app configuration, then calls initDependency. initDependency reads the
 * loaded AppConfiguration to decide which analytics, push, login, ad and engagement SDKs to start,
 * and with which keys. Each optional SDK starts only when its config block is present and enabled.
 * Many steps run inside their own try blocks, so one failing SDK does not stop the rest. Static
 * fields expose the singleton instance, the database helper and SDK status flags to other classes.
 */
package com.ralvotor.whitelabel.other.utilities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.amazon.device.ads.AdRegistration;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.comscore.UsagePropertiesAutoUpdateMode;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.feed.sdk.push.FeedSDK;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.izooto.iZooto;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.MaterialModule;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.ralvotor.whitelabel.R;
import com.ralvotor.whitelabel.awsPush.AWSConfiguration;
import com.ralvotor.whitelabel.awsPush.AWSMobileClient;
import com.ralvotor.whitelabel.awsPush.push.PushManager;
import com.ralvotor.whitelabel.entity.AppAdsConfig;
import com.ralvotor.whitelabel.entity.AppConfiguration;
import com.ralvotor.whitelabel.entity.NameConstant;
import com.ralvotor.whitelabel.entity.WebEngageConf;
import com.ralvotor.whitelabel.entity.designConfigs.ComscoreConfig;
import com.ralvotor.whitelabel.entity.designConfigs.FeaturesConfig;
import com.ralvotor.whitelabel.entity.designConfigs.TourConfig;
import com.ralvotor.whitelabel.mvp.intro.IntroActivity;
import com.ralvotor.whitelabel.other.fcm.FirebaseHelper;
import com.ralvotor.whitelabel.other.helper.AnalyticsHelper;
import com.ralvotor.whitelabel.other.helper.DBHelper;
import com.ralvotor.whitelabel.other.helper.Helper;
import com.ralvotor.whitelabel.other.log.WLLog;
import com.vidgyor.livemidroll.vidgyorPlayerManager.VidgyorStatusInit;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;

import io.realm.Realm;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class WhitelabelApplication extends MultiDexApplication {
    /**
     * Shared database helper, assigned in onCreate and closed in onTerminate, so it is null before
     * onCreate runs.
     */
    public static DBHelper pdh;
    public static MobileAnalyticsManager mobileAnalyticsManager;
    protected static final String TAG = WhitelabelApplication.class.getSimpleName();
    public static int YOUTUBE_FAILURE_RETRY=0;
    /**
     * Assigned both in the constructor and again in onCreate, so Instance() returns this object as
     * soon as it is constructed.
     */
    private static WhitelabelApplication instance;
    /**
     * Set to true at the start of onCreate, before any SDK setup, so it does not mean that setup
     * succeeded.
     */
    public static boolean isApplicationInitialized;
    /**
     * Only changes through setCurrentActivity. onCreate reads it to look for a notification flag
     * in the launching intent.
     */
    private Activity currentActivity = null;
    /**
     * True only when the launching intent's "flag" extra matches the notification analytics
     * constant. When true, Comscore tracking is not started.
     */
    private boolean fromNotification;
    /**
     * Written from the InMobi initialization callback, which can run after onCreate returns. It
     * stays false until that callback reports no error.
     */
    public static boolean inMobiInitSuccess;

    static {
        // Runs once when the class is loaded, before any instance or onCreate, so the native
        // library is available from the start.
        System.loadLibrary("native-lib");
    }

    public WhitelabelApplication() {
        WhitelabelApplication.instance = this;
    }

    public static WhitelabelApplication Instance() {
        return WhitelabelApplication.instance;
    }

    /**
     * Starts Comscore only when both the publisher id and the secret key contain a value. An empty
     * or null app name falls back to the app_name resource plus " - App", for example "News"
     * becomes "News - App". Any exception from the SDK is printed and swallowed, so Comscore
     * failure never stops startup.
     */
    private void initComscore(String publishId, String secretKey, String appName) {
        try {
            if (Helper.isContainValue(secretKey) && Helper.isContainValue(publishId)) {
                if (appName == null || TextUtils.isEmpty(appName))
                    appName = getResources().getString(R.string.app_name) + " - App";

                PublisherConfiguration myPublisherConfig = new PublisherConfiguration.Builder()
                        // Enter your Comscore Application ID provided by your Comscore Representative
                        .publisherId(publishId)
                        .build();
                Analytics.getConfiguration().setApplicationName(appName);
                Analytics.getConfiguration().addClient(myPublisherConfig);
                Analytics.getConfiguration().enableImplementationValidationMode();
                // Usage properties keep updating while the app is in the background as well as in
                // the foreground.
                Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(UsagePropertiesAutoUpdateMode.FOREGROUND_AND_BACKGROUND);
                Analytics.start(getApplicationContext());
                WLLog.w("test", "application is " + "application class: comscore is init");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each step has its own try block, so a failure in one step still lets the later steps run. If
     * getPushManager throws, mPushManager stays null, and the next two calls each throw, get
     * caught and are printed.
     */
    private void initPushNotifications() {
        AWSMobileClient.initializeMobileClientIfNecessary(getApplicationContext());
        PushManager mPushManager = null;
        try {
            mPushManager = AWSMobileClient.defaultMobileClient().getPushManager();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mPushManager.checkEndPointStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            boolean fcmReg = mPushManager.isRegistered();
            // The registration event is sent only when the push manager reports an existing
            // registration.
            if (fcmReg) {
                trackFcmRegistration(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts InMobi only when the ads config exists, its status is on and the account id is
     * non-empty. The result arrives asynchronously in inMobiInitSuccess.
     */
    private void initInMobi() {
        AppAdsConfig adsConfig = AppConfiguration.getInstance().platFormConfig.getAppAdsConfig();
        if (adsConfig != null && adsConfig.isStatus() && !TextUtils.isEmpty(adsConfig.getAccountId())) {
            WLLog.d(TAG, "In Mobi ads are enable.");
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            JSONObject consentObject = new JSONObject();
            try {
                // Provide correct consent value to sdk which is obtained by User
                consentObject.put("gdpr_consent_available", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            InMobiSdk.init(this, adsConfig.getAccountId(), consentObject, new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(@Nullable Error error) {
                    if (null == error) {
                        // SDK initialization has succeeded
                        Log.d("INMOBI", "InMobi SDK Initialization Success");
                        inMobiInitSuccess = true;
                    } else {
                        // SDK initialization has failed
                        Log.e("INMOBI", "InMobi SDK Initialization failed: " + error.getMessage());
                        inMobiInitSuccess = false;
                    }
                }
            });
        }
    }

    /**
     * Configures OpenWrap only when ads are enabled, the profile id is non-zero and a publisher id
     * is set.
     */
    private void initPubmatic() {
        AppAdsConfig adsConfig = AppConfiguration.getInstance().platFormConfig.getAppAdsConfig();
        if (adsConfig != null && adsConfig.isStatus() && adsConfig.getProfileId() != 0 && Helper.isContainValue(adsConfig.getPublisherId())) {
            WLLog.d(TAG, "Pubmatic ads are enable.");

            POBApplicationInfo appInfo = new POBApplicationInfo();
            try {
                WLLog.d(TAG, "pubmatic app url - "+AppConfiguration.getInstance().appUrl);
                // If appUrl is not a valid URL, the exception is printed and appInfo is still
                // passed to the SDK without a store URL.
                appInfo.setStoreURL(new URL(AppConfiguration.getInstance().appUrl));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Debug-level SDK logging is turned on only for debuggable builds.
            if(Helper.isDebuggable(getApplicationContext())) {

                OpenWrapSDK.setLogLevel(OpenWrapSDK.LogLevel.Debug);
            }
            OpenWrapSDK.setApplicationInfo(appInfo);
        }
    }

    /**
     * WebEngage is attached through activity lifecycle callbacks, so it tracks every activity
     * started after this call. Its debug mode follows the app's debuggable mode.
     */
    private void initWebEngage(WebEngageConf webEngageConf){
        WebEngageConfig webEngageConfig = new WebEngageConfig.Builder()
                .setWebEngageKey(webEngageConf.getWebEngageKey())
                .setDebugMode(Helper.isDebuggableMode(this)) // only in development mode
                .build();
        registerActivityLifecycleCallbacks(new WebEngageActivityLifeCycleCallbacks(this, webEngageConfig));
    }

    /**
     * Tracking Fcm Registration
     *
     * @param context
     */
    void trackFcmRegistration(Context context) {
        AnalyticsHelper.getInstance(context).trackSnsRegisterFcmEvent("Registered");
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Runs the SDK setup in a fixed order. Firebase first, then Flurry. Push, Facebook and Mobile
     * Ads run only when Helper.isNotPublisherApp is true. Then Comscore, tour images, and the ad
     * and engagement SDKs that depend on platFormConfig. Comscore reads fromNotification, so
     * onCreate must set that flag before calling this method.
     */
    public void initDependency() {

        Helper.setEpaperConfig(getApplicationContext());
        FirebaseApp.initializeApp(this);
        FirebaseHelper.setUserIdFcm(this);

        try {
            // The provider is constructed only for what its constructor does. The object is
            // discarded, and a failure is printed without stopping startup.
            new UserAgentProvider(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String flurryKey = AppConfiguration.getInstance().platFormConfig.flurryKey;
        // An empty configured Flurry key is replaced with a fixed placeholder key, so the Flurry
        // builder below always receives a non-empty key.
        if (flurryKey.equalsIgnoreCase(""))
            flurryKey = "YOUR_FLURRY_API_KEY";


        // Flurry logs, captures uncaught exceptions, and continues a session if the app returns
        // within 10000 ms (10 seconds).
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000)
                .build(this, flurryKey);

        if (Helper.isNotPublisherApp(getApplicationContext())) {
            // initializing AWS push notification service

            {
                AppConfiguration appConfiguration = AppConfiguration.getInstance(getApplicationContext());
                // Push is set up only when notifications are enabled and a sender id is set.
                // Exactly one provider is chosen: iZooto if enabled, otherwise Feedify if enabled,
                // otherwise the AWS push setup.
                if (appConfiguration.notificationsEnabled) {
                    String senderId = AWSConfiguration.GOOGLE_CLOUD_MESSAGING_SENDER_ID;
                    if (senderId != null && !TextUtils.isEmpty(senderId)) {
                        try {
                            if (appConfiguration.platFormConfig.featuresConfig.isIzootoPushEnable) {
                                iZooto.initialize(WhitelabelApplication.this).build();
                            } else if (AppConfiguration.getInstance(getApplicationContext()).platFormConfig.featuresConfig.isFeedifyPushEnable) {
                                FeedSDK.init(WhitelabelApplication.this, "Demo Publisher");
                                FeedSDK.setNotificationIcon(R.drawable.ic_notification);
                            } else {
                                initPushNotifications();
                            }
                        } catch (Exception e) {
                            // Any exception from the chosen push provider is printed and logged,
                            // and startup continues with the Facebook setup.
                            e.printStackTrace();
                            WLLog.d("AWS", "FAILED");
                        }

                    }
                }
            }
            // initializing facebook
            if (!TextUtils.isEmpty(AppConfiguration.getInstance(getApplicationContext()).facebookAppId) ||
                    ((AppConfiguration.getInstance().design.getSsoLogin() != null
                            && AppConfiguration.getInstance().design.getSsoLogin().getFacebookConfig() != null
                            && !TextUtils.isEmpty(AppConfiguration.getInstance(getApplicationContext()).design.getSsoLogin().getFacebookConfig().getFacebookClientId())))) {
                // The top-level Facebook app id takes priority. The SSO client id is used only
                // when the app id is empty.
                if (!TextUtils.isEmpty(AppConfiguration.getInstance(getApplicationContext()).facebookAppId))
                    FacebookSdk.setApplicationId(AppConfiguration.getInstance(getApplicationContext()).facebookAppId);
                else
                    FacebookSdk.setApplicationId(AppConfiguration.getInstance(getApplicationContext()).design.getSsoLogin().getFacebookConfig().getFacebookClientId());

                // The SDK is initialized and app events activated only when the SSO Facebook
                // config exists and its status is on. Setting the application id alone does not
                // start it.
                if (AppConfiguration.getInstance().design.getSsoLogin() != null
                        && AppConfiguration.getInstance().design.getSsoLogin().getFacebookConfig() != null
                        && AppConfiguration.getInstance().design.getSsoLogin().getFacebookConfig().isStatus()
                ) {

                    // An empty client token in the config falls back to the facebook_client_token
                    // resource. Both branches then initialize the SDK the same way.
                    if (TextUtils.isEmpty(AppConfiguration.getInstance().design.getSsoLogin().getFacebookConfig().getFacebookClientToken())) {
                        FacebookSdk.setClientToken(getString(R.string.facebook_client_token));
                        FacebookSdk.sdkInitialize(getApplicationContext());
                        AppEventsLogger.activateApp(WhitelabelApplication.this);
                    } else {
                        FacebookSdk.setClientToken(AppConfiguration.getInstance().design.getSsoLogin().getFacebookConfig().getFacebookClientToken());
                        FacebookSdk.sdkInitialize(getApplicationContext());
                        AppEventsLogger.activateApp(WhitelabelApplication.this);
                    }

                }
            }
            // Mobile Ads is started with an empty completion callback, so nothing here waits for
            // or reacts to its result.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }
        // Reading the config inside a try leaves comscoreConfig null if the platform config is
        // missing. The check below then takes the else branch.
        ComscoreConfig comscoreConfig = null;
        try {
            comscoreConfig = AppConfiguration.getInstance().platFormConfig.comscoreConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        WLLog.w("comscore", "comscoreConfig: " + comscoreConfig);
        WLLog.w("comscore", "isFromNotificationClass: " + fromNotification);
        WLLog.w("comscore", "isFromNotificationClass: " + fromNotification);
        // Comscore starts only when its config is enabled, the launch was not from a notification,
        // and a foreground process of this package is found.
        if (comscoreConfig != null && comscoreConfig.isStatus() && !fromNotification && !isInBackground(this)) {
            // start tracking with comscore
            String comscorePublisherId = comscoreConfig.getId();
            String comscoreSecretKey = comscoreConfig.getSecretKey();

            initComscore(comscorePublisherId, comscoreSecretKey, comscoreConfig.getName());
        } else {
            WLLog.w("comscore", "in else of comscore");
        }


        TourConfig tourConfig = null;
        try {
            tourConfig = AppConfiguration.getInstance().platFormConfig.tourConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored tour session key is compared with the configured one, ignoring case. For
        // example, a stored "v1" against a config of "v2" triggers the download. An empty stored
        // key, meaning no tour recorded yet, never triggers it.
        String sessionKey = Helper.getStringShared(this, IntroActivity.class.getName(), "first_time_tour");
        if (!TextUtils.isEmpty(sessionKey) && tourConfig != null && tourConfig.isStatus()
                && !sessionKey.equalsIgnoreCase(tourConfig.getSessionKey())) {
            // tour session changed: download the tour images
            AppConfiguration.getInstance().downloadTourImages();
        }

        // The ad SDK, Vidgyor and WebEngage setup below all depend on platFormConfig, so none of
        // it runs when it is null.
        if (AppConfiguration.getInstance().platFormConfig != null) {

            // Enable/disable a9 ads based on API response of enable and adds app ID
            if (AppConfiguration.getInstance().platFormConfig.appAdsConfig.isA9AdsStatus()
                    && !TextUtils.isEmpty(AppConfiguration.getInstance().platFormConfig.appAdsConfig.getA9AdsAppKey())) {
                // A9 ads are registered only when enabled and an app key is set. Geolocation is
                // turned on, while logging and test mode are turned off.
                AdRegistration.getInstance(AppConfiguration.getInstance().platFormConfig.appAdsConfig.getA9AdsAppKey(), this);
                AdRegistration.useGeoLocation(true);
                AdRegistration.enableLogging(false);
                AdRegistration.enableTesting(false);
            }

            // Init Pubmatic
            initPubmatic();


            // Init InMobi
            initInMobi();

            FeaturesConfig config = AppConfiguration.getInstance().platFormConfig.featuresConfig;
            if (config != null) {
                //init Vidgyor Sdk
                if (config.getVidgyorConfig() != null && config.getVidgyorConfig().isVidgyorEnable()) {
                    // Vidgyor starts only when its config is present and enabled.
                    VidgyorStatusInit.init(this);
                }

                //init WebEngage SDK
                WebEngageConf webEngageConf = config.webEngageConf;
                if(webEngageConf != null && webEngageConf.isStatus()){
                    initWebEngage(webEngageConf);
                    // The Firebase instance token is fetched asynchronously and handed to
                    // WebEngage only on success. A failed fetch has no listener, so the
                    // registration id is simply not set.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                                @Override
                                public void onSuccess(InstanceIdResult instanceIdResult) {
                                    String newToken = instanceIdResult.getToken();
                                    WebEngage.get().setRegistrationID(newToken);
                                    WLLog.d(TAG,"Application Web Engage: "+newToken);
                                }
                            });
                }
            }
        }

    }

    /**
     * Assumes background, and returns true if no ActivityManager is available. On API levels above
     * KITKAT_WATCH, it becomes false if any foreground process lists this package. On older
     * levels, it becomes false if the top activity of the most recent task belongs to this
     * package.
     */
    public boolean isInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean inBackground = true;
        if (am != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : appProcess.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                inBackground = false;
                            }

                        }
                    }
                }
            } else {
                ComponentName componentInfo = am.getRunningTasks(1).get(0).topActivity;
                if (componentInfo.getPackageName().equals(context.getPackageName())) {
                    inBackground = false;
                }
            }
        }
        WLLog.w("comscore", "isInBackground : " + inBackground);
        return inBackground;
    }

    /**
     * Order matters here. The notification flag and the AppConfiguration instance are set up
     * before initDependency, which reads both. Realm, the second Firebase call and the theme run
     * after it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        isApplicationInitialized = true;
        WLLog.d("comscore", "Whiltelabel Application " + "onCreate");
        Iconify.with(new MaterialModule());
        WhitelabelApplication.pdh = DBHelper.getdatabaseHelperInstance(getApplicationContext());
        WhitelabelApplication.instance = this;
        try {

            // This must run before initDependency, because the Comscore check there reads
            // fromNotification.
            if (getCurrentActivity() != null && getCurrentActivity().getIntent() != null) {
                Bundle bundle = getCurrentActivity().getIntent().getExtras();
                if (bundle != null) {
                    String from = bundle.getString("flag");
                    if (Helper.isContainValue(from) && from.equalsIgnoreCase(NameConstant.NOTIFICATION_TAB_VALUE_FOR_ANALYTICS))
                        fromNotification = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // App debug logging is enabled or disabled once per process, based on the debuggable mode.
        WLLog.AppDebugFlag = Helper.isDebuggableMode(WhitelabelApplication.instance);

        // Registered before initDependency, so it is in place before WebEngage adds its own
        // lifecycle callbacks.
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        AppConfiguration.getInstance(this);
        // Exceptions from initDependency are caught and printed so Realm init and the theme still run.
        try {
            if (AppConfiguration.getInstance(getApplicationContext()).appName != null) {
                WLLog.e("comscore", "from application class");

            }
            initDependency();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Realm is initialized after the try block, so it still runs even when initDependency
        // throws.
        Realm.init(this);
        // If initDependency threw before reaching its own Firebase call, this call still
        // initializes Firebase.
        FirebaseApp.initializeApp(this);

        //Set Theme
        if (Helper.getInstance().checkIfDarkThemeIsSelectedOrNot(getApplicationContext())) {
            // Night mode is set app-wide from the stored dark theme choice, forced either on or
            // off rather than following the system setting.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }


    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.currentActivity = mCurrentActivity;
    }


    @Override
    public void onTerminate() {
        // Closes the shared database helper opened in onCreate before the base class finishes
        // termination.
        pdh.close();
        super.onTerminate();
    }

}
