/*
 * Reads the Vidgyor switch from the key "status"; it is false when the key is absent.
 */
package com.ralvotor.whitelabel.entity.designConfigs;

import org.json.JSONObject;

public class VidgyorConfig {
    public boolean vidgyorEnable;

    public VidgyorConfig(JSONObject jsonObject) {
        vidgyorEnable = jsonObject.optBoolean("status");
    }

    public boolean isVidgyorEnable() {
        return vidgyorEnable;
    }
}
