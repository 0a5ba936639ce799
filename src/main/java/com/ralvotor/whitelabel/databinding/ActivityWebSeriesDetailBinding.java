/*
 * Holds typed, final references to the views of the activity_web_series_detail layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The short inflate and bind overloads pass DataBindingUtil's default component on to the
 * deprecated overloads, which hand the layout id to ViewDataBinding. A concrete subclass supplies
 * the view instances through the protected constructor.
 */
package com.ralvotor.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jwplayer.pub.view.JWPlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.ralvotor.whitelabel.R;
import com.ralvotor.whitelabel.other.textviews.DateTextView;
import com.ralvotor.whitelabel.other.textviews.ExpandableTextView;
import com.ralvotor.whitelabel.other.textviews.TitleTextView;

public abstract class ActivityWebSeriesDetailBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Three player widgets from different libraries sit in the same layout: this ExoPlayer
   * PlayerView, the JWPlayerView in playerView and the YouTubePlayerView in youtubeView. Each is
   * its own final field, so all three exist for the binding's whole life.
   */
  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final ImageButton imgBtnBookmark;

  @NonNull
  public final ImageButton imgBtnShare;

  @NonNull
  public final LinearLayout inflatedLL;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final JWPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * No adapter or layout manager is set by the binding, so the episode list shows nothing until
   * the caller attaches them.
   */
  @NonNull
  public final RecyclerView recyEpisodes;

  @NonNull
  public final RelativeLayout rlCategoryDetails;

  @NonNull
  public final RelativeLayout rlDescription;

  @NonNull
  public final RelativeLayout rlEpisodeDetails;

  @NonNull
  public final RelativeLayout rlMainView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TitleTextView tvAllEpisodes;

  @NonNull
  public final TitleTextView tvCatTitle;

  @NonNull
  public final TitleTextView tvDesTitle;

  @NonNull
  public final ExpandableTextView tvDescription;

  @NonNull
  public final DateTextView tvTime;

  @NonNull
  public final TitleTextView tvTitle;

  @NonNull
  public final YouTubePlayerView youtubeView;

  /**
   * The view parameters come in alphabetical field order, and a subclass must pass each view in
   * the matching slot. Swapping two views of the same type, such as two of the four
   * RelativeLayouts, would still compile but wire the wrong view. _localFieldCount is forwarded to
   * ViewDataBinding as the number of observed fields.
   */
  protected ActivityWebSeriesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, PlayerView exoPlayerView, ImageButton imgBtnBookmark,
      ImageButton imgBtnShare, LinearLayout inflatedLL, ImageView ivCategory, JWPlayerView playerView,
      ProgressBar progressBar, RecyclerView recyEpisodes, RelativeLayout rlCategoryDetails,
      RelativeLayout rlDescription, RelativeLayout rlEpisodeDetails, RelativeLayout rlMainView, Toolbar toolbar,
      TitleTextView tvAllEpisodes, TitleTextView tvCatTitle, TitleTextView tvDesTitle,
      ExpandableTextView tvDescription, DateTextView tvTime, TitleTextView tvTitle,
      YouTubePlayerView youtubeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.exoPlayerView = exoPlayerView;
    this.imgBtnBookmark = imgBtnBookmark;
    this.imgBtnShare = imgBtnShare;
    this.inflatedLL = inflatedLL;
    this.ivCategory = ivCategory;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.recyEpisodes = recyEpisodes;
    this.rlCategoryDetails = rlCategoryDetails;
    this.rlDescription = rlDescription;
    this.rlEpisodeDetails = rlEpisodeDetails;
    this.rlMainView = rlMainView;
    this.toolbar = toolbar;
    this.tvAllEpisodes = tvAllEpisodes;
    this.tvCatTitle = tvCatTitle;
    this.tvDesTitle = tvDesTitle;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.youtubeView = youtubeView;
  }

  @NonNull
  public static ActivityWebSeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component. The
    // caller must place binding.getRoot() itself, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater has no parent to build the outer element's layout
    // parameters for, so those XML parameters are not applied at inflation time.
    return ViewDataBinding.<ActivityWebSeriesDetailBinding>inflateInternal(inflater, R.layout.activity_web_series_detail, null, false, component);
  }

  @NonNull
  public static ActivityWebSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the outer view's layout parameters be built for that parent. With
    // attachToRoot true the view is also added to root; with false the parent is used only to
    // build those parameters.
    return ViewDataBinding.<ActivityWebSeriesDetailBinding>inflateInternal(inflater, R.layout.activity_web_series_detail, root, attachToRoot, component);
  }

  public static ActivityWebSeriesDetailBinding bind(@NonNull View view) {
    // Meant for a view already inflated from activity_web_series_detail. The view must come from
    // this layout for the cast in the two-argument overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebSeriesDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding class for this layout id, and the cast assumes
    // that lookup yields this type.
    return (ActivityWebSeriesDetailBinding)bind(component, view, R.layout.activity_web_series_detail);
  }
}
