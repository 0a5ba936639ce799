// Stand-in for JW Player SDK 4's JWPlayer (the SDK is not served). Set-up checks the licence
// through LicenseUtil, which accepts no key: the player reports a licence error and plays nothing.
package com.jwplayer.pub.api;

import android.util.Log;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.license.LicenseUtil;

public class JWPlayer {
    public PlayerConfig config;
    public String error;
    public boolean controls = true;
    public boolean playing;
    public AnalyticsListener analyticsListener;

    public void setAnalyticsListener(AnalyticsListener listener) {
        analyticsListener = listener;
    }

    public void setup(PlayerConfig config) {
        this.config = config;
        if (!LicenseUtil.isLicenseValid()) {
            error = "Invalid license key";
            Log.e("JWPlayer", error);
        }
    }

    public void setControls(boolean controls) {
        this.controls = controls;
    }

    public void play() {
        playing = config != null && error == null;
    }

    public void stop() {
        playing = false;
    }
}
