package com.ralvotor.whitelabel.awsPush.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ralvotor.whitelabel.other.log.WLLog;

/**
 * Registers the device's push token as an endpoint of the SNS platform application and keeps the
 * endpoint, so that a later start knows the device is registered.
 */
public class PushManager {
    private static final String PREFERENCES = "aws_push";
    private static final String KEY_TOKEN = "deviceToken";
    private static final String KEY_ENDPOINT = "endpointArn";
    private final SharedPreferences preferences;
    private final AmazonSNSClient snsClient;
    private final String platformApplicationArn;

    public PushManager(Context context, AmazonSNSClient snsClient, String platformApplicationArn) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.snsClient = snsClient;
        this.platformApplicationArn = platformApplicationArn;
    }

    /** Asks FCM for the push token and registers it once it arrives, if it is new. */
    public void checkEndPointStatus() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(result -> registerToken(result.getToken()));
    }

    void registerToken(String token) {
        if (isRegistered() && token.equals(preferences.getString(KEY_TOKEN, ""))) return;
        String endpointArn = snsClient.createPlatformEndpoint(new CreatePlatformEndpointRequest()
                .withPlatformApplicationArn(platformApplicationArn).withToken(token)).getEndpointArn();
        preferences.edit().putString(KEY_TOKEN, token).putString(KEY_ENDPOINT, endpointArn).apply();
        WLLog.d("PushManager", "registered endpoint " + endpointArn);
    }

    public boolean isRegistered() {
        return !preferences.getString(KEY_ENDPOINT, "").isEmpty();
    }
}
