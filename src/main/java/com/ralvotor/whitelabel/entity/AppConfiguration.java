/*
 * Loads the app settings once per process from app_config.json in the assets and keeps them in a
 * singleton. Loading also builds the nested design and platform settings and sets the static
 * POST_BY_CATEGORY URL. getInstance(Context) must run first; the no-argument getInstance only
 * returns what it loaded, or null. downloadTourImages then uses the loaded tour settings to fetch
 * the images in the background and record the tour's session key.
 */
package com.ralvotor.whitelabel.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvotor.whitelabel.entity.designConfigs.DesignConfig;
import com.ralvotor.whitelabel.entity.designConfigs.PlatFormConfig;
import com.ralvotor.whitelabel.entity.designConfigs.TourConfig;
import com.ralvotor.whitelabel.mvp.intro.IntroActivity;
import com.ralvotor.whitelabel.other.log.WLLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The app's settings, loaded once from the settings file shipped in the assets. The API base URL
 * there names the server behind POST_BY_CATEGORY.
 */
public class AppConfiguration {
    public static final String SETTINGS_FILE = "app_config.json";
    /**
     * Set by the constructor as apiBaseUrl followed by "post/category/". For apiBaseUrl "X/" it
     * becomes "X/post/category/"; if the key is missing it is just "post/category/".
     */
    public static String POST_BY_CATEGORY;

    private static AppConfiguration instance;
    /**
     * The application context, which downloadTourImages later uses from its background thread.
     */
    private final Context context;

    public String appName;
    public String appUrl;
    /**
     * Read from the key "language", not "appLocale".
     */
    public String appLocale;
    public String websiteKey;
    public int websiteId;
    public String facebookAppId;
    public boolean notificationsEnabled;
    public boolean publisherApp;
    public String epaperUrl;
    public DesignConfig design;
    public PlatFormConfig platFormConfig;

    private AppConfiguration(Context context, JSONObject jsonObject) {
        this.context = context;
        appName = jsonObject.optString("appName");
        appUrl = jsonObject.optString("appUrl");
        appLocale = jsonObject.optString("language");
        websiteKey = jsonObject.optString("websiteKey");
        websiteId = jsonObject.optInt("websiteId");
        facebookAppId = jsonObject.optString("facebookAppId");
        notificationsEnabled = jsonObject.optBoolean("notificationsEnabled");
        publisherApp = jsonObject.optBoolean("publisherApp");
        epaperUrl = jsonObject.optString("epaperUrl");
        // The nested objects are parsed here, so the whole settings tree exists once the
        // constructor returns.
        design = new DesignConfig(jsonObject.optJSONObject("design"));
        platFormConfig = new PlatFormConfig(jsonObject.optJSONObject("platform"));
        POST_BY_CATEGORY = jsonObject.optString("apiBaseUrl") + "post/category/";
    }

    /**
     * synchronized so that two first callers cannot both read the file and build two instances.
     */
    public static synchronized AppConfiguration getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            try (InputStream in = appContext.getAssets().open(SETTINGS_FILE)) {
                // Reads the whole asset and decodes it as UTF-8 before JSON parsing.
                String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                instance = new AppConfiguration(appContext, new JSONObject(json));
            } catch (Exception e) {
                // A missing asset or bad JSON is rethrown unchecked. instance is assigned only
                // after the constructor succeeds, so it stays null and the next call tries again.
                throw new IllegalStateException("Cannot read " + SETTINGS_FILE, e);
            }
        }
        return instance;
    }

    /** The settings once loaded; null before the Application has loaded them. */
    public static AppConfiguration getInstance() {
        return instance;
    }

    public String getAppLocale() {
        return appLocale;
    }

    /**
     * Fetches the tour images into the app's "tour" folder off the main thread, then stores the
     * tour's session key where the start-up check reads it. A failed image keeps the old key.
     */
    public void downloadTourImages() {
        // Captured before the thread starts. The worker reads the tour settings as they were when
        // the method was called.
        final TourConfig tourConfig = platFormConfig.tourConfig;
        new Thread(() -> {
            try {
                File folder = new File(context.getFilesDir(), "tour");
                // mkdirs returns false when the folder already exists; the result is ignored and
                // the downloads proceed.
                folder.mkdirs();
                for (int i = 0; i < tourConfig.images.size(); i++) {
                    try (InputStream in = new URL(tourConfig.images.get(i)).openStream();
                         OutputStream out = new FileOutputStream(new File(folder, "tour_" + i))) {
                        in.transferTo(out);
                    }
                }
                // The preferences file is named after IntroActivity's class name. Any failed image
                // throws to the catch first, so the key is written only after every image has been
                // saved.
                SharedPreferences preferences = context.getSharedPreferences(IntroActivity.class.getName(), Context.MODE_PRIVATE);
                preferences.edit().putString("first_time_tour", tourConfig.getSessionKey()).apply();
            } catch (Exception e) {
                // Errors are only logged; the caller is never told.
                WLLog.e("AppConfiguration", "tour images: " + e);
            }
        }).start();
    }
}
