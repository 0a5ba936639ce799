// Stand-in for InMobi's SdkInitializationListener (not served with this API).
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
