// Stand-in for AWS Mobile Analytics' MobileAnalyticsManager, which is not served: the app only
// declares a field of this type.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class MobileAnalyticsManager {
}
