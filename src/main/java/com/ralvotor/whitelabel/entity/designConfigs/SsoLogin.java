/*
 * Wraps the optional "facebook" object; facebookConfig stays null when the settings have none.
 */
package com.ralvotor.whitelabel.entity.designConfigs;

import org.json.JSONObject;

public class SsoLogin {
    public FacebookConfig facebookConfig;

    public SsoLogin(JSONObject jsonObject) {
        JSONObject facebook = jsonObject.optJSONObject("facebook");
        if (facebook != null) facebookConfig = new FacebookConfig(facebook);
    }

    public FacebookConfig getFacebookConfig() {
        return facebookConfig;
    }
}
