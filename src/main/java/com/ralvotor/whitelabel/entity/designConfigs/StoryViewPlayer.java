package com.ralvotor.whitelabel.entity.designConfigs;

import org.json.JSONObject;

/**
 * The player of web-series stories: "jwplayer" with its licence key, else ExoPlayer.
 */
public class StoryViewPlayer {
    public String webSeriesType;
    public String key;

    public StoryViewPlayer(JSONObject jsonObject) {
        webSeriesType = jsonObject.optString("webSeriesType");
        key = jsonObject.optString("key");
    }
}
