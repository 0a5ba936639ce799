/*
 * Flattens the stories of all given data models, in order, into one list and shows each as a row
 * with its title. Subclasses supply the tap and paging hooks. A row tap calls
 * setOnCurrentVideoClick only after setIsWebSeriesNews(true); otherwise it does nothing.
 */
package com.ralvotor.whitelabel.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotor.whitelabel.R;
import com.ralvotor.whitelabel.entity.Category;
import com.ralvotor.whitelabel.entity.DataModel;
import com.ralvotor.whitelabel.entity.NewsStory;

import java.util.ArrayList;

/**
 * The story list of a screen: one item per story of its data models. The screen that owns it
 * answers the taps.
 */
public abstract class MainAdapter extends RecyclerView.Adapter<MainAdapter.StoryHolder> {
    /**
     * Filled once in the constructor. Stories added later to the data models' own lists do not
     * appear here.
     */
    private final ArrayList<NewsStory> stories = new ArrayList<>();
    private final Context context;
    private boolean isWebSeriesNews;

    public MainAdapter(ArrayList<DataModel> dataModels, boolean isMyFeed, ArrayList<Category> categories,
                       Context context, boolean isVideoList, View headerView) {
        this.context = context;
        // Two models with 3 and 2 stories give 5 rows: the first model's stories at positions 0 to
        // 2, then the second's at 3 and 4.
        for (DataModel dataModel : dataModels) stories.addAll(dataModel.newStories);
    }

    /** A story of the list was tapped to be played. */
    public abstract void setOnCurrentVideoClick(NewsStory story);

    public abstract void setOnViewAllClick(Category category);

    public abstract void setIsLoadingMore(boolean isLoadingMore);

    /** In a web series a tapped story is played in place. */
    public void setIsWebSeriesNews(boolean isWebSeriesNews) {
        this.isWebSeriesNews = isWebSeriesNews;
    }

    @NonNull
    @Override
    public StoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses item_episode whatever the viewType, since getItemViewType is not
        // overridden.
        return new StoryHolder(LayoutInflater.from(context).inflate(R.layout.item_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoryHolder holder, int position) {
        NewsStory story = stories.get(position);
        holder.tvEpisodeTitle.setText(story.title);
        // The listener reads isWebSeriesNews at tap time, not at bind time, so changing the flag
        // also affects rows that are already bound.
        holder.itemView.setOnClickListener(view -> {
            if (isWebSeriesNews) setOnCurrentVideoClick(story);
        });
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    static class StoryHolder extends RecyclerView.ViewHolder {
        final TextView tvEpisodeTitle;

        StoryHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused each time the holder is rebound.
            tvEpisodeTitle = itemView.findViewById(R.id.tvEpisodeTitle);
        }
    }
}
