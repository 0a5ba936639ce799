/*
 * Reads the platform object of the settings into the Flurry key and the nested feature, ad,
 * comScore and tour settings.
 */
package com.ralvotor.whitelabel.entity.designConfigs;

import com.ralvotor.whitelabel.entity.AppAdsConfig;

import org.json.JSONObject;

/**
 * The services the app starts: Flurry, the features, ads, comScore and the tour.
 */
public class PlatFormConfig {
    public String flurryKey;
    public FeaturesConfig featuresConfig;
    public AppAdsConfig appAdsConfig;
    public ComscoreConfig comscoreConfig;
    public TourConfig tourConfig;

    public PlatFormConfig(JSONObject jsonObject) {
        flurryKey = jsonObject.optString("flurryKey");
        // features and ads are always built from optJSONObject. comscore and tour are built only
        // when present and are otherwise left null.
        featuresConfig = new FeaturesConfig(jsonObject.optJSONObject("features"));
        appAdsConfig = new AppAdsConfig(jsonObject.optJSONObject("ads"));
        JSONObject comscore = jsonObject.optJSONObject("comscore");
        if (comscore != null) comscoreConfig = new ComscoreConfig(comscore);
        JSONObject tour = jsonObject.optJSONObject("tour");
        if (tour != null) tourConfig = new TourConfig(tour);
    }

    public AppAdsConfig getAppAdsConfig() {
        return appAdsConfig;
    }
}
