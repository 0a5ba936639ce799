// Stand-in for the Vidgyor live mid-roll SDK, which is not served: init records the context.
package com.vidgyor.livemidroll.vidgyorPlayerManager;

import android.content.Context;

public final class VidgyorStatusInit {
    public static Context appContext;

    private VidgyorStatusInit() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
