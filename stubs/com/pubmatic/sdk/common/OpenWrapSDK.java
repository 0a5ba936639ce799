// Stand-in for PubMatic OpenWrap's OpenWrapSDK, which is not served: it records the log level and
// the application info it is given.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public final class OpenWrapSDK {
    public static LogLevel logLevel;
    public static POBApplicationInfo applicationInfo;

    public enum LogLevel { Off, Error, Debug }

    private OpenWrapSDK() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }
}
