package com.ralvotor.whitelabel.awsPush;

/**
 * Settings of the AWS push service: the FCM sender id and the SNS platform application that
 * devices register with.
 */
public class AWSConfiguration {
    public static final String GOOGLE_CLOUD_MESSAGING_SENDER_ID = "100000000001";
    public static final String AMAZON_SNS_PLATFORM_APPLICATION_ARN =
            "arn:aws:sns:us-east-1:100000000001:app/GCM/whitelabel_android";
}
