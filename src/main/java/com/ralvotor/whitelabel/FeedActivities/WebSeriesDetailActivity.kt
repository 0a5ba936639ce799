/*
 * Shows one web-series episode in a video player, with its details and a horizontal strip of the
 * other episodes. The episode list comes from DataHolder, with the start index in the "position"
 * extra. When DataHolder is empty, the list is downloaded for the category in the "catData" extra,
 * and the story whose postId equals the "postID" extra is shown. initView is the step every path
 * goes through: it picks the current story, stops earlier players, and chooses a banner image,
 * YouTube, JW Player or ExoPlayer. It then fills in the text and, on first load, builds the
 * episode strip, whose taps call playStory and so return to initView. Bookmark state lives in
 * FeedWLDBHelper and is mirrored on the bookmark button's background.
 */
package com.ralvotor.whitelabel.FeedActivities

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.jwplayer.pub.api.JWPlayer
import com.jwplayer.pub.api.configuration.PlayerConfig
import com.jwplayer.pub.api.license.LicenseUtil
import com.jwplayer.pub.api.media.playlists.PlaylistItem
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.ralvotor.whitelabel.R
import com.ralvotor.whitelabel.commonActivites.BaseActivity
import com.ralvotor.whitelabel.databinding.ActivityWebSeriesDetailBinding
import com.ralvotor.whitelabel.entity.AppConfiguration
import com.ralvotor.whitelabel.entity.Category
import com.ralvotor.whitelabel.entity.DataModel
import com.ralvotor.whitelabel.entity.NewsStory
import com.ralvotor.whitelabel.mvp.DataManager
import com.ralvotor.whitelabel.mvp.MainAdapter
import com.ralvotor.whitelabel.other.helper.Helper
import com.ralvotor.whitelabel.other.log.WLLog
import com.squareup.picasso.Picasso

class WebSeriesDetailActivity : BaseActivity() {
    lateinit var binding: ActivityWebSeriesDetailBinding
    private var jwPlayer: JWPlayer? = null
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Index into gridArray of the story on screen. It is set from the "position" extra, the
     * postIdFilter match or playStory, and most bindings read gridArray at this index.
     */
    private var currentPosition = 0
    private lateinit var context: Context
    private var gridLayoutManager: GridLayoutManager? = null
    private var adapter: MainAdapter? = null
    /**
     * Assigned in initView before any player, share, bookmark or isYouTubeStory code reads it.
     */
    private lateinit var story: NewsStory
    /**
     * Only assigned once the YouTube view calls back, so initView checks isInitialized and
     * onDestroy wraps its use in a try.
     */
    private lateinit var youTubePlayer: YouTubePlayer
    /**
     * Set in onCreate before initView runs, because checkDefaultConfig and bookmarkButtonTapped
     * dereference it with !!.
     */
    private var dbHelper: FeedWLDBHelper? = null
    /**
     * An empty string or "0" means no filter. Any other value makes initView start from the first
     * story whose postId matches; it comes from the "postID" extra, which defaults to "0".
     */
    private var postIdFilter = ""
    /**
     * Replaced wholesale by DataHolder data or by a download, and passed by reference to the
     * episode adapter through a DataModel.
     */
    var gridArray: ArrayList<NewsStory> = ArrayList()
    /**
     * Reused for the episode strip; initView overwrites its type and id each time it builds the
     * strip.
     */
    private var category: Category = Category()
    /**
     * Holds the single DataModel given to MainAdapter, and is cleared before each refill so the
     * adapter never sees two sections.
     */
    private val dataModels = ArrayList<DataModel>()

    /**
     * All four stream types share the given data source factory. A type outside these four ends in
     * IllegalStateException rather than a silent fallback.
     */
    private fun buildMediaSource(uri: Uri, mediaDataSourceFactory: DefaultDataSourceFactory): MediaSource {
        // The type is inferred from the URI path, so ".m3u8" gives HLS, ".mpd" DASH and ".ism"
        // SmoothStreaming. An unrecognised path gives TYPE_OTHER and plays as a progressive file.
        val type = Util.inferContentType(uri)
        val videoSource: MediaSource
        when (type) {
            C.TYPE_HLS -> {
                val factory: HlsExtractorFactory = DefaultHlsExtractorFactory()
                WLLog.d("Stories", "hls")
                videoSource = HlsMediaSource.Factory(mediaDataSourceFactory)
                    .setExtractorFactory(factory)
                    .createMediaSource(uri)
            }
            C.TYPE_OTHER -> {
                WLLog.d("Stories", "Other")
                videoSource = ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(uri)
            }
            C.TYPE_DASH -> {
                videoSource = DashMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(uri)
            }
            C.TYPE_SS -> {
                videoSource = SsMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(uri)
            }
            else -> throw IllegalStateException("Unsupported type: $type")
        }
        return videoSource
    }

