/*
 * Each loadAd call builds a new AdLoader for the stored unit id, attaches a
 * UnifiedNativeAdListener and sends one default AdRequest; nothing is kept between calls.
 */
package com.ralvotor.whitelabel.other.utilities;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads one native ad for an ad unit; a failure is reported by UnifiedNativeAdListener.
 */
public class UnifiedNativeAdManager {
    private final Context context;
    private final String adUnitId;

    public UnifiedNativeAdManager(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .withAdListener(new UnifiedNativeAdListener(context, adUnitId))
                .build();
        // The request has no extras, and the loader is a local, so results reach the app only
        // through the listener.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
