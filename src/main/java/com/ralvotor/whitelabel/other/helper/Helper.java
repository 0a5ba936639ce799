package com.ralvotor.whitelabel.other.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralvotor.whitelabel.R;
import com.ralvotor.whitelabel.entity.AppConfiguration;
import com.ralvotor.whitelabel.entity.NewsStory;
import com.ralvotor.whitelabel.mvp.intro.IntroActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small shared helpers: settings, preferences, dates, sharing and navigation.
 */
public class Helper {
    /** Preferences of the user's app settings (dark theme). */
    public static final String APP_SETTINGS = "app_settings";
    public static final String DARK_THEME = "dark_theme";

    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/))([A-Za-z0-9_-]{11})");
    private static Helper instance;

    public static synchronized Helper getInstance() {
        if (instance == null) instance = new Helper();
        return instance;
    }

    /** True for text that holds a value: not null, not blank and not the word "null". */
    public static boolean isContainValue(String value) {
        return value != null && !value.trim().isEmpty() && !value.trim().equalsIgnoreCase("null");
    }

    public static boolean isDebuggableMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebuggable(Context context) {
        return isDebuggableMode(context);
    }

    public static boolean isNotPublisherApp(Context context) {
        return !AppConfiguration.getInstance(context).publisherApp;
    }

    /** Keeps the e-paper address of the settings for the e-paper screens. */
    public static void setEpaperConfig(Context context) {
        context.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).edit()
                .putString("epaper_url", AppConfiguration.getInstance(context).epaperUrl).apply();
    }

    public static String getStringShared(Context context, String preferencesName, String key) {
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).getString(key, "");
    }

    public boolean checkIfDarkThemeIsSelectedOrNot(Context context) {
        return context.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).getBoolean(DARK_THEME, false);
    }

    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void ShowToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Opens the share chooser with the story's title and link. */
    public static void sharePost(NewsStory story, Activity activity, LinearLayout shareLayout) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, story.title);
        intent.putExtra(Intent.EXTRA_TEXT, story.title + "\n" + story.link);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** Formats a Unix time in seconds with the given pattern; "" when it is not a number. */
    public static String getDateStringFromTimeStamp(String timeStamp, String pattern) {
        try {
            long seconds = Long.parseLong(timeStamp.trim());
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(seconds * 1000L));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The video id of a YouTube link, or "" when the link holds none. */
    public static String extractYTId(String url) {
        Matcher matcher = YOUTUBE_ID.matcher(url == null ? "" : url);
        return matcher.find() ? matcher.group(1) : "";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Paints the screen's toolbar in the settings' toolbar colour. */
    public static void setToolbarColor(Activity activity) {
        View toolbar = activity.findViewById(R.id.toolbar);
        String color = AppConfiguration.getInstance(activity).design.toolbarColor;
        if (toolbar != null && isContainValue(color)) toolbar.setBackgroundColor(Color.parseColor(color));
    }

    /** Opens the app's home screen on top of a fresh task and closes the caller. */
    public static void openHomeActivity(Activity activity) {
        Intent intent = new Intent(activity, IntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
