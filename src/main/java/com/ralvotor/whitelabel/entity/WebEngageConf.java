/*
 * Reads the WebEngage switch from "status" and its key from "key". Both use opt getters, so
 * missing keys give false and an empty string.
 */
package com.ralvotor.whitelabel.entity;

import org.json.JSONObject;

public class WebEngageConf {
    public boolean status;
    public String webEngageKey;

    public WebEngageConf(JSONObject jsonObject) {
        status = jsonObject.optBoolean("status");
        webEngageKey = jsonObject.optString("key");
    }

    public boolean isStatus() {
        return status;
    }

    public String getWebEngageKey() {
        return webEngageKey;
    }
}
