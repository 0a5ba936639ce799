/*
 * Only two of the seven lifecycle callbacks do anything, and both read or write
 * WhitelabelApplication.Instance()'s current activity. AppStartTest shows the behaviour: a set-up
 * IntroActivity becomes current, and pausing it leaves none.
 */
package com.ralvotor.whitelabel.other.utilities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps WhitelabelApplication's current activity: the resumed one, or none once it pauses.
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        WhitelabelApplication.Instance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check means a pause from any other activity leaves the stored reference
        // alone, so only the stored activity can clear it.
        if (WhitelabelApplication.Instance().getCurrentActivity() == activity)
            WhitelabelApplication.Instance().setCurrentActivity(null);
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
