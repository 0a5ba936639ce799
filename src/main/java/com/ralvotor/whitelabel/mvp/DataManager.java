/*
 * Fetches one category's stories over HTTP on a single background thread and parses the "posts"
 * array into one DataModel. It then delivers either the result or a failure on the main thread.
 * The process-wide instance owns the executor and a main-looper Handler, so requests run one at a
 * time in submission order. Every callback after the request, including clearing the loading flag,
 * runs on the main thread.
 */
package com.ralvotor.whitelabel.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralvotor.whitelabel.entity.Category;
import com.ralvotor.whitelabel.entity.DataModel;
import com.ralvotor.whitelabel.entity.NewsStory;
import com.ralvotor.whitelabel.other.log.WLLog;
import com.ralvotor.whitelabel.other.utilities.UserAgentProvider;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads the stories of a category from the API off the main thread and hands them back on the
 * main thread.
 */
public class DataManager {
    private static DataManager instance;
    /**
     * One worker thread: a second request waits until the first finishes, so results arrive in the
     * order they were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts callbacks to the main looper so that listeners may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnDataDownloaded {
        void onDownloaded(ArrayList<DataModel> dataModels, int maxPage, boolean isDynamic);
    }

    public interface OnDownloadFailed {
        void onFailed();
    }

    public interface OnLoadingChanged {
        void onLoadingChanged(boolean loading);
    }

    /**
     * synchronized so that concurrent first calls share one instance and one executor.
     */
    public static synchronized DataManager getInstance(Context context) {
        if (instance == null) instance = new DataManager();
        return instance;
    }

    /**
     * GETs url and parses its "posts" into one DataModel of the category. The loading callback is
     * told around the request when showLoading is set; isDynamic is handed back with the result.
     */
    public void downloadData(Category category, String url, OnDataDownloaded onDownloaded, OnDownloadFailed onFailed,
                             boolean fullObjects, int offset, OnLoadingChanged onLoading, boolean showLoading,
                             int page, boolean isDynamic) {
        // Runs on the caller's thread before the request is queued. The matching false is posted
        // on the main thread on success and on failure alike.
        if (showLoading) onLoading.onLoadingChanged(true);
        executor.execute(() -> {
            try {
                JSONObject response = new JSONObject(get(url));
                // getJSONArray throws if "posts" is missing, which leads to onFailed rather than
                // an empty list.
                JSONArray posts = response.getJSONArray("posts");
                ArrayList<NewsStory> stories = new ArrayList<>();
                for (int i = 0; i < posts.length(); i++) stories.add(new NewsStory(posts.getJSONObject(i)));
                ArrayList<DataModel> dataModels = new ArrayList<>();
                // All stories go into one DataModel with the category's own designType and no
                // announcement.
                dataModels.add(new DataModel(category, stories, category.designType, null));
                // Without "max_page", the requested page is reported as the last one: page 3 gives
                // maxPage 3.
                int maxPage = response.optInt("max_page", page);
                // Both calls run in one posted runnable, so the loading flag is cleared just
                // before the data is delivered.
                mainHandler.post(() -> {
                    if (showLoading) onLoading.onLoadingChanged(false);
                    onDownloaded.onDownloaded(dataModels, maxPage, isDynamic);
                });
            } catch (Exception e) {
                WLLog.e("DataManager", url + ": " + e);
                mainHandler.post(() -> {
                    if (showLoading) onLoading.onLoadingChanged(false);
                    onFailed.onFailed();
                });
            }
        });
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Allows 10 s to connect and 15 s between reads. A timeout throws and ends in
            // onFailed.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            String userAgent = UserAgentProvider.getUserAgent();
            // The header is set only when a user agent is available; otherwise the platform
            // default is sent.
            if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
            // Any status other than 200, including other 2xx codes such as 204, counts as a
            // failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // finally disconnects even when the status check or the read throws.
            connection.disconnect();
        }
    }
}
