/*
 * Reads two push-service switches and builds the Vidgyor, WebEngage and story-player settings from
 * their nested objects. Each nested object is optional. When its key is missing, the matching
 * field stays null, so readers must check it before use.
 */
package com.ralvotor.whitelabel.entity.designConfigs;

import com.ralvotor.whitelabel.entity.WebEngageConf;

import org.json.JSONObject;

public class FeaturesConfig {
    public boolean isIzootoPushEnable;
    public boolean isFeedifyPushEnable;
    public VidgyorConfig vidgyorConfig;
    public WebEngageConf webEngageConf;
    public StoryViewPlayer storyViewPlayer;

    public FeaturesConfig(JSONObject jsonObject) {
        // "izootoPush" and "feedifyPush" default to false when absent.
        isIzootoPushEnable = jsonObject.optBoolean("izootoPush");
        isFeedifyPushEnable = jsonObject.optBoolean("feedifyPush");
        JSONObject vidgyor = jsonObject.optJSONObject("vidgyor");
        if (vidgyor != null) vidgyorConfig = new VidgyorConfig(vidgyor);
        JSONObject webEngage = jsonObject.optJSONObject("webEngage");
        if (webEngage != null) webEngageConf = new WebEngageConf(webEngage);
        JSONObject player = jsonObject.optJSONObject("storyViewPlayer");
        if (player != null) storyViewPlayer = new StoryViewPlayer(player);
    }

    public VidgyorConfig getVidgyorConfig() {
        return vidgyorConfig;
    }
}
