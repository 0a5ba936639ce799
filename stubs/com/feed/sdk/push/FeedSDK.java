// Stand-in for the Feedify push SDK, which is not served: it records the publisher and the
// notification icon it is set up with; no push server is reached.
package com.feed.sdk.push;

import android.content.Context;

public final class FeedSDK {
    public static String publisher;
    public static int notificationIcon;

    private FeedSDK() {
    }

    public static void init(Context context, String publisherName) {
        publisher = publisherName;
    }

    public static void setNotificationIcon(int iconRes) {
        notificationIcon = iconRes;
    }
}