    /**
     * Asks for page 1 with 50 records of full objects. For example, website key "abc" and category
     * id "7" give POST_BY_CATEGORY + "abc/cid/7/page/1/record/50/object/full".
     */
    private fun loadCategoryStories(category: Category) {
        val webURL = AppConfiguration.POST_BY_CATEGORY + AppConfiguration.getInstance(context).websiteKey + "/cid/" +
                category.categoryId + "/page/" + 1 + "/record/" + 50 +
                "/object/" + "full"
        DataManager.getInstance(context).downloadData(category, webURL, { dataModels, maxPage, dynamic ->
            binding.progressBar.visibility = View.GONE
            // The lambda parameter shadows the dataModels field, and only its first entry is read.
            // When that entry has no stories the spinner hides but rlMainView stays hidden.
            val dataModel = dataModels[0]
            if (dataModel.newStories.size > 0) {
                gridArray = dataModel.newStories
                initView(true, false)
            }
        }, {
            binding.progressBar.visibility = View.GONE
            Helper.ShowToast(this, "No network available")
        }, true, 0, { loading -> onLoadingStateChanged(loading) }, true, 1, false)
    }

    /**
     * Receives the loading flag that downloadData reports and ignores it.
     */
    private fun onLoadingStateChanged(loading: Boolean) {

    }

    /**
     * The player gets a DefaultMediaSourceFactory, but the source actually prepared is built by
     * buildMediaSource. That source uses an HTTP factory whose last argument allows redirects
     * between http and https.
     */
    private fun initExoPlayer(uri: Uri) {
        binding.exoPlayerView.visibility = View.VISIBLE
        val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
        val mediaDataSourceFactory = DefaultDataSourceFactory(context, userAgent)
        val mediaSourceFactory = DefaultMediaSourceFactory(mediaDataSourceFactory)
            .setAdViewProvider(binding.exoPlayerView)
        exoPlayer = SimpleExoPlayer.Builder(context)
            .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        binding.exoPlayerView.controllerAutoShow = true
        binding.exoPlayerView.player = exoPlayer
        val httpDataSourceFactory: DataSource.Factory =
            DefaultHttpDataSourceFactory(userAgent, null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true)
        val videoSource =
            buildMediaSource(uri,
                DefaultDataSourceFactory(context, null, httpDataSourceFactory))
        // A loop count of 1 plays the source once.
        val loopingSource = LoopingMediaSource(videoSource, 1)
        // The new player replaces the field; initView released the previous one before calling
        // here.
        exoPlayer!!.prepare(loopingSource)
        exoPlayer!!.play()
        exoPlayer!!.addListener(object : Player.Listener {})
    }

