package com.ralvotor.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.MimeTypes;

import com.ralvotor.whitelabel.FeedActivities.DataHolder;
import com.ralvotor.whitelabel.FeedActivities.FeedWLDBHelper;
import com.ralvotor.whitelabel.FeedActivities.WebSeriesDetailActivity;
import com.ralvotor.whitelabel.entity.AppConfiguration;
import com.ralvotor.whitelabel.entity.Category;
import com.ralvotor.whitelabel.entity.NewsStory;
import com.ralvotor.whitelabel.mvp.intro.IntroActivity;
import com.ralvotor.whitelabel.other.textviews.ExpandableTextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistandin.StoriesApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class WebSeriesDetailActivityTest extends AppTest {
    /**
     * Story date in epoch seconds; the tests expect the screen to show it as "Nov 14, 2023".
     */
    private static final String NOV_14_2023 = "1699963200";
    private StoriesApiServer api;

    @After
    public void stopApi() {
        if (api != null) api.stop();
    }

    private static JSONObject story(String id, String categoryId, String url, String videoType, String excerpt) throws Exception {
        return new JSONObject().put("id", id).put("title", "Episode " + id).put("date", NOV_14_2023)
                .put("category_id", categoryId).put("category_name", "Series " + categoryId).put("excerpt", excerpt)
                .put("video_url", url).put("video_type", videoType).put("link", "https://news.example/" + id);
    }

    /**
     * Puts the parsed stories into DataHolder, which the screen reads when opened with a
     * "position" extra, so this must run before the screen is opened.
     */
    private static ArrayList<NewsStory> hold(JSONObject... stories) {
        ArrayList<NewsStory> list = new ArrayList<>();
        for (JSONObject story : stories) list.add(new NewsStory(story));
        DataHolder.setData(list);
        return list;
    }

    /**
     * setup() takes the activity through create, start and resume, so the views are bound and the
     * first story is rendered when this returns.
     */
    private WebSeriesDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(WebSeriesDetailActivity.class, intent).setup().get();
    }

    /**
     * The position goes in as a String; "1" opens the second held story.
     */
    private WebSeriesDetailActivity openHeld(String position) {
        return open(new Intent(app, WebSeriesDetailActivity.class).putExtra("position", position));
    }

    /**
     * A RecyclerView makes no row views until it is measured and laid out, and
     * findViewHolderForAdapterPosition gives null for a row with no view, so the list is laid out
     * in a 2000 by 400 area first; the click then goes through the row's own listener, as a tap
     * would.
     */
    private static void tapEpisode(WebSeriesDetailActivity activity, int index) {
        RecyclerView list = activity.binding.recyEpisodes;
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /**
     * The drawable resource the view's background was inflated from, which tells the bookmark and
     * bookmarked icons apart.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void heldStoriesRenderTheStoryAtPosition() throws Exception {
        // Forty characters past the collapsed length, so the view shows a shortened text ending in
        // MORE, and one click expands it to the whole text.
        String longText = "A".repeat(ExpandableTextView.COLLAPSED_LENGTH + 40);
        hold(story("a1", "7", "http://localhost:9/a1.mp4", "", "First"),
                story("a2", "7", "http://localhost:9/a2.mp4", "", longText),
                story("a3", "7", "http://localhost:9/a3.mp4", "", "Third"));
        WebSeriesDetailActivity activity = openHeld("1");

        assertEquals(View.VISIBLE, activity.binding.rlMainView.getVisibility());
        assertEquals("Episode a2", activity.binding.tvTitle.getText().toString());
        assertEquals("Nov 14, 2023", activity.binding.tvTime.getText().toString());
        assertEquals("Series 7", activity.binding.tvCatTitle.getText().toString());
        // All three held stories are listed although the screen opened at the second.
        assertEquals(3, activity.binding.recyEpisodes.getAdapter().getItemCount());
        // Nothing is bookmarked yet, so the button shows the unbookmarked icon.
        assertEquals(R.drawable.ic_bookmark_series, background(activity.binding.imgBtnBookmark));

        ExpandableTextView description = activity.binding.tvDescription;
        assertTrue(description.getText().toString().endsWith(ExpandableTextView.MORE));
        description.performClick();
        assertEquals(longText, description.getText().toString());
    }

    @Test
    public void anEmptyExcerptHidesTheDescriptionUntilAnEpisodeWithOne() throws Exception {
        hold(story("a1", "7", "http://localhost:9/a1.mp4", "", ""),
                story("a2", "7", "http://localhost:9/a2.mp4", "", "It starts to rain."));
        WebSeriesDetailActivity activity = openHeld("0");
        // An empty excerpt hides both the description and its heading.
        assertEquals(View.GONE, activity.binding.tvDescription.getVisibility());
        assertEquals(View.GONE, activity.binding.tvDesTitle.getVisibility());

        // Tapping an episode that has an excerpt brings both back, so their visibility is set on
        // each render, not only when the screen opens.
        tapEpisode(activity, 1);
        assertEquals(View.VISIBLE, activity.binding.tvDescription.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.tvDesTitle.getVisibility());
        assertEquals("It starts to rain.", activity.binding.tvDescription.getText().toString());
    }

    @Test
    public void aCategoryLoadsFromTheApiAndSelectsThePost() throws Exception {
        JSONArray file = new JSONArray().put(story("b1", "7", "http://localhost:9/b1.mp4", "", "One"))
                .put(story("x1", "8", "http://localhost:9/x1.mp4", "", "Other"))
                .put(story("b2", "7", "http://localhost:9/b2.mp4", "", "Two"));
        Path stories = Files.createTempFile("stories", ".json");
        Files.write(stories, file.toString().getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, read back with getPort to build the configured
        // address.
        api = StoriesApiServer.start(0, stories);
        AppConfiguration.POST_BY_CATEGORY = "http://localhost:" + api.getPort() + "/post/category/";
        Category category = new Category("7", "Series 7", "news");

        WebSeriesDetailActivity activity = open(new Intent(app, WebSeriesDetailActivity.class)
                .putExtra("catData", category).putExtra("postID", "b2"));
        // The load has not finished right after setup, so the progress bar is still up; the test
        // then waits for the main view to appear.
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        waitFor(() -> activity.binding.rlMainView.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals("Episode b2", activity.binding.tvTitle.getText().toString());
        assertEquals(2, activity.binding.recyEpisodes.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadHidesTheProgressAndToasts() throws Exception {
        // Nothing started here serves this address, so the load fails, and the screen shows the
        // same toast as with no network.
        AppConfiguration.POST_BY_CATEGORY = "http://localhost:9/post/category/";
        WebSeriesDetailActivity activity = open(new Intent(app, WebSeriesDetailActivity.class)
                .putExtra("catData", new Category("7", "Series 7", "news")));
        waitFor(() -> activity.binding.progressBar.getVisibility() == View.GONE);

        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals("No network available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.rlMainView.getVisibility());
    }

    @Test
    public void youtubeStoriesPlayInTheYoutubePlayerWhichTogglesFullScreen() throws Exception {
        // y1 is typed youtube but has an mp4 URL; y2 has an empty type but a YouTube URL. Both
        // open the YouTube player, so either the type or the URL selects it.
        hold(story("y1", "7", "http://localhost:9/v.mp4", "youtube", "x"),
                story("y2", "7", "https://www.youtube.com/watch?v=dQw4w9WgXcQ", "", "x"));
        WebSeriesDetailActivity activity = openHeld("0");
        assertEquals(View.VISIBLE, activity.binding.youtubeView.getVisibility());
        assertEquals(View.GONE, activity.binding.exoPlayerView.getVisibility());
        assertEquals(View.GONE, activity.binding.playerView.getVisibility());

        // The same menu item switches to landscape and, selected again, back to portrait.
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.onOptionsItemSelected(new RoboMenuItem(2));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        tapEpisode(activity, 1);
        assertEquals(View.VISIBLE, activity.binding.youtubeView.getVisibility());
        assertEquals(View.GONE, activity.binding.exoPlayerView.getVisibility());
    }

    @Test
    public void theJwPlayerSettingUsesJwPlayerWhoseLicenceCheckStaysInForce() throws Exception {
        // The player choice comes from the shared AppConfiguration instance, so it is set before
        // the screen opens.
        AppConfiguration.getInstance().platFormConfig.featuresConfig.storyViewPlayer.webSeriesType = "jwplayer";
        AppConfiguration.getInstance().platFormConfig.featuresConfig.storyViewPlayer.key = "any-key";
        hold(story("j1", "7", "http://localhost:9/j1.mp4", "", "x"));
        WebSeriesDetailActivity activity = openHeld("0");

        assertEquals(View.VISIBLE, activity.binding.playerView.getVisibility());
        assertEquals(View.GONE, activity.binding.exoPlayerView.getVisibility());
        // The story URL becomes the first playlist item; the given key is rejected, so the player
        // records "Invalid license key" and does not play.
        assertEquals("http://localhost:9/j1.mp4", activity.binding.playerView.getPlayer().config.playlist.get(0).file);
        assertEquals("Invalid license key", activity.binding.playerView.getPlayer().error);
        assertFalse(activity.binding.playerView.getPlayer().playing);
    }

    /**
     * The MIME type set on the current media item shows how the screen read the stream URL.
     */
    private static String mimeType(Player player) {
        return player.getCurrentMediaItem().playbackProperties.mimeType;
    }

    /** Marks the player as released in the list when it is. */
    private static Player watchRelease(Player player, List<Player> released) {
        ((SimpleExoPlayer) player).addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released.add(player);
            }
        });
        return player;
    }

    @Test
    public void exoPlayerPicksTheStreamTypeAndReleasesEachPlayerItLeaves() throws Exception {
        // Four URL forms: an .m3u8 HLS playlist, a plain .mp4, a DASH .mpd manifest and a Smooth
        // Streaming .ism/Manifest.
        hold(story("h1", "7", "http://localhost:9/live/index.m3u8", "", "x"),
                story("p1", "7", "http://localhost:9/vod/p1.mp4", "", "x"),
                story("d1", "7", "http://localhost:9/vod/d1.mpd", "", "x"),
                story("s1", "7", "http://localhost:9/vod/s1.ism/Manifest", "", "x"));
        // Clears earlier log lines, so index 0 under the "Stories" tag is this screen's first
        // message.
        ShadowLog.clear();
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        ActivityController<WebSeriesDetailActivity> screen = Robolectric.buildActivity(WebSeriesDetailActivity.class,
                new Intent(app, WebSeriesDetailActivity.class).putExtra("position", "0")).setup();
        WebSeriesDetailActivity activity = screen.get();
        List<Player> released = new ArrayList<>();
        assertEquals(View.VISIBLE, activity.binding.exoPlayerView.getVisibility());
        // getPlayer gives the same player on each call, so the listener added below watches the
        // player actually in use.
        assertSame(activity.binding.exoPlayerView.getPlayer(), activity.binding.exoPlayerView.getPlayer());
        // The screen logs "hls" for the m3u8 story under the "Stories" tag, and later "Other" for
        // the mp4.
        assertEquals("hls", ShadowLog.getLogsForTag("Stories").get(0).msg);
        Player hls = watchRelease(activity.binding.exoPlayerView.getPlayer(), released);
        assertEquals(MimeTypes.APPLICATION_M3U8, mimeType(hls));

        tapEpisode(activity, 1);
        assertEquals("Other", ShadowLog.getLogsForTag("Stories").get(1).msg);
        // The release callback reaches the listener through the main looper, so queued tasks are
        // run before the list is checked.
        ShadowLooper.idleMainLooper();
        // Leaving the HLS episode released its player, the only one released so far.
        assertEquals(Arrays.asList(hls), released);

        tapEpisode(activity, 2);
        // The .mpd story gets the DASH MIME type.
        assertEquals(MimeTypes.APPLICATION_MPD, mimeType(activity.binding.exoPlayerView.getPlayer()));
        tapEpisode(activity, 3);
        // Only this player and the HLS one are watched, so after destroy this one has to be the
        // last entry.
        Player smoothStreaming = watchRelease(activity.binding.exoPlayerView.getPlayer(), released);
        assertNotEquals("not read as an HLS playlist", MimeTypes.APPLICATION_M3U8, mimeType(smoothStreaming));

        // Taking the screen through pause, stop and destroy releases the player still in use.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(smoothStreaming, released.get(released.size() - 1));
    }

    @Test
    public void bannerModeShowsTheCategoryUntilAnEpisodeIsTapped() throws Exception {
        hold(story("c1", "7", "http://localhost:9/c1.mp4", "", "x"));
        // With showBanner the screen opens on the category, with its name as title and the banner
        // image from path, and no player until an episode is chosen.
        WebSeriesDetailActivity activity = open(new Intent(app, WebSeriesDetailActivity.class)
                .putExtra("position", "0").putExtra("showBanner", true).putExtra("path", "http://localhost:9/banner.jpg"));
        assertEquals("Series 7", activity.binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.ivCategory.getVisibility());
        assertEquals(View.GONE, activity.binding.exoPlayerView.getVisibility());

        // Tapping even the only episode replaces the banner with ExoPlayer and shows the story's
        // own title.
        tapEpisode(activity, 0);
        assertEquals(View.GONE, activity.binding.ivCategory.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.exoPlayerView.getVisibility());
        assertEquals("Episode c1", activity.binding.tvTitle.getText().toString());
    }

    @Test
    public void anEpisodeTapRendersThatStoryAndKeepsTheList() throws Exception {
        // The second story has its own category name and a later date, so each field has to change
        // on the tap; the screen is expected to show "Dec 30, 2024" for this date.
        JSONObject second = story("e2", "7", "http://localhost:9/e2.mp4", "", "Second").put("category_name", "Finale")
                .put("date", "1735560000");
        hold(story("e1", "7", "http://localhost:9/e1.mp4", "", "First"), second);
        WebSeriesDetailActivity activity = openHeld("0");
        RecyclerView.Adapter<?> list = activity.binding.recyEpisodes.getAdapter();

        tapEpisode(activity, 1);
        assertEquals("Episode e2", activity.binding.tvTitle.getText().toString());
        assertEquals("Finale", activity.binding.tvCatTitle.getText().toString());
        assertEquals("Dec 30, 2024", activity.binding.tvTime.getText().toString());
        assertEquals("Second", activity.binding.tvDescription.getText().toString());
        // The tap renders the new story without replacing the episode list's adapter.
        assertSame(list, activity.binding.recyEpisodes.getAdapter());
    }

    @Test
    public void theBookmarkButtonAddsAndRemovesTheStory() throws Exception {
        hold(story("k1", "7", "http://localhost:9/k1.mp4", "", "x"), story("k2", "7", "http://localhost:9/k2.mp4", "", "x"));
        // k2 is bookmarked in the database before the screen opens, so its icon after the tap
        // comes from stored state rather than from this screen's clicks.
        FeedWLDBHelper.getFeedWLDBHelperInstance(app).addToBookmarked(DataHolder.getData().get(1));
        WebSeriesDetailActivity activity = openHeld("0");
        FeedWLDBHelper bookmarks = FeedWLDBHelper.getFeedWLDBHelperInstance(app);

        // Each click toggles the stored bookmark of the story on screen and swaps the icon with
        // it.
        activity.binding.imgBtnBookmark.performClick();
        assertTrue(bookmarks.checkIfBookmarked("k1"));
        assertEquals(R.drawable.ic_bookmarked_series, background(activity.binding.imgBtnBookmark));
        activity.binding.imgBtnBookmark.performClick();
        assertFalse(bookmarks.checkIfBookmarked("k1"));
        assertEquals(R.drawable.ic_bookmark_series, background(activity.binding.imgBtnBookmark));

        tapEpisode(activity, 1);
        assertEquals(R.drawable.ic_bookmarked_series, background(activity.binding.imgBtnBookmark));
    }

    @Test
    public void theShareButtonSendsTheStoryOut() throws Exception {
        hold(story("s1", "7", "http://localhost:9/s1.mp4", "", "x"));
        WebSeriesDetailActivity activity = openHeld("0");
        // Sharing starts a chooser wrapping an ACTION_SEND intent whose text is the title, a
        // newline and the story link.
        activity.binding.imgBtnShare.performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Episode s1\nhttps://news.example/s1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAtTaskRootOpensHomeAndUpLeaves() throws Exception {
        hold(story("n1", "7", "http://localhost:9/n1.mp4", "", "x"));
        WebSeriesDetailActivity activity = openHeld("0");
        // The built activity counts as task root here, so Up starts IntroActivity and then
        // finishes.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        WebSeriesDetailActivity inTask = openHeld("0");
        // Not the task root: back only finishes, and no activity is started.
        shadowOf(inTask).setIsTaskRoot(false);
        inTask.onBackPressed();
        assertEquals(null, shadowOf(inTask).getNextStartedActivity());
        assertTrue(inTask.isFinishing());
    }

    @Test
    public void withNoNetworkTheScreenToastsAndFinishes() throws Exception {
        // With no active network, the screen toasts and finishes during setup, and its binding is
        // set all the same.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        hold(story("o1", "7", "http://localhost:9/o1.mp4", "", "x"));
        WebSeriesDetailActivity activity = openHeld("0");
        assertEquals("No network available", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNotSame(null, activity.binding);
    }
}
