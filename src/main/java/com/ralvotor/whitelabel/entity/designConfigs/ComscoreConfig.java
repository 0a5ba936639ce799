/*
 * Holds the comScore settings from one JSON object: the status plus id, secretKey and name. Each
 * is read with an opt getter, so a missing key yields false or an empty string.
 */
package com.ralvotor.whitelabel.entity.designConfigs;

import org.json.JSONObject;

public class ComscoreConfig {
    public boolean status;
    public String id;
    public String secretKey;
    public String name;

    public ComscoreConfig(JSONObject jsonObject) {
        status = jsonObject.optBoolean("status");
        id = jsonObject.optString("id");
        secretKey = jsonObject.optString("secretKey");
        name = jsonObject.optString("name");
    }

    public boolean isStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getName() {
        return name;
    }
}