    /**
     * The licence key from the story-view player config is set before setup. The player gets a
     * one-item playlist of the story's URL that autostarts and preloads, with its controls hidden.
     */
    private fun initJWPlayer(uri: Uri) {
        binding.playerView.visibility = View.VISIBLE
        val licenceKey = AppConfiguration.getInstance()
            .platFormConfig.featuresConfig.storyViewPlayer.key
        LicenseUtil.setLicenseKey(this, licenceKey)
        jwPlayer = binding.playerView.player
        val playlistItem = PlaylistItem.Builder()
            .file(uri.toString())
            .title("")
            .description("")
            .build()
        val playlistItemsList: MutableList<PlaylistItem> = ArrayList()
        playlistItemsList.add(playlistItem)
        val config = PlayerConfig.Builder()
            .playlist(playlistItemsList)
            .autostart(true)
            .preload(true)
            .build()
        jwPlayer!!.setAnalyticsListener(object : AnalyticsListener {})
        jwPlayer!!.setup(config)
        jwPlayer!!.setControls(false)
        jwPlayer!!.play()
        jwPlayer!!.setAnalyticsListener(object : AnalyticsListener {
            override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
            }
        })
    }

    /**
     * buildEpisodeList is true only on first load, so taps do not rebuild the strip.
     * isFromAdapterClick is true when coming from playStory, which skips the banner so a tapped
     * episode always plays.
     */
    private fun initView(buildEpisodeList: Boolean, isFromAdapterClick: Boolean) {
        binding.rlMainView.visibility = View.VISIBLE
        binding.imgBtnShare.setOnClickListener { view: View? ->
            Helper.sharePost(story, this@WebSeriesDetailActivity,
                binding.inflatedLL)
        }
        binding.imgBtnBookmark.setOnClickListener { view: View? ->
            bookmarkButtonTapped()
        }
        // If no story matches the filter, currentPosition keeps its current value.
        if (!TextUtils.isEmpty(postIdFilter) &&
            postIdFilter != "0"
        ) {
            for (index in gridArray.indices) {
                val item = gridArray[index]
                if (item.postId == postIdFilter) {
                    currentPosition = index
                    break
                }
            }
        }
        story = gridArray[currentPosition]
        // Must follow the assignment of story, since the bookmark icon is looked up by
        // story.postId.
        checkDefaultConfig()
        // Stop the player of the story shown before and hide every media view, so that only the
        // one chosen below is left visible and playing. Each init method shows its own view.
        exoPlayer?.release()
        jwPlayer?.stop()
        if (::youTubePlayer.isInitialized) youTubePlayer.pause()
        binding.youtubeView.visibility = View.GONE
        binding.ivCategory.visibility = View.GONE
        binding.playerView.visibility = View.GONE
        binding.exoPlayerView.visibility = View.GONE
        // With the "showBanner" extra on a first load, only the category image from the "path"
        // extra and the category name are shown, and no player starts.
        if (intent.getBooleanExtra("showBanner", false) && !isFromAdapterClick) {
            binding.tvTitle.text = gridArray[currentPosition].categoryName
            binding.ivCategory.visibility = View.VISIBLE
            Picasso.get().load(intent.getStringExtra("path")).placeholder(R.drawable.placeholder_default_image).into(binding.ivCategory)
        } else {
            binding.tvTitle.text = story.title
            // A story that is not YouTube goes to JW Player only when the configured webSeriesType
            // is "jwplayer". Any other value, or a missing storyViewPlayer, gives ExoPlayer. Both
            // get story.youTubeUrl.
            if (isYouTubeStory) initYouTubePlayer()
            else {
                if (AppConfiguration.getInstance().platFormConfig.featuresConfig.storyViewPlayer != null && AppConfiguration.getInstance()
                        .platFormConfig.featuresConfig.storyViewPlayer.webSeriesType == "jwplayer") {
                    val youTubeURL = Uri.parse(story.youTubeUrl)
                    initJWPlayer(youTubeURL)
                } else {
                    val youTubeURL = Uri.parse(story.youTubeUrl)
                    initExoPlayer(youTubeURL)
                }
            }
        }
        binding.tvTime.text = Helper.getDateStringFromTimeStamp(gridArray[currentPosition].dateString, "MMM dd, yyyy")
        binding.tvCatTitle.text = gridArray[currentPosition].categoryName
        // An empty excerpt hides the description heading as well as its text.
        if (!TextUtils.isEmpty(gridArray[currentPosition].excerpt)) {
            binding.tvDescription.text = gridArray[currentPosition].excerpt
            binding.tvDescription.initViews()
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDesTitle.visibility = View.VISIBLE
        } else {
            binding.tvDescription.visibility = View.GONE
            binding.tvDesTitle.visibility = View.GONE
        }
        // The category is forced to type "news" and id "web_series" for the adapter. In this
        // horizontal grid the 2 spans are rows, and every item takes both, so the episodes form a
        // single row.
        if (buildEpisodeList) {
            category.type = "news"
            category.categoryId = "web_series"
            val categories = ArrayList<Category>()
            categories.add(category)
            gridLayoutManager = GridLayoutManager(this@WebSeriesDetailActivity, 2, RecyclerView.HORIZONTAL, false)
            gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 2
                }
            }
            dataModels.clear()
            val dataModel = DataModel(category, gridArray, category.designType, null)
            dataModels.add(dataModel)
            // Episode taps go to playStory; view-all and load-more events are ignored.
            adapter = object : MainAdapter(dataModels, false, categories, this@WebSeriesDetailActivity, true, null) {
                override fun setOnCurrentVideoClick(story: NewsStory) {
                    this@WebSeriesDetailActivity.playStory(story)
                }

                override fun setOnViewAllClick(category: Category) {}
                override fun setIsLoadingMore(isLoadingMore: Boolean) {}
            }
            adapter!!.setIsWebSeriesNews(true)
            binding.recyEpisodes.layoutManager = gridLayoutManager
            binding.recyEpisodes.adapter = adapter
        }
    }

    /**
     * The player arrives asynchronously, so the field and the video start (at 0 seconds) happen in
     * the callback. Entering full screen forces landscape, and leaving it forces portrait.
     */
    private fun initYouTubePlayer() {
        binding.youtubeView.visibility = View.VISIBLE
        binding.youtubeView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                this@WebSeriesDetailActivity.youTubePlayer = youTubePlayer
                val videoId = Helper.extractYTId(story.youTubeUrl)
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
        binding.youtubeView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            override fun onYouTubePlayerExitFullScreen() {
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        })
    }

    private val isYouTubeStory: Boolean
        get() {
            try {
                val type = story.videoType
                if (Helper.isContainValue(type)) {
                    return type.equals("youtube", ignoreCase = true)
                } else {
                    val uri = Uri.parse(story.youTubeUrl)
                    return "www.youtube.com" == uri.host
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    /**
     * Does nothing when the same episode is tapped again, unless the banner is still showing.
     * Otherwise it moves currentPosition to the tapped story and redraws without rebuilding the
     * strip.
     */
    fun playStory(story: NewsStory) {
        if (this.story.postId != story.postId || binding.ivCategory.visibility == View.VISIBLE) {

            for (index in 0..gridArray.size) {
                val item = gridArray[index]
                if (item.postId == story.postId) {
                    currentPosition = index
                    this.story = gridArray[currentPosition]
                    break
                }
            }

            initView(false, true)
        }
    }

    /**
     * Toggles the bookmark of the story at currentPosition in the database and swaps the button
     * background to match the new state.
     */
    fun bookmarkButtonTapped() {
        val selectedStory = gridArray[currentPosition]
        val isExists = dbHelper!!.checkIfBookmarked(selectedStory.postId)
        if (isExists) {
            dbHelper!!.removeFromBookmarked(selectedStory.postId)
            binding.imgBtnBookmark.background = resources.getDrawable(R.drawable.ic_bookmark_series)
        } else {
            dbHelper!!.addToBookmarked(selectedStory)
            binding.imgBtnBookmark.background = resources.getDrawable(R.drawable.ic_bookmarked_series)
        }
    }

    /**
     * Sets the button background from the stored bookmark state without changing that state.
     */
    fun checkDefaultConfig() {
        val isPresent = dbHelper!!.checkIfBookmarked(story.postId)
        if (isPresent) binding.imgBtnBookmark.background = resources.getDrawable(R.drawable.ic_bookmarked_series) else binding.imgBtnBookmark.background = resources.getDrawable(R.drawable.ic_bookmark_series)
    }

    /**
     * When this activity is the only one in its task, back opens the home screen instead of
     * leaving the app.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            Helper.openHomeActivity(this@WebSeriesDetailActivity)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
            R.layout.activity_web_series_detail)
        context = this
        // With no network the activity shows a toast and is asked to finish.
        if (!Helper.isNetworkAvailable(this)) {
            Helper.ShowToast(this, "No network available")
            finish()
        }
        setSupportActionBar(binding.toolbar)
        Helper.setToolbarColor(this)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = ""
        }
        try {
            // An exception while reading DataHolder leaves gridArray empty, which leads to the
            // download branch below.
            if (DataHolder.hasData()) gridArray = DataHolder.getData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Kept hidden until initView has a story to show.
        binding.rlMainView.visibility = View.GONE
        dbHelper = FeedWLDBHelper.getFeedWLDBHelperInstance(this)
        // An empty list with no "catData" extra starts neither a download nor initView.
        if (gridArray.size == 0) {
            if (intent.hasExtra("catData")) {
                val category = intent.extras!!["catData"] as Category
                currentPosition = 0
                postIdFilter = intent.extras!!.getString("postID", "0")
                binding.progressBar.visibility = View.VISIBLE
                loadCategoryStories(category)
            }
        } else {
            // The "position" extra is a string and is parsed into the index.
            val position = intent.extras!!.getString("position")
            currentPosition = position!!.toInt()
            initView(true, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer?.release()
        jwPlayer?.stop()
        // Either line can throw, for example when youTubePlayer was never assigned; the exception
        // is swallowed so destruction goes on.
        try {
            binding.exoPlayerView.overlayFrameLayout!!.removeAllViews()
            youTubePlayer.pause()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Menu item id 2 toggles YouTube full screen and still passes the item to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == 2) {
            binding.youtubeView.toggleFullScreen()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

}
