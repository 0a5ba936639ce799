/*
 * Builds one story from a post JSON object of the API. Each scalar key is copied into a public
 * field with opt getters, so a missing key gives an empty string or 0. The "authors" and
 * "categories" arrays, when present, become Author and StoryCategory entries that hold only each
 * element's "name".
 */
package com.ralvotor.whitelabel.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One story (post) of the API. Each key is read on its own; a missing key leaves the field empty.
 */
public class NewsStory {
    public String postId;
    public String guid;
    public String title;
    public String link;
    public String dateString;
    public String excerpt;
    public String categoryId;
    public String categoryName;
    public String categoryNameDisplay;
    public String categoryType;
    public String tags;
    public String readTime;
    public int wordCount;
    public String youTubeUrl;
    public String videoType;
    /**
     * Initialised here, so both lists exist and are simply empty when the JSON lacks the arrays.
     */
    public ArrayList<Author> postAuthorList = new ArrayList<>();
    public ArrayList<StoryCategory> categoryArray = new ArrayList<>();

    public NewsStory(JSONObject jsonObject) {
        // The key "id" feeds postId, which FeedWLDBHelper uses as the bookmark key.
        postId = jsonObject.optString("id");
        guid = jsonObject.optString("guid");
        title = jsonObject.optString("title");
        link = jsonObject.optString("link");
        dateString = jsonObject.optString("date");
        excerpt = jsonObject.optString("excerpt");
        categoryId = jsonObject.optString("category_id");
        categoryName = jsonObject.optString("category_name");
        categoryNameDisplay = jsonObject.optString("category_name_display");
        categoryType = jsonObject.optString("category_type");
        tags = jsonObject.optString("tags");
        readTime = jsonObject.optString("read_time");
        // optInt gives 0 for a missing or non-numeric "word_count".
        wordCount = jsonObject.optInt("word_count");
        // The video URL comes from the key "video_url".
        youTubeUrl = jsonObject.optString("video_url");
        videoType = jsonObject.optString("video_type");
        JSONArray authors = jsonObject.optJSONArray("authors");
        // The null check sits in the loop condition, so a missing array leaves the list empty.
        // Authors keep the array's order.
        for (int i = 0; authors != null && i < authors.length(); i++)
            postAuthorList.add(new Author(authors.optJSONObject(i).optString("name")));
        JSONArray categories = jsonObject.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++)
            categoryArray.add(new StoryCategory(categories.optJSONObject(i).optString("name")));
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Author> getPostAuthorList() {
        return postAuthorList;
    }

    public static class Author {
        private final String name;

        public Author(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class StoryCategory {
        private final String categoryName;

        public StoryCategory(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
