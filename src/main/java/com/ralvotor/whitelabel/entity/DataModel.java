package com.ralvotor.whitelabel.entity;

import java.util.ArrayList;

/**
 * One section of a list: a category, its stories and how it is drawn, with the announcement shown
 * above it, if any.
 */
public class DataModel {
    public Category category;
    public ArrayList<NewsStory> newStories;
    public String designType;
    public FeedAnnouncement announcement;

    public DataModel(Category category, ArrayList<NewsStory> newStories, String designType, FeedAnnouncement announcement) {
        this.category = category;
        this.newStories = newStories;
        this.designType = designType;
        this.announcement = announcement;
    }
}
