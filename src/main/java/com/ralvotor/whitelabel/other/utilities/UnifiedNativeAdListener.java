/*
 * Listens for native ad load events. A failed load is logged and reported to analytics with the
 * error code. A successful load only calls the base class.
 */
package com.ralvotor.whitelabel.other.utilities;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ralvotor.whitelabel.other.helper.AnalyticsHelper;
import com.ralvotor.whitelabel.other.log.WLLog;

class UnifiedNativeAdListener extends AdListener {
    /**
     * The context and ad unit id are kept so that a failure event can be sent to analytics along
     * with the ad unit it came from.
     */
    final Context context;
    final String adUnitId;

    UnifiedNativeAdListener(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        WLLog.e(UnifiedNativeAdManager.class.getName(), "error code- " + loadAdError);
        // Handle the failure by logging, altering the UI, etc.
        AnalyticsHelper.getInstance(context).trackNativeAdFailedFcmEvent("native", 0, loadAdError.getCode(), adUnitId);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
