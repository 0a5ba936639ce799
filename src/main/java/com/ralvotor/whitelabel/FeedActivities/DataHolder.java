package com.ralvotor.whitelabel.FeedActivities;

import com.ralvotor.whitelabel.entity.NewsStory;

import java.util.ArrayList;

/**
 * Hands a list of stories from the opening screen to the next one, which is too long for an
 * intent.
 */
public class DataHolder {
    private static ArrayList<NewsStory> data;

    public static boolean hasData() {
        return data != null && !data.isEmpty();
    }

    public static ArrayList<NewsStory> getData() {
        return data;
    }

    public static void setData(ArrayList<NewsStory> stories) {
        data = stories;
    }
}
