/*
 * Holds the Facebook login settings: status, plus the client id and token read from "clientId" and
 * "clientToken". Missing keys give false or an empty string.
 */
package com.ralvotor.whitelabel.entity.designConfigs;

import org.json.JSONObject;

public class FacebookConfig {
    public boolean status;
    public String facebookClientId;
    public String facebookClientToken;

    public FacebookConfig(JSONObject jsonObject) {
        status = jsonObject.optBoolean("status");
        facebookClientId = jsonObject.optString("clientId");
        facebookClientToken = jsonObject.optString("clientToken");
    }

    public boolean isStatus() {
        return status;
    }

    public String getFacebookClientId() {
        return facebookClientId;
    }

    public String getFacebookClientToken() {
        return facebookClientToken;
    }
}
