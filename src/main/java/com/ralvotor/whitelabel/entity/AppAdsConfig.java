/*
 * Reads the ad settings from one JSON object with opt getters. A missing key gives false, an empty
 * string or 0 instead of throwing.
 */
package com.ralvotor.whitelabel.entity;

import org.json.JSONObject;

/**
 * Ad settings: the InMobi account, the PubMatic profile and publisher, and Amazon A9. A missing
 * key leaves the SDK off.
 */
public class AppAdsConfig {
    public boolean status;
    public String accountId;
    public int profileId;
    public String publisherId;
    public boolean a9AdsStatus;
    public String a9AdsAppKey;

    public AppAdsConfig(JSONObject jsonObject) {
        status = jsonObject.optBoolean("status");
        accountId = jsonObject.optString("accountId");
        // optInt also converts a numeric string, so "42" becomes 42; a non-numeric value gives 0.
        profileId = jsonObject.optInt("profileId");
        publisherId = jsonObject.optString("publisherId");
        // The JSON keys "a9Status" and "a9AppKey" differ from the field names.
        a9AdsStatus = jsonObject.optBoolean("a9Status");
        a9AdsAppKey = jsonObject.optString("a9AppKey");
    }

    public boolean isStatus() {
        return status;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getProfileId() {
        return profileId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public boolean isA9AdsStatus() {
        return a9AdsStatus;
    }

    public String getA9AdsAppKey() {
        return a9AdsAppKey;
    }
}
