// Stand-in for the WebEngage SDK, which is not served: it keeps the configuration that the
// lifecycle callbacks started it with and the push registration id it is given.
package com.webengage.sdk.android;

public final class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    public WebEngageConfig config;
    public String registrationId;

    private WebEngage() {
    }

    public static WebEngage get() {
        return INSTANCE;
    }

    public void setRegistrationID(String id) {
        registrationId = id;
    }
}
