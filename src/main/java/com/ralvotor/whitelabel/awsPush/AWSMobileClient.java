/*
 * Holds the one process-wide push manager, built against the SNS platform application ARN from
 * AWSConfiguration. initializeMobileClientIfNecessary must run first, because defaultMobileClient
 * returns null until then.
 */
package com.ralvotor.whitelabel.awsPush;

import android.content.Context;

import com.amazonaws.services.sns.AmazonSNSClient;
import com.ralvotor.whitelabel.awsPush.push.PushManager;

/**
 * The app's AWS client, created once; it holds the push manager.
 */
public class AWSMobileClient {
    private static AWSMobileClient instance;
    private final PushManager pushManager;

    private AWSMobileClient(Context context) {
        pushManager = new PushManager(context, new AmazonSNSClient(),
                AWSConfiguration.AMAZON_SNS_PLATFORM_APPLICATION_ARN);
    }

    public static synchronized void initializeMobileClientIfNecessary(Context context) {
        // The application context is passed on, so the singleton keeps no activity alive.
        if (instance == null) instance = new AWSMobileClient(context.getApplicationContext());
    }

    public static AWSMobileClient defaultMobileClient() {
        return instance;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
