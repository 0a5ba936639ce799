// Stand-in for the AWS SNS CreatePlatformEndpoint request (see AmazonSNSClient).
package com.amazonaws.services.sns.model;

/**
 * Keeps only the application ARN and token; the AWS request also carries custom user data and
 * attributes.
 */
public class CreatePlatformEndpointRequest {
    private String platformApplicationArn;
    private String token;

    public CreatePlatformEndpointRequest withPlatformApplicationArn(String arn) {
        platformApplicationArn = arn;
        return this;
    }

    public CreatePlatformEndpointRequest withToken(String token) {
        this.token = token;
        return this;
    }

    public String getPlatformApplicationArn() {
        return platformApplicationArn;
    }

    public String getToken() {
        return token;
    }
}
