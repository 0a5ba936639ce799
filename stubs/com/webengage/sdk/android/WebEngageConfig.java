// Stand-in for WebEngage's WebEngageConfig, which is not served: it holds the key and debug mode.
package com.webengage.sdk.android;

public class WebEngageConfig {
    public final String webEngageKey;
    public final boolean debugMode;

    private WebEngageConfig(Builder builder) {
        webEngageKey = builder.webEngageKey;
        debugMode = builder.debugMode;
    }

    public static class Builder {
        private String webEngageKey;
        private boolean debugMode;

        public Builder setWebEngageKey(String key) {
            webEngageKey = key;
            return this;
        }

        public Builder setDebugMode(boolean debug) {
            debugMode = debug;
            return this;
        }

        public WebEngageConfig build() {
            return new WebEngageConfig(this);
        }
    }
}
