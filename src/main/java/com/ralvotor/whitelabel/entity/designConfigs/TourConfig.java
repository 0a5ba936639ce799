/*
 * Reads the tour's status, session key and image URLs. images keeps the array's order, which
 * becomes the file names tour_0, tour_1 and so on.
 */
package com.ralvotor.whitelabel.entity.designConfigs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The intro tour: its images and the session key that marks a new tour.
 */
public class TourConfig {
    public boolean status;
    public String sessionKey;
    public ArrayList<String> images = new ArrayList<>();

    public TourConfig(JSONObject jsonObject) {
        status = jsonObject.optBoolean("status");
        sessionKey = jsonObject.optString("sessionKey");
        JSONArray imageArray = jsonObject.optJSONArray("images");
        // A missing "images" array leaves images empty. optString turns non-string elements into
        // their text form.
        for (int i = 0; imageArray != null && i < imageArray.length(); i++)
            images.add(imageArray.optString(i));
    }

    public boolean isStatus() {
        return status;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
