/*
 * Fills the fields of ActivityWebSeriesDetailBinding from a layout that has no binding expressions
 * or variables. mapBindings walks the inflated tree and puts each view with a listed id into an
 * Object array at the slot given by sViewsWithIds, with the root at slot 0. The private
 * constructor then casts each slot into the matching parent field. The dirty-flag methods only
 * track whether a rebind is pending: invalidateAll raises a flag, executeBindings clears it, and
 * nothing is written to the views.
 */
package com.ralvotor.whitelabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWebSeriesDetailBindingImpl extends ActivityWebSeriesDetailBinding {

    /**
     * No include tags are processed, so only views directly in this layout's tree are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots start at 1 because slot 0 is reserved for the root view. The 21 ids plus the root
        // give the array size of 22 passed to mapBindings.
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.coordinatorLayout, 1);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.toolbar, 2);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.rlMainView, 3);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.rlCategoryDetails, 4);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.ivCategory, 5);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.playerView, 6);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.exoPlayerView, 7);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.youtubeView, 8);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.rlEpisodeDetails, 9);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.tvTitle, 10);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.tvCatTitle, 11);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.tvTime, 12);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.imgBtnShare, 13);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.imgBtnBookmark, 14);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.rlDescription, 15);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.tvDesTitle, 16);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.tvDescription, 17);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.tvAllEpisodes, 18);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.recyEpisodes, 19);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.inflatedLL, 20);
        sViewsWithIds.put(com.ralvotor.whitelabel.R.id.progressBar, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWebSeriesDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 must exceed the highest slot in sViewsWithIds, which is 21. An id added with
        // a new slot needs this count raised as well, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityWebSeriesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange can return false for
        // everything. Each cast index comes from sViewsWithIds: exoPlayerView is registered as
        // slot 7, so bindings[7] is passed as the PlayerView argument.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[7]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (com.jwplayer.pub.view.JWPlayerView) bindings[6]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.ralvotor.whitelabel.other.textviews.TitleTextView) bindings[18]
            , (com.ralvotor.whitelabel.other.textviews.TitleTextView) bindings[11]
            , (com.ralvotor.whitelabel.other.textviews.TitleTextView) bindings[16]
            , (com.ralvotor.whitelabel.other.textviews.ExpandableTextView) bindings[17]
            , (com.ralvotor.whitelabel.other.textviews.DateTextView) bindings[12]
            , (com.ralvotor.whitelabel.other.textviews.TitleTextView) bindings[10]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[8]
            );
        // Slot 0 is the layout's root element, a RelativeLayout, which is kept only in this
        // private field and not in a public one.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag that mapBindings used to place the root at slot 0, so the view carries
        // no layout marker afterwards.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups on that view, such as
        // DataBindingUtil.getBinding, return this instance.
        setRootTag(root);
        // Runs after the dirty-flag field initializer, replacing its all-ones value with 0x1 and
        // scheduling a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately. Any
                // nonzero value makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so a flag
            // raised on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are declared for this layout, so every id is reported as set and the
        // value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass. No view is updated because the layout
            // has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
