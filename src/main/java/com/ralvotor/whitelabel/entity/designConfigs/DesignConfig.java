/*
 * Reads the toolbar colour, and builds SsoLogin only when an "ssoLogin" object is present;
 * otherwise ssoLogin stays null.
 */
package com.ralvotor.whitelabel.entity.designConfigs;

import org.json.JSONObject;

public class DesignConfig {
    public String toolbarColor;
    public SsoLogin ssoLogin;

    public DesignConfig(JSONObject jsonObject) {
        toolbarColor = jsonObject.optString("toolbarColor");
        JSONObject sso = jsonObject.optJSONObject("ssoLogin");
        if (sso != null) ssoLogin = new SsoLogin(sso);
    }

    public SsoLogin getSsoLogin() {
        return ssoLogin;
    }
}
