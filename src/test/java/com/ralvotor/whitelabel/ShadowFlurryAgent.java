package com.ralvotor.whitelabel;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Records the Flurry copies of the analytics events, which Flurry would send to its server.
 */
@Implements(FlurryAgent.class)
public class ShadowFlurryAgent {
    public static final Map<String, Map<String, String>> events = new HashMap<>();

    @Implementation
    protected static FlurryEventRecordStatus logEvent(String name, Map<String, String> parameters) {
        events.put(name, parameters);
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }
}
