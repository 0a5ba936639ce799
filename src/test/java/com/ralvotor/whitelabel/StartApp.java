package com.ralvotor.whitelabel;

import android.content.Intent;
import android.view.View;

import com.ralvotor.whitelabel.FeedActivities.FeedWLDBHelper;
import com.ralvotor.whitelabel.FeedActivities.WebSeriesDetailActivity;
import com.ralvotor.whitelabel.entity.AppConfiguration;
import com.ralvotor.whitelabel.entity.Category;
import com.ralvotor.whitelabel.entity.NewsStory;

import java.net.URL;
import java.nio.file.Paths;

import apistandin.StoriesApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, for tools/start-app.sh (not part of the test run): the real
 * WhitelabelApplication, then the web-series screen opened for a category, its stories served by
 * the API stand-in on the settings' address, and what the screen shows printed.
 */
public class StartApp extends AppTest {

    @Test
    public void showWebSeriesScreen() throws Exception {
        int port = new URL(AppConfiguration.POST_BY_CATEGORY).getPort();
        StoriesApiServer api = StoriesApiServer.start(port, Paths.get(System.getProperty("stories")));
        try {
            Intent intent = new Intent(app, WebSeriesDetailActivity.class)
                    .putExtra("catData", new Category(System.getProperty("cid"), "", "news"))
                    .putExtra("postID", System.getProperty("postID", "0"));
            WebSeriesDetailActivity activity = Robolectric.buildActivity(WebSeriesDetailActivity.class, intent).setup().get();
            // The progress bar is hidden when the load ends, whether it succeeded or failed, so
            // this wait ends in both cases and print tells them apart.
            waitFor(() -> activity.binding.progressBar.getVisibility() == View.GONE);
            print(activity);
        } finally {
            // Stopping in finally frees the port even when the screen or the wait throws.
            api.stop();
        }
    }

    private static void print(WebSeriesDetailActivity activity) {
        StringBuilder out = new StringBuilder("==== Web-series screen ====\n");
        // rlMainView stays hidden when no story was rendered, as after a failed load, so the
        // latest toast is printed as the reason.
        if (activity.binding.rlMainView.getVisibility() != View.VISIBLE) {
            out.append("Nothing shown. Toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        } else {
            out.append("Title:       ").append(activity.binding.tvTitle.getText()).append('\n')
                    .append("Category:    ").append(activity.binding.tvCatTitle.getText()).append('\n')
                    .append("Date:        ").append(activity.binding.tvTime.getText()).append('\n')
                    .append("Description: ").append(activity.binding.tvDescription.getVisibility() == View.VISIBLE
                            ? activity.binding.tvDescription.getText() : "(hidden)").append('\n')
                    .append("Player:      ").append(player(activity)).append('\n')
                    .append("Bookmarked:  ").append(FeedWLDBHelper.getFeedWLDBHelperInstance(activity)
                            .checkIfBookmarked(playing(activity).postId)).append('\n')
                    .append("Episodes:\n");
            // One line per episode, in the order getGridArray returns them, with post id and
            // title.
            for (NewsStory story : activity.getGridArray())
                out.append("  ").append(story.postId).append("  ").append(story.title).append('\n');
        }
        System.out.print(out.append("===========================\n"));
    }

    /**
     * Finds the story whose title equals the displayed one, so the bookmark line refers to the
     * episode on screen; contentEquals compares the String with the TextView's CharSequence
     * character by character.
     */
    private static NewsStory playing(WebSeriesDetailActivity activity) {
        for (NewsStory story : activity.getGridArray())
            if (story.title.contentEquals(activity.binding.tvTitle.getText())) return story;
        // When no title matches, as in banner mode where the title shows the category, the first
        // episode is taken; an empty list makes get(0) throw.
        return activity.getGridArray().get(0);
    }

    /**
     * The players are checked in a fixed order and the first visible one is named. With none
     * visible, the category banner or "none" is reported. The JW Player line adds the player's
     * error text, such as "Invalid license key".
     */
    private static String player(WebSeriesDetailActivity activity) {
        if (activity.binding.youtubeView.getVisibility() == View.VISIBLE) return "YouTube player";
        if (activity.binding.playerView.getVisibility() == View.VISIBLE)
            return "JW Player (" + activity.binding.playerView.getPlayer().error + ")";
        if (activity.binding.exoPlayerView.getVisibility() == View.VISIBLE) return "ExoPlayer";
        return activity.binding.ivCategory.getVisibility() == View.VISIBLE ? "banner image" : "none";
    }
}
