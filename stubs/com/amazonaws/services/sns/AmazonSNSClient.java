// Stand-in for the AWS SNS client, which is not served: it registers a device token as an endpoint
// of a platform application and keeps the endpoints in memory, as the service would.
package com.amazonaws.services.sns;

import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AmazonSNSClient {
    private final Map<String, String> endpoints = new HashMap<>();

    public CreatePlatformEndpointResult createPlatformEndpoint(CreatePlatformEndpointRequest request) {
        String application = request.getPlatformApplicationArn();
        String token = request.getToken();
        if (application == null || !application.contains(":app/") || token == null || token.isEmpty())
            throw new IllegalArgumentException("Invalid parameter: PlatformApplicationArn or Token");
        String key = application + "|" + token;
        String arn = endpoints.get(key);
        if (arn == null) {
            arn = application.replace(":app/", ":endpoint/") + "/"
                    + UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
            endpoints.put(key, arn);
        }
        return new CreatePlatformEndpointResult(arn);
    }
}
